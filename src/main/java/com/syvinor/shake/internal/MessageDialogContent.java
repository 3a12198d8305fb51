/*
 * Builds the content view of a bottom-sheet message dialog. The icon, title, message and button
 * each appear only when their value was supplied and are hidden otherwise, and the logo is hidden
 * when showLogo is false. The dismiss action is handed to BaseViewBuilder through the constructor.
 */
package com.syvinor.shake.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.syvinor.shake.R;
import com.syvinor.shake.internal.view.ShakeLogoView;

import app.platform.CallbackFunction;
import kotlin.jvm.functions.Function0;

public final class MessageDialogContent extends BaseViewBuilder {
    private final String title;
    private final String message;
    private final String buttonText;
    private final Function0 buttonAction;
    private final Integer iconRes;

    private final boolean showLogo;

    public MessageDialogContent(
            String title,
            String message,
            String buttonText,
            Function0 buttonAction,
            Function0 onDismissAction,
            Integer iconRes,
            boolean showLogo
    ) {
        super(onDismissAction);
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.buttonAction = buttonAction;
        this.iconRes = iconRes;
        this.showLogo = showLogo;
    }

    // Read by the button's click handler.
    public static final Function0 getButtonAction(MessageDialogContent dialog) {
        return dialog.buttonAction;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // With a null parent, layout parameters on the root of the inflated layout are not applied
        // until the caller attaches the view.
        View view = inflater.inflate(R.layout.shake_sdk_bottom_sheet_dialog_message, null);

        ImageView icon = view.findViewById(R.id.shake_sdk_dialog_image);
        // A null iconRes hides the image; otherwise the Integer is unboxed into a drawable
        // resource id.
        if (iconRes == null) icon.setVisibility(View.GONE);
        if (iconRes != null) icon.setImageResource(iconRes);

        TextView titleView = view.findViewById(R.id.shake_sdk_dialog_title);
        if (title == null) titleView.setVisibility(View.GONE);
        if (title != null) titleView.setText(title);

        TextView messageView = view.findViewById(R.id.shake_sdk_dialog_message);
        if (message == null) messageView.setVisibility(View.GONE);
        if (message != null) messageView.setText(message);

        MaterialButton primaryButton = view.findViewById(R.id.shake_sdk_dialog_button);
        if (buttonText == null) primaryButton.setVisibility(View.GONE);
        if (buttonText != null) primaryButton.setText(buttonText);
        // The click listener is attached even when the button was hidden because buttonText is
        // null.
        ViewUtils.setClickListener(primaryButton, new CallbackFunction(11, this));

        ShakeLogoView shakeLogoView = view.findViewById(R.id.shake_sdk_dialog_logo);
        // When showLogo is true the logo keeps the visibility set in its layout.
        if (!showLogo) shakeLogoView.setVisibility(View.GONE);

        return view;
    }
}
