/*
 * Fragment that shows one course item: its name, lesson count, teacher names, discounted price and
 * discount text, a four-character student-count label, a banner image sized from the screen, and
 * an HTML description in a WebView. The item is handed in through newInstance, and initView calls
 * bindCourseData, which fills the views, calls initWebView to load the description, and then reads
 * the current user. The click handler branches on that stored user, so it is only meaningful after
 * bindCourseData has run.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.personal.Teacher;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MyUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeCourseDetailsFragment extends BaseMvpFragment {
    @BindView(R.id.cdailt_img)
    ImageView cdailt_img;
    @BindView(R.id.cdailt_cname)
    TextView cdailt_cname;
    @BindView(R.id.cdailt_cks)
    TextView cdailt_cks;
    @BindView(R.id.cdailt_ctname)
    TextView cdailt_ctname;
    @BindView(R.id.cdailt_price)
    TextView cdailt_price;
    @BindView(R.id.cdailt_cyh)
    TextView cdailt_cyh;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;
    @BindView(R.id.cdailt_xknum)
    TextView cdailt_xknum;
    @BindView(R.id.home_course_details_weixin)
    RelativeLayout home_course_details_weixin;

    @BindView(R.id.course_fgmt_tese)
    TextView course_fgmt_tese;

    /**
     * Set only by newInstance; when null, bindCourseData skips every course view and the WebView
     * is never set up.
     */
    private Item course;
    /**
     * Assigned near the end of bindCourseData; null here means no logged-in user, and the buy
     * click then shows the login popup.
     */
    private User user;
    private WeChatServicePopup wechatPop;

    /**
     * Reads course directly, so it must only be called after course has been checked for null, as
     * bindCourseData does.
     */
    private void initWebView() {
        WebSettings wSet = cdailt_wv.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        cdailt_wv.setWebChromeClient(new WebChromeClient());
        cdailt_wv.setWebViewClient(new WebViewClient());

        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        wSet.setLoadsImagesAutomatically(true);     //支持自动加载图片
        wSet.setSupportZoom(true);
        wSet.setUseWideViewPort(true);
        // Wide viewport plus overview mode makes the page start zoomed out to the screen width.
        wSet.setLoadWithOverviewMode(true);
        wSet.setBuiltInZoomControls(true);  //设置支持缩放
        cdailt_wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The description, after StringUtils.getNewContent, is loaded as a UTF-8 HTML string with
        // no base URL.
        cdailt_wv.loadDataWithBaseURL(null, StringUtils.getNewContent(course.getDescription()), "text/html", "utf-8", null);

    }

    @OnClick({R.id.home_course_details_buy,R.id.home_course_details_weixin})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.home_course_details_buy:
                // Three outcomes: a logged-in user with a non-null getDialMSg goes to
                // MyUtils.checkDailiBtn with their dlId, any other logged-in user goes to the H5
                // payment page, and no user gets the login popup.
                if (user != null) {
                    if (user.getDialMSg() != null){
                        MyUtils.checkDailiBtn(getActivity(),user.getDlId());
                    }else {
                        //进入H5购买
                        MyUtils.goPayH5(getActivity());

                    }
                }else {
                    CustomUtils.showLoginPop(getActivity(), getString(R.string.main_unlock_the_course));
                }

                break;
            case R.id.home_course_details_weixin:
                // Built on first tap and reused on later taps.
                if(wechatPop==null){
                    wechatPop= new WeChatServicePopup(getActivity(), 1);
                }
                wechatPop.showPopup(view,getString(R.string.main_get_teacher_wechat));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super so the instance is retained across configuration changes; course
        // lives only in a field, not in arguments, and is kept that way.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fgmt_dailt;
    }

    @Override
    public void initView(Bundle svdInsstanceState) {
        bindCourseData();
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void bindCourseData() {
        // Any exception while binding is printed and the remaining steps are skipped, including
        // the user lookup, so user keeps its earlier value.
        try {
            if (course != null) {
                cdailt_cname.setText(course.getKcname());
                cdailt_cks.setText("课时:" + course.getKeshi());
                String ts = "老师:";
                // Joins non-null teacher nicknames after the prefix, each followed by a comma;
                // teachers A, null and B give the prefix followed by "A,B,".
                for (int i = 0; i < course.getTeachers().size(); i++) {
                    if (((Teacher) course.getTeachers().get(i)).getNickName() != null) {
                        ts = ts + ((Teacher) course.getTeachers().get(i)).getNickName() + ",";
                    }
                }
                cdailt_ctname.setText(ts);
                cdailt_price.setText("¥" + course.getDisPrice());
                cdailt_cyh.setText(course.getDisInfo());
                cdailt_xknum.setText(CustomUtils.randomChars(4) + BaseApplication.getContext().getString(R.string.course_student));
                int windowsWidth = CustomUtils.getWindowsWidth(getActivity());
                // The image takes the full window width and one third of its height; a 1080x1920
                // window gives 1080x640, and requestLayout applies the changed params.
                cdailt_img.getLayoutParams().height = CustomUtils.getWindowsHeigh(getActivity()) / 3;
                cdailt_img.getLayoutParams().width = windowsWidth;
                cdailt_img.requestLayout();
                ImageLoader.getInstance().displayImage("https://img.courses.example/" + course.getBigPicUrl(), cdailt_img, new DisplayImageOptionsUtils().options());
                initWebView();
            }
            //过滤没有登录的用户信息
            user = HaoOuBaUtils.getUserInfo();
            // Users who are not logged in do not see the WeChat row or the feature text.
            if (user == null){
                home_course_details_weixin.setVisibility(View.GONE);
                course_fgmt_tese.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a new fragment holding the given item; it is an instance method, so the caller needs
     * an existing instance to call it.
     */
    public HomeCourseDetailsFragment newInstance(Item course) {
        HomeCourseDetailsFragment fragment = new HomeCourseDetailsFragment();
        fragment.course = course;
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this fragment takes all its data from the item passed in.
        return null;
    }


}
