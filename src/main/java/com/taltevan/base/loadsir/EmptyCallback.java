/*
 * LoadSir state that shows the empty-data layout, with no custom view setup or reload handling.
 */
package com.taltevan.base.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_empty;
    }
}
