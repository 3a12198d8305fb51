/*
 * Binds a LogEntryItem into a recipient chat bubble: the text, the formatted time, which shows
 * only for an expanded item, and the card's corner shape, taken from the theme's border radius and
 * the item's highlight flag. The constructor looks up the three views once and tints the card from
 * the theme. setComponent must run before bind, since getComponent throws until a component is
 * set.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRecipientViewHolder extends ThemedViewHolder {
    private final MaterialCardView cardView;
    private final TextView textView;
    private final TextView timeView;
    /**
     * Stays null until setComponent runs; reading it through getComponent before then throws.
     */
    public LogEntryItem component;

    /**
     * Each bind sets the text, time, time visibility and shape, so a recycled holder keeps nothing
     * from its previous item.
     */
    @Override
    public void bind() {
        this.textView.setText(this.getComponent().getText());
        this.timeView.setText(DateUtils.formatDisplayDate(this.getComponent().getTime()));
        TextView timeTextView;
        int timeViewVisibility;
        // A collapsed message's time is View.GONE, so it takes no space.
        if (this.getComponent().isExpanded()) {
            timeTextView = this.timeView;
            timeViewVisibility = View.VISIBLE;
        } else {
            timeTextView = this.timeView;
            timeViewVisibility = View.GONE;
        }
        timeTextView.setVisibility(timeViewVisibility);
        ShakeThemeLoader loader = this.getThemeLoader();
        // Without a theme loader the radius is 0, so all four corners come out square.
        float borderRadius = loader != null ? loader.getBorderRadius() : 0.0F;
        // The two shapes differ only in the top-left corner: borderRadius when highlighted,
        // 0 otherwise. The bottom-left corner is 0 in both.
        if (this.getComponent().isHighlighted()) {
            MaterialCardView highlightedCard = this.cardView;
            // The builder starts from the card's current model, so settings other than these four
            // corners carry over.
            ShapeAppearanceModel.Builder builder = highlightedCard.getShapeAppearanceModel().toBuilder();
            builder.setTopLeftCorner(CornerFamily.ROUNDED, borderRadius);
            builder.setTopRightCorner(CornerFamily.ROUNDED, borderRadius);
            builder.setBottomRightCorner(CornerFamily.ROUNDED, borderRadius);
            builder.setBottomLeftCorner(CornerFamily.ROUNDED, 0.0F);
            highlightedCard.setShapeAppearanceModel(builder.build());
        } else {
            MaterialCardView plainCard = this.cardView;
            ShapeAppearanceModel.Builder builder = plainCard.getShapeAppearanceModel().toBuilder();
            builder.setTopLeftCorner(CornerFamily.ROUNDED, 0.0F);
            builder.setTopRightCorner(CornerFamily.ROUNDED, borderRadius);
            builder.setBottomRightCorner(CornerFamily.ROUNDED, borderRadius);
            builder.setBottomLeftCorner(CornerFamily.ROUNDED, 0.0F);
            plainCard.setShapeAppearanceModel(builder.build());
        }
    }

    public final void setComponent(LogEntryItem component) {
        // A null argument throws here at once instead of failing later in bind.
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.component = component;
    }

    public ChatRecipientViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View background = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_recipient_bg);
        // Each lookup throws if the layout lacks the id, so a wrong layout fails when the holder
        // is created, not on bind.
        Intrinsics.checkNotNullExpressionValue(background, "itemView.findViewById(R.\u2026chat_bubble_recipient_bg)");
        this.cardView = (MaterialCardView)background;
        View text = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_recipient_text);
        Intrinsics.checkNotNullExpressionValue(text, "itemView.findViewById(R.\u2026at_bubble_recipient_text)");
        this.textView = (TextView)text;
        View time = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_recipient_time);
        Intrinsics.checkNotNullExpressionValue(time, "itemView.findViewById(R.\u2026at_bubble_recipient_time)");
        this.timeView = (TextView)time;
        ShakeThemeLoader loader = this.getThemeLoader();
        // With no theme loader the background colour is 0, which is fully transparent.
        this.cardView.setCardBackgroundColor(loader != null ? loader.getSecondaryBackgroundColor() : 0);
    }

    public final LogEntryItem getComponent() {
        LogEntryItem component = this.component;
        if (component != null) {
            return component;
        } else {
            // Throws UninitializedPropertyAccessException naming the property; the throw null
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
    }
}
