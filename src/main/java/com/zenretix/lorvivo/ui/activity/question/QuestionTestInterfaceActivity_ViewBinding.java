/*
 * Looks up the test-introduction activity's text views under a root view, stores them on the
 * activity, and routes taps on three of them to the activity's clicked method; unbind later undoes
 * all of it. Each lookup fails at construction if the id is absent or holds another class, and the
 * quoted description is put into the error. The constructor also copies the all_loading string
 * resource into the activity. The binding keeps the three clickable views so that unbind can
 * detach their listeners after it clears the activity's fields.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class QuestionTestInterfaceActivity_ViewBinding implements Unbinder {
  private QuestionTestInterfaceActivity target;

  /**
   * Kept only so unbind can remove the listener, since the back button has no field on the
   * activity.
   */
  private View mainTopBackView;

  private View tifBtstartView;

  private View tifIstestView;

  /**
   * In the activity form, the root is the window's decor view, so the whole window is searched.
   * The content view must already be set, or the required lookups throw.
   */
  @UiThread
  public QuestionTestInterfaceActivity_ViewBinding(QuestionTestInterfaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionTestInterfaceActivity_ViewBinding(final QuestionTestInterfaceActivity target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.tif_name = Utils.findRequiredViewAsType(source, R.id.tif_name, "field 'tif_name'", TextView.class);
    target.tif_num = Utils.findRequiredViewAsType(source, R.id.tif_num, "field 'tif_num'", TextView.class);
    target.tif_time = Utils.findRequiredViewAsType(source, R.id.tif_time, "field 'tif_time'", TextView.class);
    target.tif_standard = Utils.findRequiredViewAsType(source, R.id.tif_standard, "field 'tif_standard'", TextView.class);
    target.tif_instructions = Utils.findRequiredViewAsType(source, R.id.tif_instructions, "field 'tif_instructions'", TextView.class);
    // The untyped lookup is followed by a cast, instead of one typed lookup, so that the plain
    // View stays at hand for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tif_btstart, "field 'tif_btstart' and method 'clicked'");
    target.tif_btstart = Utils.castView(view, R.id.tif_btstart, "field 'tif_btstart'", TextView.class);
    tifBtstartView = view;
    // The debouncing listener drops further clicks while one is still pending on the main thread,
    // so a double tap calls clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_istest, "field 'tif_istest' and method 'clicked'");
    target.tif_istest = Utils.castView(view, R.id.tif_istest, "field 'tif_istest'", TextView.class);
    tifIstestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.tif_back = Utils.findRequiredViewAsType(source, R.id.tif_back, "field 'tif_back'", TextView.class);
    // The start button, the test switch and the back button all call the same clicked method, and
    // the tapped view is its only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });

    // The string is read through the source view's context, so it follows that context's resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.all_loading = res.getString(R.string.all_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionTestInterfaceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.tif_name = null;
    target.tif_num = null;
    target.tif_time = null;
    target.tif_standard = null;
    target.tif_instructions = null;
    target.tif_btstart = null;
    target.tif_istest = null;
    target.tif_back = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;

    tifBtstartView.setOnClickListener(null);
    tifBtstartView = null;

    tifIstestView.setOnClickListener(null);
    tifIstestView = null;
  }
}
