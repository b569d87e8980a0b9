/*
 * Shows a paged list of news items for the default course, plus shortcut buttons that open course
 * screens, a dismissible banner and a customer-service popup. Startup locks portrait orientation,
 * wires the loading helper and the pull-to-refresh layout, then loads page 1 through the
 * presenter. Pulling up advances the page and loads again. Results come back through the course
 * view callbacks, which append items to the list the adapter was built on. The mIsLoadMore flag
 * set by loadLsit decides how an empty or failed response is shown.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseLazyActivity;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.question.Chapterweight;
import com.zenretix.lorvivo.ui.adapter.home.NewsListAdt;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePopup;
import com.zenretix.lorvivo.util.anim.TouchAmin;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.group.MyListView;
import com.zenretix.lorvivo.widget.other.LoadingHelper;
import com.zenretix.lorvivo.widget.refresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Covers the anonymous Handler created in the success callback to delay closing the load-more
 * footer.
 */
@SuppressLint("HandlerLeak")
public class HomeIndexActivity extends BaseLazyActivity<CoursePersenter>  implements ICourseView {


	private LoadingHelper lohelper;
	private PullToRefreshLayout refresh_view;
	private MyListView index_list;
	private NewsListAdt nListAdt;
	@BindView(R.id.index_gg)
    RelativeLayout index_gg;
	@BindView(R.id.index_wlbg)
    ImageView index_wlbg;
	@BindView(R.id.index_lc)
    TextView index_lc;
	@BindView(R.id.index_ksdg)
    TextView index_ksdg;
	@BindView(R.id.index_zjqz)
    TextView index_zjqz;
	@BindView(R.id.index_customer)
    TextView index_customer;
	@BindView(R.id.index_close)
    View index_close;
	@BindView(R.id.index_wlclose)
    TextView index_wlclose;

	@BindView(R.id.head_view)
	RelativeLayout head_view;
	@BindView(R.id.main_top_title)
	TextView main_top_title;


	@BindString(R.string.all_loading)
    String all_loading;
  	/**
  	 * Backing list given to NewsListAdt; pages are appended to it in place, since replacing it
  	 * would leave the adapter on the old list.
  	 */
  	private List<AppNews> apList = new ArrayList<AppNews>();
  	private List<AppNews> apListitem;
	/**
	 * Page number sent as pageIndex, starting at 1; raised before a load-more and lowered again
	 * when that request cannot be sent for lack of network.
	 */
	private int indexpap = 1;
	/**
	 * Remembers whether the latest request was a load-more, because the failure callback receives
	 * no such flag.
	 */
	private boolean mIsLoadMore = false;
	private Map<String,String> pMap = null;
	// 默认课程
	private Course onselcourse;
	private CustomerServicePopup popGg;

	@Override
	protected int getResViewId() {
		// Portrait is locked when the layout id is asked for; any exception from that call is
		// ignored and the layout is still returned.
		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) {
		}
		return R.layout.lorvivo_indexsy;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

		index_lc.setOnTouchListener(new TouchAmin());
		index_ksdg.setOnTouchListener(new TouchAmin());
		index_zjqz.setOnTouchListener(new TouchAmin());

		//隐藏头部布局
		head_view.setVisibility(View.GONE);
		main_top_title.setText(R.string.home_content_candidates_must_see);

		// Read once here; every shortcut and each list request use this copy.
		onselcourse = LocalDataUtils.getInstance().getDeftCourse();

		popGg = new CustomerServicePopup(this,1);
		lohelper = new LoadingHelper(this,findViewById(R.id.load_view));
		// Retry reloads the current page as a first load, so a further failure shows the error
		// view rather than a toast.
		lohelper.setListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
				lohelper.showLoading();
				loadLsit(false);
			}
		});
		lohelper.showLoading();
		index_list = (MyListView) findViewById(R.id.index_list);
    	index_list.setFocusable(false);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// Each pull-up advances the page before requesting it.
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				indexpap ++;
				loadLsit(true);
			}
		});
		nListAdt = new NewsListAdt(this, apList);
		index_list.setAdapter(nListAdt);
		loadLsit(false);
	}
	@Override
	protected CoursePersenter getPresenter() {
		return new CoursePersenter(this);
	}

	@OnClick({R.id.index_wlclose,R.id.index_lc,R.id.index_ksdg,R.id.index_zjqz,R.id.main_top_back,R.id.main_top_advisory})
	void Clicked(View view) {
	  switch (view.getId()) {
		  case R.id.index_wlclose:
			  index_gg.setVisibility(View.GONE);
			  break;
		  case R.id.index_lc:
			  if(LocalDataUtils.getInstance().getUserInfo() == null){
				  startActivityForResult(new Intent(this,LoginActivity.class).putExtra(getString(R.string.INTENT_LOGIN_RETURN), getString(R.string.INTENT_LOGIN_RETURN_TRUE)), 10);
			  }else {
				   if(onselcourse!=null){
		        	   startActivity(new Intent(this,HomeMultimediaAct.class).putExtra("chaCourse",onselcourse));
				    }
			  }
			  break;
		  case R.id.index_ksdg:
			  if(onselcourse!=null){
				  startActivity(new Intent(this,Chapterweight.class).putExtra("chaCourse",onselcourse).putExtra("Weightoutline", 1));
			  }
			  break;
		  case R.id.index_zjqz:
			   if(onselcourse!=null){
				  startActivity(new Intent(this,Chapterweight.class).putExtra("chaCourse",onselcourse).putExtra("Weightoutline", 2));
			   }
			  break;
		  case R.id.main_top_back:
			  this.finish();
			  break;
		 case R.id.main_top_advisory:
               // The popup is rebuilt if missing, then shown anchored to the tapped view.
               if(popGg==null){
            	   popGg = new CustomerServicePopup(this,1);
               }
			   popGg.show(view,getString(R.string.main_get_teacher_wechat));
			  break;
		  default:
			  break;
	   }
  	}



	/**
	 * Requests page indexpap for the default course with the agent id as dlId, building a fresh
	 * map each call. Offline, a load-more undoes its page increment and closes the footer, while a
	 * first load shows the error view.
	 */
	public void loadLsit(boolean isLoadMore) {
		mIsLoadMore = isLoadMore;
        if(CustomUtils.isNetWorkConnected(this)){
    	pMap = new HashMap<String, String>();
		if(onselcourse==null){
			return;
		}
		pMap.put("courseId",onselcourse.getId()+"");
    	pMap.put("pageIndex", indexpap+"");
		pMap.put("dlId", StaticUtils.getDaiLiID());
		mPresenter.getAppNewsListOfDailiNoLogin(pMap);
        }else{
            if(isLoadMore){
                indexpap --;
                refresh_view.loadmoreFinish(0);
            }else{
                lohelper.showError("");
            }
        }
    }
	
	@Override
	public void getAppNewsListOfDailiNoLoginFail(String msg, int code) {
		// The footer is closed on every failure, before the message is chosen.
		refresh_view.loadmoreFinish(0);
		// Code 2000 is treated as no data: during load-more only a toast appears, on a first load
		// the empty view shows. Other codes show the message with the code in brackets.
		if(code == 2000){
			if(mIsLoadMore){
				showToast("没有更多了~");
			}else{
				lohelper.showEmptyData("暂无数据");
			}
		}else{
			lohelper.showError(msg+"("+code+")");
		}
	}

	@Override
	public void getAppNewsListOfDailiNoLoginSuc(List<AppNews> apList) {
		if (null != apList && apList.size() > 0) {
			apListitem = apList;
			if(apListitem!=null){
	        	this.apList.addAll(apListitem);
				nListAdt.notifyDataSetChanged();
				lohelper.HideLoading(View.GONE);
	        }else{
	        	ToastUtils.showShort("没有更多了~");
			}
		}
		// The footer is closed one second later by a one-shot message on an anonymous Handler
		// bound to the current thread's looper.
		new Handler(){
			@Override
			public void handleMessage(Message msg) {
				refresh_view.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are also passed to UMShareAPI, which handles its own requests through this
		// callback.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
