/*
 * Feeds ListDialogItem rows to a RecyclerView. setItems replaces the whole list and redraws it,
 * and each bind passes the row together with whatever callback is set at that moment.
 */
package com.syvinor.shake.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Rows of a list bottom sheet. A tapped row is handed to the callback.
 */
public final class ListAdapter extends RecyclerView.Adapter<ListDialogItemViewHolder> {
    private List<ListDialogItem> items = new ArrayList<>();
    private Function1 callback;

    public final void setCallback(Function1 callback) {
        this.callback = callback;
    }

    public final void setItems(List<ListDialogItem> items) {
        // The given list is held as is rather than copied, so the caller's later edits change what
        // the adapter reads.
        this.items = items;
        // Redraws every row, with no per-row change animations.
        notifyDataSetChanged();
    }

    @Override
    public ListDialogItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListDialogItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shake_sdk_list_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ListDialogItemViewHolder holder, int position) {
        holder.bind(items.get(position), callback);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
