/*
 * Binds an action button item to a row with a logo image and a label, both given by the item as
 * resource ids, and makes the row clickable. setComponent must be called before bind, or
 * getComponent throws.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;
import kotlin.jvm.internal.Intrinsics;

public final class LogoViewHolder extends ThemedViewHolder {
    public ActionButtonItem component;

    public final void setComponent(ActionButtonItem component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.component = component;
    }

    public final ActionButtonItem getComponent() {
        ActionButtonItem component = this.component;
        if (component != null) {
            return component;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    public LogoViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    @Override
    public void bind() {
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        ViewUtils.setClickListener(view, new app.platform.CallbackFunction(8, this));
        // The image and text views are looked up on every bind instead of being cached. If either
        // id is missing, the lookup returns null and the calls below throw.
        ImageView imageView = (ImageView) this.itemView.findViewById(ShakeResources.id.shake_sdk_image_logo);
        TextView textView = (TextView) this.itemView.findViewById(ShakeResources.id.shake_sdk_text_logo);
        imageView.setImageResource(getComponent().getIconRes());
        // getText keeps any styling in the string resource, which getString would drop.
        textView.setText(this.itemView.getContext().getText(getComponent().getLabelRes()));
    }
}
