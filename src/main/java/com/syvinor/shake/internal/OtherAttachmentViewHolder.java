package com.syvinor.shake.internal;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * List row showing an attachment's file name and extension, with a separate remove control.
 * Styling comes from the theme once per holder.
 */
public final class OtherAttachmentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    private final MaterialCardView cardView;
    private final TextView fileExtView;
    private final TextView fileNameView;
    private final Function1 onItemClick;
    private final Function1 onRemoveClick;
    private final RelativeLayout removeContainer;
    private final ImageView removeButtonBg;
    private final ShakeThemeLoader themeLoader;

    public OtherAttachmentViewHolder(View view, Function1 onItemClick2, Function1 onRemoveClick2) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.onItemClick = onItemClick2;
        this.onRemoveClick = onRemoveClick2;
        this.themeLoader = ServiceLocator.getThemeLoader();
        this.cardView = (MaterialCardView) view.findViewById(ShakeResources.id.shake_sdk_other_attachment_root);
        this.removeContainer = (RelativeLayout) view.findViewById(ShakeResources.id.shake_sdk_remove_file);
        this.removeButtonBg = (ImageView) view.findViewById(ShakeResources.id.shake_sdk_remove_button_bg);
        this.fileNameView = (TextView) view.findViewById(ShakeResources.id.shake_sdk_attachment_file_name);
        this.fileExtView = (TextView) view.findViewById(ShakeResources.id.shake_sdk_attachment_file_ext);
        // A whole-row click goes to handler 0 and the remove area to handler 1. The handlers reach
        // the callbacks through the accessors below.
        ViewUtils.setClickListener(view, new AdapterClickHandler(this, 0));
        MaterialCardView materialCardView = this.cardView;
        ShakeThemeLoader shakeThemeLoader = this.themeLoader;
        int i = 0;
        // With no theme loaded, colours fall back to 0 (fully transparent) and the corner radius
        // to 0.
        materialCardView.setCardBackgroundColor(shakeThemeLoader != null ? shakeThemeLoader.getSecondaryBackgroundColor() : 0);
        MaterialCardView materialCardView2 = this.cardView;
        ShakeThemeLoader shakeThemeLoader2 = this.themeLoader;
        materialCardView2.setRadius(shakeThemeLoader2 != null ? shakeThemeLoader2.getBorderRadius() : 0.0f);
        MaterialCardView materialCardView3 = this.cardView;
        ShakeThemeLoader shakeThemeLoader3 = this.themeLoader;
        materialCardView3.setStrokeColor(shakeThemeLoader3 != null ? shakeThemeLoader3.getOutlineColor() : 0);
        // The remove button's background follows the theme's main background colour, so it stands
        // out against the card's secondary background.
        ColorStateList valueOf = ColorStateList.valueOf(shakeThemeLoader != null ? shakeThemeLoader.getBackgroundColor() : i);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(themeLoader?.getBackgroundColor() ?: 0)");
        this.removeButtonBg.setImageTintList(valueOf);
        RelativeLayout relativeLayout = this.removeContainer;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "removeButton");
        ViewUtils.setClickListener(relativeLayout, new AdapterClickHandler(this, 1));
    }

    /**
     * Bridges giving the click handlers access to the private callbacks.
     */
    public static final Function1 access$getOnItemClick$p(OtherAttachmentViewHolder holder) {
        return holder.onItemClick;
    }

    public static final Function1 access$getOnRemoveClick$p(OtherAttachmentViewHolder holder) {
        return holder.onRemoveClick;
    }

    /**
     * Only text changes per item. Theming does not depend on the attachment, so it stays in the
     * constructor and is not repeated on each bind.
     */
    public final void bind(Attachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        this.fileNameView.setText(attachment.getFileName());
        this.fileExtView.setText(attachment.getFileExt());
    }
}
