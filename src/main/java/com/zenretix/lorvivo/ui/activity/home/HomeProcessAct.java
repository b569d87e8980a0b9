/*
 * Shows the registration steps for a course as a row of numbered tabs above a WebView that holds
 * the selected step's HTML. initData configures the WebView and requests the steps through
 * CoursePresenter2. showSignFlow then builds one tab per step, highlights the first tab and loads
 * its content. Each tab's FlowItemClickListener moves the highlight from oldView to the tapped tab
 * and loads that step's HTML. Tab view ids equal their indexes in the list, and the click handler
 * relies on this to match a tab with its step.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.AppSignFlow;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.List;

public class HomeProcessAct extends BaseActivity<CoursePresenter2> implements CourseHomeView {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.process_item)
	LinearLayout process_item;
	@BindView(R.id.process_web)
	WebView process_web;
	@BindView(R.id.ll_loading)
	LinearLayout ll_loading;

	/**
	 * Course from the "chaCourse" extra; it stays null when the extra is missing, and
	 * loadProcessFlow then sends no request.
	 */
	private Course course;
	/**
	 * The tab that is currently highlighted; showSignFlow sets it to the first tab and each tab
	 * click moves it.
	 */
	private View oldView;
	private List<AppSignFlow> appSignFlows;

    /**
     * 初始化传递过来的
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if(extras == null) {
            return;
        }
        if(extras.containsKey("chaCourse")) {
            course = (Course) extras.getSerializable("chaCourse");
        }
    }
	
	@OnClick({R.id.img_finish})
	void Clicked(View view){
		if(view.getId() == R.id.img_finish){
			finish();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lorvivo_process;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setStatusBarColor();
		readIntentExtras();
		tvTitle.setText(R.string.home_content_registration_guide);
		WebSettings webSettings = process_web.getSettings();
		// Step content is rendered as HTML with JavaScript enabled, and ProcessWebViewClient keeps
		// any links inside it in this view.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		process_web.setWebChromeClient(new WebChromeClient());
		process_web.setWebViewClient(new ProcessWebViewClient());
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadsImagesAutomatically(true);
		initLoadService(ll_loading);
		loadProcessFlow();
	}


	/**
	 * 加载报考流程
	 */
	public void loadProcessFlow() {
		if (null == course) {
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("courseId", course.getId() + "");
		// Without a network connection the network-error view is shown instead of sending a
		// request; onRetry calls this method again.
		if (CustomUtils.isNetWorkConnected(this)) {
			showLoading();
			presenter.loadSignFlows(RequestParams.build(map));
		} else {
			showNetworkError();
		}
	}

	@Override
	protected CoursePresenter2 createPresenter() {
		return new CoursePresenter2(this);
	}

	@Override
	public void showSignFlow(List<AppSignFlow> appSignFlows) {
		// A null or empty list is treated as an error, not as an empty state.
		if (null == appSignFlows || appSignFlows.size() <= 0) {
			showError();
			return;
		}
		this.appSignFlows = appSignFlows;
		// Clearing earlier tabs makes the child indexes start at 0, so they match the ids set
		// below.
		process_item.removeAllViews();
		for (int i = 0; i < this.appSignFlows.size(); i++) {
			LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.process_item,null);
			TextView process_name = view.findViewById(R.id.pcitem_name);
			TextView process_num = view.findViewById(R.id.pcitem_num);
			process_num.setText((i + 1)+"");
			process_name.setText(this.appSignFlows.get(i).getName());
			// Weight 1 gives each tab an equal share of the container's spare space.
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			if(i == 0) {
				process_name.setTextColor(getResources().getColor(R.color.edu_process_text));
				process_num.setTextColor(getResources().getColor(R.color.edu_process_text));
				view.setBackgroundResource(R.drawable.process_item_delful);
				oldView = view;
				// The first step's HTML is shown at once, in line with the highlighted first tab.
				process_web.loadDataWithBaseURL(null, this.appSignFlows.get(i).getContent(), "text/html", "utf-8",null);
			}
			// The id is the index, so the third step gets id 2, and clicks compare ids to detect a
			// repeat tap.
			view.setId(i);
			view.setOnClickListener(new FlowItemClickListener(i));
			process_item.addView(view);
		}
		showSuccess();
	}

	/**
	 * Error callback: code 2000 shows the empty view and any other code shows the error view.
	 */
	@Override
	public void showPaymentError(String message, int code) {
		if(code == 2000) {
			showEmptyView();
		} else {
			showError();
		}
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		loadProcessFlow();
	}

	public class FlowItemClickListener implements View.OnClickListener {
		/**
		 * Index of this tab, both among process_item's children and in appSignFlows.
		 */
		int i = -1;
		public FlowItemClickListener(int i) {
			this.i = i;
		}

		@Override
		public void onClick(View view) {
			// Before the first showSignFlow, oldView is null and clicks do nothing; tapping the
			// tab that is already highlighted also returns early.
			if(null != oldView) {
				View childAt = process_item.getChildAt(i);
				if(oldView.getId() == childAt.getId()){
					return;
				} else {
					TextView process_name = oldView.findViewById(R.id.pcitem_name);
					TextView process_num = oldView.findViewById(R.id.pcitem_num);
					process_name.setTextColor(getResources().getColor(R.color.white));
					process_num.setTextColor(getResources().getColor(R.color.white));
					// The old tab is reset to the unselected look before the tapped tab is
					// highlighted and stored as oldView.
					oldView.setBackgroundResource(R.drawable.process_item_true);
					process_web.loadDataWithBaseURL(null, appSignFlows.get(i).getContent(), "text/html", "utf-8",null);

					TextView process_name2 = childAt.findViewById(R.id.pcitem_name);
					TextView process_num2 = childAt.findViewById(R.id.pcitem_num);
					process_name2.setTextColor(getResources().getColor(R.color.edu_process_text));
					process_num2.setTextColor(getResources().getColor(R.color.edu_process_text));
					childAt.setBackgroundResource(R.drawable.process_item_delful);
					oldView = childAt;
				}
			}
		}
	}

	/**
	 * Keeps link navigation inside process_web: each URL is loaded in place, and returning true
	 * stops the system from handling it.
	 */
	class ProcessWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
