/*
 * Shows the daily practice list for a course passed in the launching intent. On start it reads the
 * course from the extras, sets the title and wires the loading view's retry handler. When the
 * course has children, it asks the course presenter for daily practices by course id. The
 * presenter answers through the success or failure callback, which either fills the list with an
 * adapter or switches the loading view to an empty or error state. The advisory button opens a
 * customer service popup, and a result for request code 9 reloads the list.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.AppDailyPractice;
import com.zenretix.lorvivo.ui.adapter.question.challenge.EverydayListAdt;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePopup;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.other.LoadingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives daily practice results from CoursePersenter through the ICourseView callbacks below.
 */
public class QuestionEveryDayAct extends BaseActivity<CoursePersenter> implements ICourseView {
    @BindView(R.id.main_top_advisory)
    TextView every_shamain_top_advisoryre;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.every_listview)
    ListView every_listview;
    /**
     * Read from the "chaCourse" extra; while it is null, a manual retry sends course id 0.
     */
    private Course allCourse;
    /**
     * Holds the last non-empty practice list; it is reset to null before each request so an empty
     * reply shows the empty state instead of stale rows.
     */
    private List<AppDailyPractice> dPractslist;
    private Map<String, String> pMap = null;
    private LoadingHelper lohelper;
    /**
     * Created on the first advisory click and reused on later clicks.
     */
    private CustomerServicePopup popGg;

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_everday;
    }

    @Override
    protected CoursePersenter createPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    /**
     * Extras must be read before initData, because initData tests allCourse to decide whether to
     * load.
     */
    private void init() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initExtras();
        initView();
        initData();
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("chaCourse")) {
                allCourse = (Course) extras.getSerializable("chaCourse");
            }
        }
    }

    //绑定控件点击事件  并处理相应的点击事件
    @OnClick({
            R.id.main_top_advisory,
            R.id.main_top_back
    })
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_advisory:
                // Builds the popup once, lazily, so repeated taps reuse the same instance.
                if (popGg == null) {
                    popGg = new CustomerServicePopup(this, 1);
                }
                popGg.show(v, getString(R.string.main_get_teacher_wechat));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The saved problem key is cleared on every returning result, whatever the request code.
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        // Only request code 9 reloads the list; other codes just pass on to the share SDK and
        // super.
        if (requestCode == 9) {
            challengepagerLoading();
        }
        // Passes the result to the UMeng share API so a share flow started from this screen can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        main_top_title.setText(R.string.everyday_exercise);
    }

    private void initData() {

        every_shamain_top_advisoryre.setVisibility(View.VISIBLE);
        // lohelper must exist before challengepagerLoading runs, since that method calls
        // showLoading on it.
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.setListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                challengepagerLoading();
            }
        });

        // Loads only when a course with a child list was passed; otherwise the loading view stays
        // as it is until the user taps retry.
        if (allCourse != null && allCourse.getChildrens() != null) {
            challengepagerLoading();
        }

    }

    public void challengepagerLoading() {
        // A fresh parameter map is built for each request; for example, a course id of 42 gives
        // {courseId="42"}.
        pMap = new HashMap<String, String>();
        dPractslist = null;
        int xx = 0;
        if(allCourse != null){
            xx = allCourse.getId().intValue();
        }
        pMap.put("courseId", xx + "");
        lohelper.showLoading();

        // Without a network connection no request is sent, and the error state with its retry
        // button is shown.
        if (CustomUtils.isNetWorkConnected(this)) {
            presenter.getAppDailyPractice(pMap);
        } else {
            lohelper.showError("");
        }

    }

    @Override
    public void getAppDailyPracticeSuc(List<AppDailyPractice> bean) {
        // A null or empty reply leaves dPractslist null, since challengepagerLoading cleared it,
        // so the empty-data message is shown.
        if (bean != null && bean.size() > 0){
            dPractslist = bean;
        }
        if (dPractslist != null) {

            EverydayListAdt adt = new EverydayListAdt(this, dPractslist);
            every_listview.setAdapter(adt);
            every_listview.setDividerHeight(0);
            lohelper.HideLoading(View.GONE);
        } else
            lohelper.showEmptyData("暂无试题！\n " +
                    "我们正在召唤外星导师来帮忙！");

    }


    @Override
    public void getAppDailyPracticeFail(String msg, int code) {
        // Shows the message followed by the code in parentheses, e.g. "timeout(500)".
        lohelper.showError(msg + "(" + code + ")");
    }

}
