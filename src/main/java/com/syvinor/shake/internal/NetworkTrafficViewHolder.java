/*
 * RecyclerView holder that draws one NetworkTrafficItem into two text views, which are looked up
 * once in the constructor. setComponent must run before bind, because bind reads the item through
 * getComponent, and that throws an uninitialized-property error while component is still null.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkTrafficViewHolder extends ThemedViewHolder {
    public NetworkTrafficItem component;
    private final Context context;
    private final TextView contentView;
    private final TextView statusCodeView;

    public NetworkTrafficViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        contentView = itemView.findViewById(ShakeResources.id.shake_sdk_network_traffic_content);
        statusCodeView = itemView.findViewById(ShakeResources.id.shake_sdk_network_traffic_status_code);
    }

    public final void setComponent(NetworkTrafficItem item) {
        this.component = item;
    }

    public final NetworkTrafficItem getComponent() {
        NetworkTrafficItem item = component;
        if (item != null) {
            return item;
        }

        Intrinsics.throwUninitializedPropertyAccessException("component");
        return null;
    }

    @Override
    public void bind() {
        ViewUtils.setClickListener(itemView, new app.platform.CallbackFunction(15, this));

        contentView.setText(getComponent().getTitle());
        statusCodeView.setText(getComponent().getStatusCode());
        // The colour resource is resolved through the context stored at construction, and both
        // views get the same colour.
        contentView.setTextColor(androidx.core.content.ContextCompat.getColor(context, getComponent().getColorRes()));
        statusCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(context, getComponent().getColorRes()));
        // The size is read as SP, so a textSize of 12 becomes 12 scaled by the user's font scale;
        // the content view keeps its own size.
        statusCodeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getComponent().getTextSize());
    }
}
