package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class PersonalAboutAct_ViewBinding implements Unbinder {
  private PersonalAboutAct target;

  private View aboutPublicView;

  private View aboutOfficialView;

  private View topBackView;

  @UiThread
  public PersonalAboutAct_ViewBinding(PersonalAboutAct target) {
    // With the decor view as root, the lookups search the whole window content, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAboutAct_ViewBinding(final PersonalAboutAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.copyrightnumber = Utils.findRequiredViewAsType(source, R.id.copyright_number, "field 'copyrightnumber'", TextView.class);
    // One lookup serves both the field and the click. castView then checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.about_public, "field 'about_public' and method 'Clicked'");
    target.about_public = Utils.castView(view, R.id.about_public, "field 'about_public'", RelativeLayout.class);
    aboutPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // Only the click is bound here, so aboutOfficialView is the only reference kept for removing
    // the listener later.
    view = Utils.findRequiredView(source, R.id.about_official, "method 'Clicked'");
    aboutOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAboutAct target = this.target;
    // This turns a repeated unbind into a clear error. Without it, the call would dereference view
    // fields that the first unbind already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.copyrightnumber = null;
    target.about_public = null;

    aboutPublicView.setOnClickListener(null);
    aboutPublicView = null;
    aboutOfficialView.setOnClickListener(null);
    aboutOfficialView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
