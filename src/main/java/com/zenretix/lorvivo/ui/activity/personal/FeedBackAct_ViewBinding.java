/*
 * Connects FeedBackAct to the views of its layout. A tag flow layout, a photo list, an edit text,
 * a video area and several text and image views are stored in the activity's fields by resource
 * id. The finish icon, the submit text, the type text and the delete icon all send clicks to the
 * activity's onViewClicked with the tapped view. unbind reverses both steps and may be called only
 * once.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedBackAct_ViewBinding implements Unbinder {
  private FeedBackAct target;

  private View imgDelectView;

  private View imgFinishView;

  private View tvSubmitView;

  private View tvTypeView;

  @UiThread
  public FeedBackAct_ViewBinding(FeedBackAct target) {
    // Binds against the window's decor view. If this runs before the layout is set, the first
    // required lookup, img_finish, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackAct_ViewBinding(final FeedBackAct target, View source) {
    this.target = target;

    View view;
    // img_finish is both a field and a click target, so it is found once, cast to ImageView and
    // then given the listener. A failed cast throws before the listener exists.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks after the last one. A fast double tap on submit therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", TagFlowLayout.class);
    target.rvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.rv_select_photo, "field 'rvSelectPhoto'", RecyclerView.class);
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", RTextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_delect has no activity field, and only imgDelectView keeps it, so unbind can still
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.img_delect, "method 'onViewClicked'");
    imgDelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind call throws instead of repeating the work.
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tlType = null;
    target.rvSelectPhoto = null;
    target.etFeedBack = null;
    target.rlVideo = null;
    target.imgVideo = null;
    target.tv_type = null;

    imgDelectView.setOnClickListener(null);
    imgDelectView = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
  }
}
