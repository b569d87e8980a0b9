/*
 * Declares the controls of a guide layer: show puts it up once, next steps through its highlights
 * until it removes itself, and isShowing reports whether it is up.
 */
package com.zenretix.lorvivo.widget.highlight.interfaces;

/**
 * 引导层的操作和回调。
 */
public interface HighLightInterface {

    /**
     * Adds the guide layer over the anchor; nothing happens while it is already showing.
     */
    void show();

    /**
     * In next mode, moves to the next highlight; after the last one the layer is removed.
     */
    void next();

    boolean isShowing();

    /**
     * A tap on the guide layer (only while it intercepts touches).
     */
    interface OnClickCallback {
        void onClick();
    }
}
