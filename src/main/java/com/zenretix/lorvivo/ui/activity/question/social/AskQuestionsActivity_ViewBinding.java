/*
 * Connects an AskQuestionsActivity's views to its fields and sends taps on two of them to its
 * clicked method, then undoes that wiring. Each required view is looked up by id under a root view
 * and cast to the field's type. The two clickable views are kept here so that unbind can remove
 * their listeners. Unbind clears the activity's fields and can run only once per binding.
 */
package com.zenretix.lorvivo.ui.activity.question.social;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class AskQuestionsActivity_ViewBinding implements Unbinder {
    private AskQuestionsActivity target;

    private View questionQusView;
    private View imgFinishView;

    @UiThread
    public AskQuestionsActivity_ViewBinding(AskQuestionsActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AskQuestionsActivity_ViewBinding(final AskQuestionsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.question_ques = Utils.findRequiredViewAsType(source, R.id.question_ques, "field 'question_ques'", EditText.class);
        // question_qus is both a field and a click target, so it is found once, cast, and the same
        // view is kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.question_qus, "field 'question_qus' and method 'clicked'");
        target.question_qus = Utils.castView(view, R.id.question_qus, "field 'question_qus'", TextView.class);
        questionQusView = view;
        // Each listener passes the tapped view to clicked, so one handler serves both views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // img_finish is bound only for its click, so imgFinishView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'clicked'");
        imgFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AskQuestionsActivity target = this.target;
        // Nulling target before the rest makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.smartRefresh = null;
        target.rvList = null;
        target.question_ques = null;
        target.question_qus = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        questionQusView.setOnClickListener(null);
        questionQusView = null;
        imgFinishView.setOnClickListener(null);
        imgFinishView = null;
    }
}
