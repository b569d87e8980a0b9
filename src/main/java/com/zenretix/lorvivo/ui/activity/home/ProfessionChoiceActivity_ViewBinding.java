/*
 * Finds six views by resource id under a root view, stores each in a field of the activity, and
 * sets those fields back to null on unbind.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class ProfessionChoiceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private ProfessionChoiceActivity target;


    @UiThread

    public ProfessionChoiceActivity_ViewBinding(ProfessionChoiceActivity target) {
        // Searches the whole window's decor view for each id.
        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public ProfessionChoiceActivity_ViewBinding(ProfessionChoiceActivity target, View source) {
        this.target = target;
        // A missing id or wrong view type throws an exception naming the field, so binding stops
        // here.
        target.rvProfessionChoiceLeft = Utils.findRequiredViewAsType(source, R.id.rv_profession_choice_left, "field 'rvProfessionChoiceLeft'", RecyclerView.class);
        target.rvProfessionChoiceRight = Utils.findRequiredViewAsType(source, R.id.rv_profession_choice_right, "field 'rvProfessionChoiceRight'", RecyclerView.class);
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
        // Uses the id tv_item_profession_choice_left, so whichever view with that id is found
        // first in the root gets bound.
        target.tvChoiceHot = Utils.findRequiredViewAsType(source, R.id.tv_item_profession_choice_left, "field 'tvChoiceHot'", RTextView.class);
    }


    @CallSuper

    @Override
    public void unbind() {
        ProfessionChoiceActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rvProfessionChoiceLeft = null;
        target.rvProfessionChoiceRight = null;
        target.ll_loading = null;
        target.iv_back = null;
        target.rvHot = null;
        target.tvChoiceHot = null;

    }


}
