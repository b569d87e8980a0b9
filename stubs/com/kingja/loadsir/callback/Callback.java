/* Stand-in for LoadSir's Callback (com.kingja.loadsir, JCenter-only): one state page (loading,
 * empty, error...). Subclasses give its layout; LoadService inflates and shows it. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    /** Called when a state page is tapped and its callback's onReloadEvent returned false. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout resource of this state page. */
    protected abstract int onCreateView();

    /** Called once, when the page's view has been inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Called on a tap of the state page; true consumes the tap, false passes it to the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
