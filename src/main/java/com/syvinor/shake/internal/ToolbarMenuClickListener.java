/*
 * Routes a history toolbar item click by kind: 0 to the filter handler, 1 to close, and any other
 * value to share. It returns whatever that handler reports as handled.
 */
package com.syvinor.shake.internal;

import android.view.MenuItem;

public final class ToolbarMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final HistoryFragment owner;

    public ToolbarMenuClickListener(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        this.owner = historyFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                // An out-of-range kind, including a negative one, ends up in the share handler.
                return HistoryFragment.dispatchFilterMenuClick(this.owner, menuItem);
            case 1:
                return HistoryFragment.dispatchCloseMenuClick(this.owner, menuItem);
            default:
                return HistoryFragment.dispatchShareMenuClick(this.owner, menuItem);
        }
    }
}
