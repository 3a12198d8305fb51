package com.syvinor.shake.internal;

/**
 * Handle of a built dialog; show() puts it on screen.
 */
public interface IBaseView {
    void show();
}
