/*
 * LoadSir state that shows the network-error layout, using the default view setup and reload
 * handling.
 */
package com.taltevan.base.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

public class NetworkErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_network_error;
    }

}
