/*
 * Gives beforeTextChanged and afterTextChanged empty bodies and leaves onTextChanged abstract, so
 * a subclass must write only that one method.
 */
package com.syvinor.shake.internal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose subclasses only override onTextChanged.
 */
public abstract class TextChangeListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
