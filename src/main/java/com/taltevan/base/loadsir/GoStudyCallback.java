/*
 * LoadSir state that shows the go-study layout. onReloadEvent returns false, so a tap still
 * reaches the registered reload listener.
 */
package com.taltevan.base.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

public class GoStudyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_go_study;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
