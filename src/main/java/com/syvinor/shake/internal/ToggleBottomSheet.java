/*
 * Builds the view for a bottom sheet that shows a resource title above a vertical RecyclerView of
 * toggle items rendered by a ToggleAdapter.
 */
package com.syvinor.shake.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.R;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleBottomSheet extends BaseViewBuilder {
    private final List items;
    /**
     * Read only once, inside createView, so setOnToggle must be called before the view is built. A
     * later call changes this field but not the adapter already created.
     */
    private Function2 onToggle;
    private final int titleRes;

    public final void setOnToggle(Function2 toggleListener) {
        onToggle = toggleListener;
    }

    public ToggleBottomSheet(int titleRes, List items) {
        super(null, 1, null);
        Intrinsics.checkNotNullParameter(items, "items");
        this.titleRes = titleRes;
        this.items = items;
    }

    @Override // com.syvinor.shake.internal.BaseViewBuilder
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // titleRes is used as a string resource id; TextView.setText throws
        // Resources.NotFoundException if no such resource exists.
        View view = layoutInflater.inflate(R.layout.shake_sdk_bottom_sheet_dialog_toggle, null);
        ((TextView) view.findViewById(R.id.shake_sdk_dialog_title)).setText(this.titleRes);
        ToggleAdapter toggleAdapter = new ToggleAdapter();
        toggleAdapter.setOnToggle(this.onToggle);
        toggleAdapter.setItems(this.items);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.shake_sdk_dialog_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(toggleAdapter);
        return view;
    }
}
