/*
 * Menu click listener for ActivityHistoryDetailFragment: kind 0 goes to the share handler and any
 * other kind to the close handler. The handler's boolean goes back to the menu as whether the
 * click was consumed.
 */
package com.syvinor.shake.internal;

import android.view.MenuItem;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;

    public final ActivityHistoryDetailFragment owner;

    public MenuItemClickListener(ActivityHistoryDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                return ActivityHistoryDetailFragment.onShareMenuItemClick(this.owner, menuItem);
            default:
                return ActivityHistoryDetailFragment.onCloseMenuItemClick(this.owner, menuItem);
        }
    }
}
