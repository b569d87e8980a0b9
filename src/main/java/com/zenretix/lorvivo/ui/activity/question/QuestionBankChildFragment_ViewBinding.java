/*
 * Connects a QuestionBankChildFragment to its inflated layout. The constructor looks up nine
 * clickable TextViews, a loading view, a RecyclerView and a NestedScrollView, and stores them in
 * the fragment's fields. It also reads one string resource into the fragment. Clicks on the nine
 * TextViews all go to the fragment's single Clicked method through debouncing listeners. unbind
 * undoes this by clearing the fragment's view fields and detaching those listeners, and it may run
 * only once per binding.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class QuestionBankChildFragment_ViewBinding implements Unbinder {
	/**
	 * Holds the bound fragment. Once unbind has run it is null, which is the signal that the
	 * bindings are gone.
	 */
	private QuestionBankChildFragment target;

	/**
	 * The binding keeps its own references to the nine clickable views. unbind nulls the
	 * fragment's fields before it removes the listeners, so it still needs these.
	 */
	private View simulationView;
	private View historyView;
	private View wrongView;
	private View collectionView;
	private View pastYearsView;
	private View testBeforeView;
	private View everydayView;
	private View testSyncTrainView;
	private View testTrainView;

	@UiThread
	public QuestionBankChildFragment_ViewBinding(final QuestionBankChildFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from source. The description string is used
		// only to word that error.
		view = Utils.findRequiredView(source, R.id.question_simulation, "field 'question_simulation' and method 'Clicked'");
		// castView fails with an error if the view at this id is not a TextView, so changing the
		// widget type in the layout breaks binding here.
		target.question_simulation = Utils.castView(view, R.id.question_simulation, "field 'question_simulation'", TextView.class);
		simulationView = view;
		// Butter Knife's DebouncingOnClickListener ignores further clicks until a re-enable posted
		// to the main thread has run, which stops double taps from firing Clicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All nine listeners call the same method with the clicked view, so Clicked must
				// tell them apart by the view's id.
				target.Clicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_history, "field 'question_history' and method 'Clicked'");
		target.question_history = Utils.castView(view, R.id.question_history, "field 'question_history'", TextView.class);
		historyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Clicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_wrong, "field 'question_wrong' and method 'Clicked'");
		target.question_wrong = Utils.castView(view, R.id.question_wrong, "field 'question_wrong'", TextView.class);
		wrongView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Clicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_collection, "field 'question_collection' and method 'Clicked'");
		target.question_collection = Utils.castView(view, R.id.question_collection, "field 'question_collection'", TextView.class);
		collectionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Clicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_past_years, "field 'question_past_years' and method 'Clicked'");
		target.question_past_years = Utils.castView(view, R.id.question_past_years, "field 'question_past_years'", TextView.class);
		pastYearsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Clicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_test_before, "field 'question_test_before' and method 'Clicked'");
		target.question_test_before = Utils.castView(view, R.id.question_test_before, "field 'question_test_before'", TextView.class);
		testBeforeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Clicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_everyday, "field 'question_everyday' and method 'Clicked'");
		target.question_everyday = Utils.castView(view, R.id.question_everyday, "field 'question_everyday'", TextView.class);
		everydayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Clicked(p0);
			}
		});
		// sv_loading is kept as a plain View with no cast, so any widget type works at this id. It
		// gets no click listener.
		target.sv_loading = Utils.findRequiredView(source, R.id.sv_loading, "field 'sv_loading'");
		target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
		target.ns_root_view = Utils.findRequiredViewAsType(source, R.id.ns_root_view, "field 'ns_root_view'", NestedScrollView.class);
		view = Utils.findRequiredView(source, R.id.question_test_sync_train, "field 'question_test_sync_train' and method 'Clicked'");
		target.question_test_sync_train = Utils.castView(view, R.id.question_test_sync_train, "field 'question_test_sync_train'", TextView.class);
		testSyncTrainView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Clicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_test_train, "field 'question_test_train' and method 'Clicked'");
		target.question_test_train = Utils.castView(view, R.id.question_test_train, "field 'question_test_train'", TextView.class);
		testTrainView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Clicked(p0);
			}
		});

		// The string comes from the source view's own context, so it follows that context's
		// configuration, such as its locale.
		Context context = source.getContext();
		Resources res = context.getResources();
		// all_loading is a plain String, not a view, and unbind leaves it untouched.
		target.all_loading = res.getString(R.string.all_loading);
	}

	@Override
	@CallSuper
	public void unbind() {
		QuestionBankChildFragment target = this.target;
		// Calling unbind a second time ends here with an exception instead of dereferencing the
		// nulled views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before the remaining steps, so any later unbind call hits the check
		// above.
		this.target = null;

		target.question_simulation = null;
		target.question_history = null;
		target.question_wrong = null;
		target.question_collection = null;
		target.question_past_years = null;
		target.question_test_before = null;
		target.question_everyday = null;
		// sv_loading, rv_list and ns_root_view had no listeners attached, so nulling the fields is
		// all they need.
		target.sv_loading = null;
		target.rv_list = null;
		target.ns_root_view = null;
		target.question_test_sync_train = null;
		target.question_test_train = null;

		// Each anonymous listener captures the fragment. Detaching it stops the view hierarchy
		// from keeping the fragment reachable after unbinding.
		simulationView.setOnClickListener(null);
		simulationView = null;
		historyView.setOnClickListener(null);
		historyView = null;
		wrongView.setOnClickListener(null);
		wrongView = null;
		collectionView.setOnClickListener(null);
		collectionView = null;
		pastYearsView.setOnClickListener(null);
		pastYearsView = null;
		testBeforeView.setOnClickListener(null);
		testBeforeView = null;
		everydayView.setOnClickListener(null);
		everydayView = null;
		testSyncTrainView.setOnClickListener(null);
		testSyncTrainView = null;
		testTrainView.setOnClickListener(null);
		testTrainView = null;
	}
}
