package com.syvinor.shake.internal;

/**
 * Width and height pair. Values are not checked, so zero or negative sizes are kept as given.
 */
public final class Size
{
    public final int width;
    public final int height;
    
    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
