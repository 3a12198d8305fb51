/*
 * Fills one panel button row from a PanelItem: click handling, icon, a title with an optional
 * prefix, and an optional subtitle. Each text can come from a direct value or from a resource id;
 * the direct value wins, and an empty string is the last fallback.
 */
package com.syvinor.shake.internal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.R;

import app.platform.CallbackFunction;
import kotlin.jvm.internal.Intrinsics;

public final class PanelButtonViewHolder extends RecyclerView.ViewHolder {

    private final ImageView iconView;

    private final TextView titleView;

    private final TextView subtitleView;

    public PanelButtonViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.iconView = (ImageView) view.findViewById(R.id.shake_sdk_panel_button_image);
        this.titleView = (TextView) view.findViewById(R.id.shake_sdk_panel_button_title);
        this.subtitleView = (TextView) view.findViewById(R.id.shake_sdk_panel_button_subtitle);
    }

    public final void bind(PanelItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Click handling is attached again on every bind, built from the current item.
        ViewUtils.setClickListener(itemView, new CallbackFunction(16, item));
        Number iconRes = item.getIconRes();
        if (iconRes != null) {
            int resId = iconRes.intValue();
            this.iconView.setImageResource(resId);
        }
        // The drawable is applied after the resource, so it wins when both exist; when neither
        // exists, the image from an earlier bind stays.
        Drawable icon = item.getIcon();
        if (icon != null) {
            this.iconView.setImageDrawable(icon);
        }
        CharSequence title = item.getTitle();
        CharSequence subtitle = "";
        CharSequence subtitleText = null;
        // Title order: getTitle first, then the text of getTitleRes, then an empty string.
        if (title == null) {
            Number titleRes = item.getTitleRes();
            if (titleRes != null) {
                int resId = titleRes.intValue();
                title = this.itemView.getContext().getText(resId);
            } else {
                title = null;
            }
            if (title == null) {
                title = "";
            }
        }
        String titleString = title.toString();
        // A prefix is followed by a space, so prefix "1." with title "Bug" shows "1. Bug"; a null or
        // empty prefix shows the title alone.
        String prefix = item.getPrefix();
        String fullTitle = (prefix == null || prefix.isEmpty()) ? titleString : prefix + " " + titleString;
        this.titleView.setText(fullTitle);
        // Visibility depends on whether any subtitle source is set, not on its content, so an
        // empty subtitle string still shows the view.
        if (item.getSubtitle() == null && item.getSubtitleRes() == null) {
            this.subtitleView.setVisibility(View.GONE);
        } else {
            this.subtitleView.setVisibility(View.VISIBLE);
        }
        // Subtitle text is getSubtitle, else the text of getSubtitleRes, else the empty initial
        // value.
        String subtitleValue = item.getSubtitle();
        if (subtitleValue != null) {
            subtitle = subtitleValue;
        } else {
            Number subtitleRes = item.getSubtitleRes();
            if (subtitleRes != null) {
                int resId = subtitleRes.intValue();
                subtitleText = this.itemView.getContext().getText(resId);
            }
            if (subtitleText != null) {
                subtitle = subtitleText;
            }
        }
        String subtitleString = subtitle.toString();
        this.subtitleView.setText(subtitleString);
    }
}
