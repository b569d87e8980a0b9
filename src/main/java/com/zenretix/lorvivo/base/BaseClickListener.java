/*
 * Passes every click straight to the abstract onViewClick, with no throttling, unlike
 * SafeClickListener.
 */
package com.zenretix.lorvivo.base;

import android.view.View;

/**
 * Click listener base whose subclasses implement onViewClick; every click is passed on.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
