package com.syvinor.shake.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvinor.shake.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter of the home list: the heading (11), the action panel (9), the tickets (8) and the logo
 * row (3).
 */
public final class ViewAdapter extends BaseListAdapter {

    @Override
    public ThemedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 3:
                return new LogoViewHolder(inflater.inflate(R.layout.shake_sdk_component_logo, parent, false));
            case 8:
                return new TicketViewHolder(inflater.inflate(R.layout.shake_sdk_component_ticket, parent, false));
            case 9:
                return new ListPanelViewHolder(inflater.inflate(R.layout.shake_sdk_component_panel, parent, false));
            case 11:
                return new TextHeadingViewHolder(inflater.inflate(R.layout.shake_sdk_component_heading, parent, false));
            default:
                throw new RuntimeException("Component not found");
        }
    }

    /**
     * The item at each position must be the class its view type expects; a mismatch throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(ThemedViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        switch (holder.getItemViewType()) {
            case 3:
                ((LogoViewHolder) holder).setComponent((ActionButtonItem) getItem(position));
                break;
            case 8:
                ((TicketViewHolder) holder).setComponent((TicketItem) getItem(position));
                break;
            case 9:
                ((ListPanelViewHolder) holder).setComponent((ListPanelItem) getItem(position));
                break;
            case 11:
                ((TextHeadingViewHolder) holder).setComponent((HeaderItem) getItem(position));
                break;
            default:
                return;
        }
        holder.bind();
    }
}
