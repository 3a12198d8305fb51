/*
 * Binds a TextInputItem to a themed input row with a title, an EditText and a required-field dot.
 * The constructor looks up the views and builds three rounded backgrounds that share the theme's
 * fill and corner radius and differ only in border colour. It also forwards each text change to
 * the item's onChange and revalidates on every focus change. setComponent must run before bind or
 * any text or focus event, since getComponent throws while no item is set. bind copies the item's
 * label, line limits, length cap, input type, enabled state and text into the views, then runs
 * validation.
 */
package com.syvinor.shake.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one text input field and reports its validation state through the component's onValidation
 * callback.
 */
public final class TextInputViewHolder extends ThemedViewHolder {
    /**
     * Stays null until setComponent is called; every read goes through getComponent, which throws
     * while it is null.
     */
    public TextInputItem component;
    private LinearLayout rootLayout;
    private TextView titleView;
    private EditText editText;
    private ImageView requiredDot;

    /**
     * Built once in the constructor, so theme values are read only at construction time.
     */
    private Drawable normalBackground;
    private Drawable outlineBackground;
    private Drawable errorBackground;

    public TextInputViewHolder(View itemView) {
        super(itemView);
        View rootView = itemView.findViewById(R.id.shake_sdk_input_root);
        Intrinsics.checkNotNullExpressionValue(rootView, "itemView.findViewById(R.id.shake_sdk_input_root)");
        this.rootLayout = (LinearLayout) rootView;
        View titleTextView = itemView.findViewById(R.id.shake_sdk_input_title);
        Intrinsics.checkNotNullExpressionValue(titleTextView, "itemView.findViewById(R.id.shake_sdk_input_title)");
        this.titleView = (TextView) titleTextView;
        View inputView = itemView.findViewById(R.id.shake_sdk_input_edit_text);
        Intrinsics.checkNotNullExpressionValue(inputView, "itemView.findViewById(R.\u2026hake_sdk_input_edit_text)");
        this.editText = (EditText) inputView;
        View requiredDotView = itemView.findViewById(R.id.shake_sdk_input_required_dot);
        Intrinsics.checkNotNullExpressionValue(requiredDotView, "itemView.findViewById(R.\u2026e_sdk_input_required_dot)");
        this.requiredDot = (ImageView) requiredDotView;
        ShakeThemeLoader themeLoader = this.getThemeLoader();
        // Without a theme loader, the fill and border colours fall back to 0, which is fully
        // transparent as an ARGB value, and elevation falls back to 0.
        this.normalBackground = createBackground(themeLoader != null ? themeLoader.getSecondaryBackgroundColor() : 0);
        themeLoader = this.getThemeLoader();
        this.outlineBackground = this.createBackground(themeLoader != null ? themeLoader.getOutlineColor() : 0);
        // The error border takes its colour from the library's shake_sdk_error_color resource
        // rather than from the theme.
        this.errorBackground = this.createBackground(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.shake_sdk_error_color));
        themeLoader = this.getThemeLoader();
        float elevation = themeLoader != null ? themeLoader.getElevation() : 0F;
        (this.rootLayout).setElevation(elevation);
        (this.editText).addTextChangedListener(new TextChangeListener() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // The component is read at event time, so text typed before setComponent throws.
                // setText in bind also fires this listener.
                Function1 onChange = TextInputViewHolder.this.getComponent().getOnChange();
                if (onChange != null) {
                    onChange.invoke(s.toString());
                }
            }
        });
        (this.editText).setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(this, view, hasFocus));
    }

    private final void applyErrorBackground() {
        (this.rootLayout).setBackground(this.errorBackground);
    }

    private final void applyNormalBackground() {
        (this.rootLayout).setBackground(this.normalBackground);
    }

    private final void applyOutlineBackground() {
        (this.rootLayout).setBackground(this.outlineBackground);
    }

    /**
     * Valid when no validator is set, when the validator returns true for the current text, or
     * when the second check on the text holds.
     */
    private final boolean isValid() {
        String text = ((this.editText)).getText().toString();
        Function1 validator = this.getComponent().getValidator();
        // Blank text passes even when a validator is set. For example, "   " is valid, while "ab"
        // is valid only if the validator returns true for it.
        return validator!=null ? (Boolean)validator.invoke(text)==true || kotlin.text.StringsKt.isBlank(text) : true;
    }

    private final void resetBackground() {
        (this.rootLayout).setBackground(this.normalBackground);
    }

    /**
     * Reports the result through onValidation and shows the error border while the field is
     * invalid; otherwise restores the normal background.
     */
    private final void updateValidation() {
        Function1 onValidation;
        if (!this.isValid()) {
            onValidation = this.getComponent().getOnValidation();
            if (onValidation != null) {
                onValidation.invoke(Boolean.FALSE);
            }

            this.applyErrorBackground();
        } else {
            onValidation = this.getComponent().getOnValidation();
            if (onValidation != null) {
                onValidation.invoke(Boolean.TRUE);
            }

            this.resetBackground();
        }

    }

    @Override
    public void bind() {
        TextView titleView = this.titleView;
        // A literal label takes priority; otherwise the labelRes string resource is loaded, and
        // with neither the title shows an empty string.
        CharSequence text = this.getComponent().getLabel();

        if (text == null) {
            Integer labelRes = this.getComponent().getLabelRes(); // Nullable integer

            if (labelRes != null) {
                int labelResId = labelRes.intValue();
                text = itemView.getContext().getText(labelResId);
            } else {
                text = null;
            }

            if (text == null) {
                text = "";
            }
        }

        titleView.setText(text);
        // Null line or length limits leave the EditText's current settings untouched, so values
        // from an earlier bind on this holder carry over.
        Integer maxLines = this.getComponent().getMaxLines();

        if (maxLines != null) {
            int maxLinesValue = maxLines.intValue();
            this.editText.setMaxLines(maxLinesValue);
        }

        Integer minLines = this.getComponent().getMinLines();

        if (minLines != null) {
            int minLinesValue = minLines.intValue();
            this.editText.setMinLines(minLinesValue);
        }

        Integer maxLength = this.getComponent().getMaxLength();

        if (maxLength != null) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength.intValue());
            // setFilters replaces every existing input filter with this single length cap.
            this.editText.setFilters(new InputFilter[]{lengthFilter});
        }

        this.editText.setInputType(this.getComponent().getInputType());
        this.editText.setEnabled(this.getComponent().isEnabled());
        // Setting the text fires the text watcher, so onChange receives the item's own text during
        // bind.
        this.editText.setText(this.getComponent().getText());

        if (this.getComponent().isRequired()) {
            this.requiredDot.setVisibility(View.VISIBLE);
        } else {
            this.requiredDot.setVisibility(View.GONE);
        }

        // Validation runs on every bind, so onValidation fires even before the user has typed
        // anything.
        this.updateValidation();
    }

    private final Drawable createBackground(int borderColor) {
        // The border width is 2 dp converted through DisplayUtils.dpToPx and truncated to whole
        // pixels.
        int borderWidthPx = (int)DisplayUtils.dpToPx(itemView.getContext(), 2.0F);
        GradientDrawable drawable = new GradientDrawable();
        ShakeThemeLoader themeLoader = this.getThemeLoader();
        int backgroundColor = themeLoader!=null ? themeLoader.getSecondaryBackgroundColor() : 0;
        drawable.setColor(backgroundColor);
        drawable.setStroke(borderWidthPx, borderColor);
        themeLoader = this.getThemeLoader();
        float borderRadius = themeLoader!=null ? themeLoader.getBorderRadius() : 0F;
        drawable.setCornerRadius(borderRadius);
        return (Drawable)drawable;
    }

    public final void setComponent(TextInputItem component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.component = component;
    }

    public final TextInputItem getComponent() {
        TextInputItem component = this.component;
        if (component == null) {
            // Throws as long as no component has been set, so bind and all listeners depend on
            // setComponent having run first.
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        } else {
            return component;
        }
    }


    /**
     * Invalid input keeps the error border whatever the focus. Valid input reports true, then
     * shows the outline border while focused and the normal one otherwise. The resetBackground
     * call is immediately overridden by whichever of those two follows.
     */
    private static final void handleFocusChange(TextInputViewHolder holder, View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Function1 onValidation;
        if (!holder.isValid()) {
            onValidation = holder.getComponent().getOnValidation();
            if (onValidation != null) {
                onValidation.invoke(Boolean.FALSE);
            }

            holder.applyErrorBackground();
        } else {
            onValidation = holder.getComponent().getOnValidation();
            if (onValidation != null) {
                onValidation.invoke(Boolean.TRUE);
            }

            holder.resetBackground();
            if (hasFocus) {
                holder.applyOutlineBackground();
            } else {
                holder.applyNormalBackground();
            }
        }

    }

}
