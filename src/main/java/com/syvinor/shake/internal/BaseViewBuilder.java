package com.syvinor.shake.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvinor.shake.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows the content a subclass creates in a bottom sheet. The sheet uses the SDK's own theme, so
 * it can be shown over host screens of any theme. onDismiss runs whenever the sheet goes away.
 */
public abstract class BaseViewBuilder {
    private final Function0 onDismiss;
    private BottomSheetDialog dialog;

    public BaseViewBuilder(Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    /**
     * Mask bit 1 leaves onDismiss unset.
     */
    public BaseViewBuilder(Function0 onDismiss, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : onDismiss);
    }

    public abstract View createView(LayoutInflater inflater);

    public IBaseView build(Context context) {
        BottomSheetDialog sheet = new BottomSheetDialog(context, R.style.ShakeSdk_BottomSheetDialog);
        sheet.setContentView(createView(LayoutInflater.from(sheet.getContext())));
        sheet.setOnDismissListener(d -> {
            if (onDismiss != null) {
                onDismiss.invoke();
            }
        });
        dialog = sheet;
        return sheet::show;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void close() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
