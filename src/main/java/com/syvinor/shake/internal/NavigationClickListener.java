package com.syvinor.shake.internal;

import android.view.View;

/**
 * Toolbar navigation (back) click of the SDK screens. kind picks the screen: 3 chat, 5 inspect,
 * 6 history, any other value (9) home. owner must be the fragment of that kind.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public NavigationClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((BaseFragment) this.owner).navigateBack();
                return;
            case 5:
                InspectFragment.handleNavigationClick((InspectFragment) this.owner, view);
                return;
            case 6:
                HistoryFragment.dispatchNavigationClick((HistoryFragment) this.owner, view);
                return;
            default:
                HomeFragment.handleNavigationClick((HomeFragment) this.owner, view);
        }
    }
}
