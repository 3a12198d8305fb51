/*
 * Builds the view for a bottom sheet that shows a title above a vertical RecyclerView, with the
 * supplied items rendered by a ListAdapter. The title comes from a string resource when one is
 * given and otherwise from plain text. The adapter's callback is built around this sheet.
 */
package com.syvinor.shake.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.R;
import app.platform.CallbackFunction;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListBottomSheet extends BaseViewBuilder {
    private final List items;
    private Function1 listener;
    private final Integer titleRes;
    private final String titleText;

    public final void setListener(Function1 listListener) {
        this.listener = listListener;
    }

    public final Function1 getListener() {
        return this.listener;
    }

    public ListBottomSheet(Integer titleRes, String titleText, List items) {
        super(null, 1, null);
        Intrinsics.checkNotNullParameter(items, "items");
        this.titleRes = titleRes;
        this.titleText = titleText;
        this.items = items;
    }

    @Override // com.syvinor.shake.internal.BaseViewBuilder
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.shake_sdk_bottom_sheet_dialog_list, null);
        TextView textView = (TextView) view.findViewById(R.id.shake_sdk_dialog_title);
        Integer titleRes = this.titleRes;
        // Title precedence is resource, then titleText, then an empty string. For example,
        // titleRes null and titleText "Report" give "Report", and both null give "".
        String title = titleRes != null ? view.getContext().getString(titleRes.intValue()) : null;
        if (title == null) {
            title = this.titleText;
            if (title == null) {
                title = "";
            }
        }
        textView.setText(title);
        ListAdapter listAdapter = new ListAdapter();
        // The callback receives this sheet itself rather than a copy of the current listener
        // value.
        listAdapter.setCallback(new CallbackFunction(17, this));
        listAdapter.setItems(this.items);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.shake_sdk_dialog_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(listAdapter);
        return view;
    }
}
