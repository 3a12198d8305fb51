/*
 * Shows one attachment thumbnail in a list row. The constructor finds the card, the remove button,
 * its background and the preview image, styles the card corners and the remove button tint from
 * the theme loader, and attaches one click handler to the whole row and another to the remove
 * button. The two callbacks passed in are kept in fields and exposed through static accessors.
 * showAttachment then fills the preview from the attachment's editing file.
 */
package com.syvinor.shake.internal;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;
import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    private final ShakeThemeLoader themeLoader;
    private final MaterialCardView imageRoot;
    private final RelativeLayout removeFile;
    private final ImageView removeButtonBg;
    private final ImageView imagePreview;
    private final Function1 onRemoveClick;
    private final Function1 onPreviewClick;

    public AttachmentViewHolder(View view, Function1 onRemoveClick, Function1 onPreviewClick) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.onRemoveClick = onRemoveClick;
        this.onPreviewClick = onPreviewClick;
        // The theme loader comes from the service locator and may be null. The lines below then
        // fall back to a corner radius of 0 and a tint colour of 0, which as an ARGB value is
        // fully transparent.
        this.themeLoader = ServiceLocator.getThemeLoader();
        this.imageRoot = (MaterialCardView) view.findViewById(ShakeResources.id.shake_sdk_image_attachment_root);
        this.removeFile = (RelativeLayout) view.findViewById(ShakeResources.id.shake_sdk_remove_file);
        this.removeButtonBg = (ImageView) view.findViewById(ShakeResources.id.shake_sdk_remove_button_bg);
        ImageView preview = (ImageView) view.findViewById(ShakeResources.id.shake_sdk_image_preview);
        this.imagePreview = preview;
        // The row and the remove button each get their own handler instance, told apart by the
        // second argument, and both are given the holder itself rather than a callback.
        ViewUtils.setClickListener(view, new AttachmentClickHandler(this, 0));
        MaterialCardView card = this.imageRoot;
        ShakeThemeLoader theme = this.themeLoader;
        card.setRadius(theme != null ? theme.getBorderRadius() : 0.0f);
        ImageView removeBackground = this.removeButtonBg;
        ColorStateList removeTint = ColorStateList.valueOf(theme != null ? theme.getBackgroundColor() : 0);
        Intrinsics.checkNotNullExpressionValue(removeTint, "valueOf(themeLoader?.getBackgroundColor() ?: 0)");
        removeBackground.setImageTintList(removeTint);
        RelativeLayout removeButton = this.removeFile;
        Intrinsics.checkNotNullExpressionValue(removeButton, "removeButton");
        ViewUtils.setClickListener(removeButton, new AttachmentClickHandler(this, 1));
        // FIT_CENTER together with adjustViewBounds keeps the whole bitmap visible at its own
        // aspect ratio and lets the view resize to match it.
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setAdjustViewBounds(true);
    }

    /**
     * Static accessors expose the private callbacks to code outside the class.
     */
    public static final Function1 getOnRemoveClick(AttachmentViewHolder holder) {
        return holder.onRemoveClick;
    }

    public static final Function1 getOnPreviewClick(AttachmentViewHolder holder) {
        return holder.onPreviewClick;
    }

    public final void showAttachment(Attachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        this.imagePreview.setImageBitmap(FileUtils.loadBitmap(attachment.getEditingFile()));
    }
}
