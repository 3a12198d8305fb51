package com.syvinor.shake.internal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

/**
 * Base of every SDK screen: inflates its layout and reaches the hosting ShakeNavigator.
 */
public abstract class BaseFragment extends Fragment {

    public BaseFragment(int layoutRes) {
        super(layoutRes);
    }

    /**
     * Each screen is added over the last one: the theme's background colour covers those below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShakeThemeLoader themeLoader = getThemeLoader();
        if (themeLoader != null) {
            view.setBackgroundColor(themeLoader.getBackgroundColor());
        }
    }

    /**
     * Null when the fragment is not attached to a ShakeNavigator activity.
     */
    public final ShakeNavigator getNavigator() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ShakeNavigator) {
            return (ShakeNavigator) activity;
        }
        return null;
    }

    public final ShakeThemeLoader getThemeLoader() {
        return ServiceLocator.getThemeLoader();
    }

    public final void navigateBack() {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.goBack();
        }
    }

    public final void close() {
        ShakeNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.dismissShake();
        }
    }
}
