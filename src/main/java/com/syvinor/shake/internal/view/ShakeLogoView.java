/*
 * A centred text view whose constructor sets its text, a start-side icon at its own size, and the
 * gap between them from SDK resources. These run after the layout attributes are applied, so they
 * replace the matching XML values.
 */
package com.syvinor.shake.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.syvinor.shake.R;

/**
 * The SDK's logo: its icon followed by its name.
 */
public class ShakeLogoView extends TextView {

    public ShakeLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.shake_sdk_logo_text);
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shake_sdk_ic_logo_small, 0, 0, 0);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.shake_sdk_logo_padding));
    }
}
