/*
 * Feeds a RecyclerView with switch rows. setItems swaps the whole list and redraws, and
 * onCreateViewHolder inflates the toggle row layout. onBindViewHolder passes each FilterItem and
 * the shared onToggle callback to ToggleDialogItemViewHolder.
 */
package com.syvinor.shake.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function2;

/**
 * Switch rows of a toggle bottom sheet. Each switch change is handed to onToggle with its item.
 */
public final class ToggleAdapter extends RecyclerView.Adapter<ToggleDialogItemViewHolder> {
    private List items = new ArrayList<>();
    /**
     * The callback is read at bind time. Set it before setItems, or rows bound earlier keep the
     * old, possibly null, callback until they are bound again.
     */
    private Function2 onToggle;

    public final void setOnToggle(Function2 onToggle) {
        this.onToggle = onToggle;
    }

    public final void setItems(List items) {
        this.items = items;
        // No diff is computed, so every row is bound again after each call.
        notifyDataSetChanged();
    }

    @Override
    public ToggleDialogItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToggleDialogItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shake_sdk_toggle_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ToggleDialogItemViewHolder holder, int position) {
        // Every entry must be a FilterItem; any other type fails this cast.
        holder.bind((FilterItem) items.get(position), onToggle);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
