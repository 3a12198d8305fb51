/*
 * Binds a ListDialogItem into a dialog row. It sets the row's text and icon, and makes a click
 * report the item back through onItemSelected.
 */
package com.syvinor.shake.internal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.ShakeResources;
import kotlin.jvm.functions.Function1;

public final class ListDialogItemViewHolder extends RecyclerView.ViewHolder {

    public ListDialogItemViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(ListDialogItem listDialogItem, Function1 onItemSelected) {
        ViewUtils.setClickListener(itemView, view -> {
            // A null callback is allowed; the click then does nothing.
            if (onItemSelected != null) {
                onItemSelected.invoke(listDialogItem);
            }
            return kotlin.Unit.INSTANCE;
        });
        ImageView icon = (ImageView) itemView.findViewById(ShakeResources.id.shake_sdk_list_dialog_icon);
        TextView text = (TextView) itemView.findViewById(ShakeResources.id.shake_sdk_list_dialog_text);
        Drawable drawable = listDialogItem.getIcon();
        // A null icon leaves the ImageView unchanged.
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }
        text.setText(listDialogItem.getText());
    }
}
