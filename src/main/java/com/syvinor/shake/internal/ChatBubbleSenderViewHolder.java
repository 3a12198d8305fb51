/*
 * Renders one outgoing chat message bubble. The constructor looks up the card and text views and
 * tints the card once with the theme accent color. Each bind fills the text, picks which of the
 * time, status and error views is visible from the message state, and reshapes the card corners
 * depending on whether the message opens a group. The holder reads the message only through
 * getComponent, so setComponent must be called before every bind.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.platform.CallbackFunction;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

public final class ChatBubbleSenderViewHolder extends ThemedViewHolder {

    private final MaterialCardView cardView;
    private final TextView messageText;
    private final TextView timeText;
    private final TextView statusText;
    private final TextView errorText;
    private final ImageView errorIcon;
    public ChatMessageItem component;

    public ChatBubbleSenderViewHolder(View itemView) {
        super(itemView);

        View cardViewBackground = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_sender_bg);
        // The casts assume the layout uses these view types. A missing id leaves the field null,
        // and the first call on that view then throws.
        cardView = (MaterialCardView) cardViewBackground;

        View messageTextView = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_sender_text);
        messageText = (TextView) messageTextView;

        View timeTextView = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_sender_time);
        timeText = (TextView) timeTextView;

        View statusTextView = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_sender_status);
        statusText = (TextView) statusTextView;

        View errorTextView = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_sender_error);
        errorText = (TextView) errorTextView;

        View errorIconView = itemView.findViewById(ShakeResources.id.shake_sdk_chat_bubble_sender_error_icon);
        errorIcon = (ImageView) errorIconView;

        ShakeThemeLoader shakeThemeLoader = getThemeLoader();
        cardView.setCardBackgroundColor(shakeThemeLoader != null ? shakeThemeLoader.getAccentColor() : 0);
    }

    @Override
    public void bind() {
        View itemView = this.itemView;
        // The row's click handler is a wrapper built around this holder, and it is set again on
        // every bind.
        ViewUtils.setClickListener(itemView, new CallbackFunction(5, this));

        messageText.setText(getComponent().getText());

        // The status is a string resource id. When it is null, the status view keeps whatever text
        // it had from an earlier bind of a recycled holder, but every branch below then hides it.
        Number deliveryStatus = getComponent().getStatusTextRes();
        if (deliveryStatus != null) {
            statusText.setText(this.itemView.getContext().getString(deliveryStatus.intValue()));
        }

        timeText.setText(DateUtils.formatDisplayDate(getComponent().getTimestamp()));

        // Exactly one state wins, checked in this order: a status resource, then failure, then
        // sent. For example, a failed message that also has a status resource shows only the
        // status. A message that is neither failed nor sent and has no status shows none of the
        // four views.
        if (getComponent().getStatusTextRes() != null) {
            timeText.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
            errorIcon.setVisibility(View.GONE);
        } else if (getComponent().isFailed()) {
            timeText.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.VISIBLE);
        } else if (getComponent().isSent()) {
            timeText.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            errorIcon.setVisibility(View.GONE);
        } else {
            timeText.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            errorIcon.setVisibility(View.GONE);
        }

        ShakeThemeLoader shakeThemeLoader = getThemeLoader();
        // Without a theme loader the radius is 0, which squares every corner in both branches.
        float borderRadius = shakeThemeLoader != null ? shakeThemeLoader.getBorderRadius() : 0;

        // the bottom-right corner is always square
        if (getComponent().isFirstInGroup()) {
            // A message that opens a group keeps its top-right corner rounded. Later messages
            // square that corner too, leaving only the two left corners rounded.
            ShapeAppearanceModel.Builder shapeModel = cardView.getShapeAppearanceModel().toBuilder();

            shapeModel.setTopLeftCorner(CornerFamily.ROUNDED, borderRadius);
            shapeModel.setTopRightCorner(CornerFamily.ROUNDED, borderRadius);
            shapeModel.setBottomRightCorner(CornerFamily.ROUNDED, 0.0F);
            shapeModel.setBottomLeftCorner(CornerFamily.ROUNDED, borderRadius);

            cardView.setShapeAppearanceModel(shapeModel.build());
        } else {
            ShapeAppearanceModel.Builder shapeModel = cardView.getShapeAppearanceModel().toBuilder();

            shapeModel.setTopLeftCorner(CornerFamily.ROUNDED, borderRadius);
            shapeModel.setTopRightCorner(CornerFamily.ROUNDED, 0.0F);
            shapeModel.setBottomRightCorner(CornerFamily.ROUNDED, 0.0F);
            shapeModel.setBottomLeftCorner(CornerFamily.ROUNDED, borderRadius);

            cardView.setShapeAppearanceModel(shapeModel.build());
        }
    }

    public final ChatMessageItem getComponent() {
        return this.component;
    }

    public final void setComponent(ChatMessageItem chatMessageItem) {
        this.component = chatMessageItem;
    }

}
