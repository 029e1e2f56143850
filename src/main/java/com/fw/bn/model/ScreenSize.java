/*
 * Mutable pair of pixel width and height, filled through its setters; both read 0 until set.
 */
package com.fw.bn.model;

/**
 * A screen's width and height in pixels.
 */
public class ScreenSize {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
