package com.syvinor.shake.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the PanelItems of a ListPanelItem as button rows inside one themed card. setComponent must
 * be called before bind.
 */
public final class ListPanelViewHolder extends ThemedViewHolder {
    public ListPanelItem component;
    private final LinearLayout container;

    public ListPanelViewHolder(View itemView) {
        super(itemView);
        this.container = (LinearLayout) itemView.findViewById(R.id.shake_sdk_panel_container);
        CardView cardView = (CardView) itemView.findViewById(R.id.shake_sdk_panel_card);
        ShakeThemeLoader themeLoader = getThemeLoader();
        // Without a theme loader the card keeps the look its layout gives it.
        if (themeLoader != null) {
            cardView.setCardBackgroundColor(themeLoader.getSecondaryBackgroundColor());
            cardView.setRadius(themeLoader.getBorderRadius());
            cardView.setCardElevation(themeLoader.getElevation());
        }
    }

    public final ListPanelItem getComponent() {
        return this.component;
    }

    public final void setComponent(ListPanelItem listPanelItem) {
        Intrinsics.checkNotNullParameter(listPanelItem, "<set-?>");
        this.component = listPanelItem;
    }

    /**
     * Rebuilds every row on each bind, one PanelButtonViewHolder per PanelItem, in list order.
     */
    @Override
    public void bind() {
        this.container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.itemView.getContext());
        for (Object item : getComponent().getItems()) {
            View row = inflater.inflate(R.layout.shake_sdk_component_panel_button, this.container, false);
            new PanelButtonViewHolder(row).bind((PanelItem) item);
            this.container.addView(row);
        }
    }
}
