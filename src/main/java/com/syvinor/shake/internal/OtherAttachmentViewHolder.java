/*
 * Holds the views of one non-image attachment row in a RecyclerView list. It looks up the card,
 * file name, extension and remove-button views once, styles them from the current theme, and
 * attaches click handlers to the whole row and to the remove area. bind only swaps the two texts,
 * so a recycled holder keeps its styling and listeners and just shows the next attachment's name
 * and extension. The two callbacks are stored unchecked and exposed through static accessors.
 */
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

public final class OtherAttachmentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    private final MaterialCardView cardView;
    private final TextView fileExtView;
    private final TextView fileNameView;
    private final Function1 onItemClick;
    private final Function1 onRemoveClick;
    private final RelativeLayout removeContainer;
    private final ImageView removeButtonBg;
    /**
     * May be null; every themed value below then falls back to 0, which means a transparent color
     * and square corners.
     */
    private final ShakeThemeLoader themeLoader;

    public OtherAttachmentViewHolder(View view, Function1 onItemClick, Function1 onRemoveClick) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.onItemClick = onItemClick;
        this.onRemoveClick = onRemoveClick;
        this.themeLoader = ServiceLocator.getThemeLoader();
        this.cardView = (MaterialCardView) view.findViewById(ShakeResources.id.shake_sdk_other_attachment_root);
        this.removeContainer = (RelativeLayout) view.findViewById(ShakeResources.id.shake_sdk_remove_file);
        this.removeButtonBg = (ImageView) view.findViewById(ShakeResources.id.shake_sdk_remove_button_bg);
        this.fileNameView = (TextView) view.findViewById(ShakeResources.id.shake_sdk_attachment_file_name);
        this.fileExtView = (TextView) view.findViewById(ShakeResources.id.shake_sdk_attachment_file_ext);
        // The row and the remove area each get their own handler instance built from this holder,
        // told apart by the second argument, 0 here and 1 below.
        ViewUtils.setClickListener(view, new OtherAttachmentClickHandler(this, 0));
        MaterialCardView card = this.cardView;
        ShakeThemeLoader theme = this.themeLoader;
        int transparent = 0;
        card.setCardBackgroundColor(theme != null ? theme.getSecondaryBackgroundColor() : 0);
        card.setRadius(theme != null ? theme.getBorderRadius() : 0.0f);
        card.setStrokeColor(theme != null ? theme.getOutlineColor() : 0);
        // The remove button's background takes the page background color, or 0, a transparent
        // tint, without a theme.
        ColorStateList removeTint = ColorStateList.valueOf(theme != null ? theme.getBackgroundColor() : transparent);
        Intrinsics.checkNotNullExpressionValue(removeTint, "valueOf(themeLoader?.getBackgroundColor() ?: 0)");
        this.removeButtonBg.setImageTintList(removeTint);
        RelativeLayout removeButton = this.removeContainer;
        Intrinsics.checkNotNullExpressionValue(removeButton, "removeButton");
        ViewUtils.setClickListener(removeButton, new OtherAttachmentClickHandler(this, 1));
    }

    /**
     * Returns the row-click callback given at construction. It may be null because the constructor
     * checks only the view.
     */
    public static final Function1 getOnItemClick(OtherAttachmentViewHolder holder) {
        return holder.onItemClick;
    }

    public static final Function1 getOnRemoveClick(OtherAttachmentViewHolder holder) {
        return holder.onRemoveClick;
    }

    public final void bind(Attachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        // Both texts are overwritten on every bind, so values from a previously shown attachment
        // don't linger in a recycled holder.
        this.fileNameView.setText(attachment.getFileName());
        this.fileExtView.setText(attachment.getFileExt());
    }
}
