/*
 * Shows a course item passed as the serializable "CItem" extra. It fills in the name, lesson
 * count, teacher list, discounted price, discount text and a student-count label, loads the item's
 * HTML page into a WebView and shows a banner image. The framework's initData(Bundle) hands off to
 * initData(), which reads the item, then configures the WebView and banner size, then fills the
 * views. The advisory button appears only when user info exists and opens a lazily created
 * WeChatServicePopup, while the buy and back buttons both just finish. There is no presenter.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltevan.base.common.ServerAddress;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;

public class PersonalOrderDetails extends BaseActivity {
    @BindView(R.id.cdailt_ctname)
    TextView cdailt_ctname;
    @BindView(R.id.cdailt_cname)
    TextView cdailt_cname;
    @BindView(R.id.cdailt_cks)
    TextView cdailt_cks;
    @BindView(R.id.cdailt_price)
    TextView cdailt_price;
    @BindView(R.id.cdailt_cyh)
    TextView cdailt_cyh;
    @BindView(R.id.cdailt_xknum)
    TextView cdailt_xknum;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;
    @BindView(R.id.cdailt_img)
    ImageView cdailt_img;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;


    private Item item;
    private WeChatServicePopup advisoryPopup;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_order_detail_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 读取上个页面传递来的数据
     */
    private void readIntentItem() {
        // A missing extra or key leaves item null, and showCourseInfo then sets only the title.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("CItem")) {
                item = (Item) extras.getSerializable("CItem");
            }
        }
    }

    /**
     * 设置课程详情界面的WebView
     */
    private void setupWebView () {
        setStatusBarColor();
        // JavaScript and window opening are enabled, and the default clients keep page navigation
        // inside this WebView.
        WebSettings settings = cdailt_wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //默认是false:禁止开启多重窗口。
        cdailt_wv.setWebChromeClient(new WebChromeClient());
        cdailt_wv.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //  自动加载图片，默认为true
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        int windowsWidth = CustomUtils.getWindowsWidth(this);
        // The banner fills the window width and a third of its height; for example, a
        // 1920-pixel-tall window gives a 640-pixel banner.
        cdailt_img.getLayoutParams().height = CustomUtils.getWindowsHeigh(this) / 3;
        cdailt_img.getLayoutParams().width = windowsWidth;
        cdailt_img.requestLayout();
        // The advisory entry stays hidden for users with no stored info.
        if (HaoOuBaUtils.getUserInfo() != null) {
            main_top_advisory.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.main_top_back, R.id.course_order_buy, R.id.main_top_advisory})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.main_top_advisory:
                // Created on first tap and reused on later ones.
                if (advisoryPopup == null) {
                    advisoryPopup = new WeChatServicePopup(this, 1);
                }
                advisoryPopup.showPopup(view,getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.main_top_back:
                finish();
                break;
            // Buying does nothing beyond closing this screen.
            case R.id.course_order_buy:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 初始化数据
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        // readIntentItem must run before showCourseInfo, which reads the item field.
        readIntentItem();
        setupWebView();
        showCourseInfo();
    }

    /**
     * 展示课程信息
     */
    private void showCourseInfo() {
        main_top_title.setText(getString(R.string.personal_course_detail));
        if (item != null) {
            cdailt_cname.setText(item.getKcname());
            cdailt_cks.setText("课时:" + item.getKeshi());
            String teach = "老师:";
            // Teachers with a null nickname are skipped, and every name is followed by a comma, so
            // two teachers A and B give the label followed by "A,B,".
            for (int i = 0; i < item.getTeachers().size(); i++) {
                if (item.getTeachers().get(i).getNickName() != null) {
                    teach += item.getTeachers().get(i).getNickName() + ",";
                }
            }
            cdailt_ctname.setText(teach);
            cdailt_price.setText("¥" + item.getDisPrice());
            cdailt_cyh.setText(item.getDisInfo());
            // The count part of the label comes from CustomUtils.randomChars(4), not from the
            // item's data.
            cdailt_xknum.setText(CustomUtils.randomChars(4) + BaseApplication.getContext().getString(R.string.course_student));
            cdailt_wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The detail page address is built from the item id and passed through
            // ServerAddress.of before loading.
            cdailt_wv.loadUrl(ServerAddress.of("https://img.studyapp.example/app/appItems_" + item.getId() + ".html"));
            // The banner's relative picture path is appended to a fixed image host.
            ImageLoader.getInstance().displayImage("https://img.studyapp.example/" + item.getBigPicUrl(), cdailt_img, new DisplayImageOptionsUtils().options());
        }
    }
}
