/* Stand-in for LoadSir's Transport (com.kingja.loadsir, JCenter-only): receives a state page's view
 * so the caller can set it up. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
