package com.syvinor.shake.internal.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One mark on an attachment: an ink stroke or a blurred rectangle. Points are {x, y, width}, with
 * x and y relative to the view's size (0..1), so the marks fit again after a new layout. A stroke
 * has one point per touch sample and a width in pixels; a blur has its two corners.
 */
public final class CanvasElement implements Serializable {
    private final int color;
    private final ArrayList<float[]> points = new ArrayList<>();

    public CanvasElement(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public ArrayList<float[]> getPoints() {
        return points;
    }

    public void addPoint(float x, float y, float width) {
        points.add(new float[]{x, y, width});
    }
}
