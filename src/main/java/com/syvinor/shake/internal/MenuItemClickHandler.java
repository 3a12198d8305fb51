/*
 * Forwards a menu item click to the fragment that dispatchId names, casts target to that fragment
 * type, and returns that fragment's handled flag. Ids 0 to 3 go to chat, inspect, new chat and
 * home. Any other id goes to the new ticket screen's close handler.
 */
package com.syvinor.shake.internal;

import android.view.MenuItem;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int dispatchId;
    public final BaseFragment target;

    public MenuItemClickHandler(BaseFragment baseFragment, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = baseFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.dispatchId) {
            case 0:
                // A target of the wrong fragment type throws ClassCastException when the item is
                // clicked.
                return ChatFragment.dispatchCloseMenuItemClick((ChatFragment) this.target, menuItem);
            case 1:
                return InspectFragment.handleMenuItemClick((InspectFragment) this.target, menuItem);
            case 2:
                return NewChatFragment.onMenuItemSelected((NewChatFragment) this.target, menuItem);
            case 3:
                return HomeFragment.handleMenuItemClick((HomeFragment) this.target, menuItem);
            default:
                return NewTicketFragment.onCloseMenuItemClicked((NewTicketFragment) this.target, menuItem);
        }
    }
}
