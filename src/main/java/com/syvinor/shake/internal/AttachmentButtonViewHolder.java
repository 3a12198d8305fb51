/*
 * Binds the add-attachment row of a RecyclerView. The constructor looks up the root and the
 * add-file button, paints the button as an oval filled with the theme's secondary background
 * color, and lifts it by the theme's elevation. setClickListener later attaches the caller's
 * callback to the root rather than to the button.
 */
package com.syvinor.shake.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.platform.CallbackFunction;
import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import kotlin.jvm.functions.Function0;

public final class AttachmentButtonViewHolder extends RecyclerView.ViewHolder {

    private final FrameLayout attachmentRoot;
    private final FrameLayout addFileButton;
    /**
     * Read once from the service locator when the holder is created. When it is null, both the
     * fill color and the elevation fall back to 0.
     */
    private final ShakeThemeLoader themeLoader = ServiceLocator.getThemeLoader();

    public AttachmentButtonViewHolder(View itemView) {
        super(itemView);

        this.attachmentRoot = itemView.findViewById(ShakeResources.id.shake_sdk_button_attachment_root);
        this.addFileButton = itemView.findViewById(ShakeResources.id.shake_sdk_button_add_file);

        if (addFileButton != null) {
            addFileButton.setBackground(buildBackgroundDrawable());
        }

        if (addFileButton != null) {
            addFileButton.setElevation(themeLoader != null ? themeLoader.getElevation() : 0);
        }
    }

    public final void setClickListener(Function0 clickListener) {
        if (this.attachmentRoot != null) {
            ViewUtils.setClickListener(attachmentRoot, new CallbackFunction(6, (Object) clickListener));
        }
    }

    private Drawable buildBackgroundDrawable() {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.OVAL);
        // A color of 0 is fully transparent, so without a theme loader the oval draws nothing.
        shapeDrawable.setColor(themeLoader != null ?
                themeLoader.getSecondaryBackgroundColor() : 0);
        return shapeDrawable;
    }

}
