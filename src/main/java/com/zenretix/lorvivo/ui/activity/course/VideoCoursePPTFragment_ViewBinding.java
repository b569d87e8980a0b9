/*
 * Assigns four fragment fields from its layout: share icon, loading container, PDF view and a
 * frame layout, each required and type-checked. Nothing here is clickable, so unbind only nulls
 * the fields, and a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenretix.lorvivo.R;

public class VideoCoursePPTFragment_ViewBinding implements Unbinder {
  private VideoCoursePPTFragment target;

  @UiThread
  public VideoCoursePPTFragment_ViewBinding(final VideoCoursePPTFragment target, View source) {
    this.target = target;

    target.ivCoursePptSharePpt = Utils.findRequiredViewAsType(source, R.id.iv_course_ppt_share_ppt, "field 'ivCoursePptSharePpt'", ImageView.class);
    // The field load_view is filled from R.id.load_view_all, not from an id named load_view.
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view'", LinearLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.mSuperFileViewLay = Utils.findRequiredViewAsType(source, R.id.mSuperFileViewLay, "field 'mSuperFileViewLay'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCoursePPTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePptSharePpt = null;
    target.load_view = null;
    target.pdfView = null;
    target.mSuperFileViewLay = null;
  }
}
