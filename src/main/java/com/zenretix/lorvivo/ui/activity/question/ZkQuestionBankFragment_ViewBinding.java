/*
 * Wires ZkQuestionBankFragment's views from an inflated layout. The constructor looks up six views
 * by id in source and assigns them to the fragment's fields. Clicks on three of them (the cut
 * text, the add image and the location text) are routed to the fragment's single onViewClicked.
 * The binding keeps its own references to those three views so that unbind can detach their
 * listeners. unbind must follow the constructor and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

public class ZkQuestionBankFragment_ViewBinding implements Unbinder {
  private ZkQuestionBankFragment target;

  /**
   * Held only so unbind can clear this view's listener, since the fragment's field is nulled
   * before the listeners are removed.
   */
  private View questionBankCutView;

  private View questionBankAddView;

  private View locationView;

  @UiThread
  public ZkQuestionBankFragment_ViewBinding(final ZkQuestionBankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and this description string is
    // used in the error that is thrown.
    view = Utils.findRequiredView(source, R.id.tv_zk_question_bank_cut, "field 'tvZkQuestionBankCut' and method 'onViewClicked'");
    target.tvZkQuestionBankCut = Utils.castView(view, R.id.tv_zk_question_bank_cut, "field 'tvZkQuestionBankCut'", TextView.class);
    questionBankCutView = view;
    // The debouncing listener ignores a further click posted before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so the fragment must tell them apart by the
        // passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.tlZkQuestionBank = Utils.findRequiredViewAsType(source, R.id.tl_zk_question_bank, "field 'tlZkQuestionBank'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zk_question_bank_add, "field 'ivZkQuestionBankAdd' and method 'onViewClicked'");
    target.ivZkQuestionBankAdd = Utils.castView(view, R.id.iv_zk_question_bank_add, "field 'ivZkQuestionBankAdd'", ImageView.class);
    questionBankAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpZkQuestionBank = Utils.findRequiredViewAsType(source, R.id.vp_zk_question_bank, "field 'vpZkQuestionBank'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkQuestionBankFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here rather than on the
    // listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZkQuestionBankCut = null;
    target.tlZkQuestionBank = null;
    target.ivZkQuestionBankAdd = null;
    target.vpZkQuestionBank = null;
    target.tv_location = null;
    target.ll_loading = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, because
    // those listeners capture the fragment.
    questionBankCutView.setOnClickListener(null);
    questionBankCutView = null;
    questionBankAddView.setOnClickListener(null);
    questionBankAddView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
