/*
 * Shows a confirmation screen for buying the Item passed in the launching intent, and starts
 * payment through either Alipay or WeChat. initData calls initView, which reads the item and
 * current user, fills the name, price and date labels, and stores the discounted price in the
 * price field. Clicks on the two method checkboxes set wxSelected, and that flag alone decides
 * whether the pay button runs wxpay or pay. pay hands a parameter map to CoursePresenter.
 * showCourseNotice runs Alipay's PayTask on a new thread and posts the result string to payHandler
 * on the main thread. wxpay submits a request on a thread pool, and its listener turns the JSON
 * reply into a WeChat PayReq; every other CourseView callback is forwarded to QuestionViewHelper.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.taltevan.base.common.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.ui.activity.course.pay.PayResult;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.anim.TouchDark;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.util.thread.BcdThread;
import com.zenretix.lorvivo.util.thread.HandlerBcd;
import com.zenretix.lorvivo.util.thread.IHandlerListener;
import com.zenretix.lorvivo.util.thread.ThreadPoolUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The lint suppression covers payHandler, an anonymous Handler subclass held as an instance field
 * of this activity.
 */
@SuppressLint("HandlerLeak")
public class PersonalConfirmActivity extends BaseActivity<CoursePresenter> implements CourseView {
    /**
     * Each view field is bound by ButterKnife to the view with the matching id in the layout named
     * by getLayoutId.
     */
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.comfigpay_price)
    TextView comfigpay_price;
    @BindView(R.id.comfigpay_type_zfb)
    CheckBox comfigpay_type_zfb;
    @BindView(R.id.comfigpay_type_wxin)
    CheckBox comfigpay_type_wxin;
    @BindView(R.id.comfigpay_date)
    TextView comfigpay_date;
    @BindView(R.id.comfigpay_ordername)
    TextView comfigpay_ordername;
    /**
     * The trimmed text of this field is sent as "address" in both the Alipay and the WeChat order
     * parameters.
     */
    @BindView(R.id.comfigpay_edtext)
    EditText comfigpay_edtext;
    @BindView(R.id.comfigpay_jg)
    TextView comfigpay_jg;
    @BindView(R.id.comfigpay_bubtn)
    TextView comfigpay_bubtn;
    @BindView(R.id.comfigpay_close)
    View comfigpay_close;
    /**
     * Clicking this checkbox resets price and the price label to the item's discounted price.
     */
    @BindView(R.id.comfigpay_xkb)
    CheckBox comfigpay_xkb;
    @BindView(R.id.comfigpay_customer)
    TextView comfigpay_customer;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;

    /**
     * This is the only message code payHandler acts on; payRunnable tags each Alipay result with
     * it.
     */
    private static final int PAY_RESULT_WHAT = 1;
    /**
     * Filled once in initView; pay and wxpay ignore it and read the user again through
     * HaoOuBaUtils.getUserInfo.
     */
    private User user;
    /**
     * Stays null when the intent has no extras or no "Url" key; initView then leaves the labels
     * untouched and pay returns without sending anything.
     */
    private Item item;
    /**
     * Starts at 0 and is set from item.getDisPrice() in initView only when both item and user are
     * non-null; both order maps send it as "price".
     */
    private int price;
    /**
     * Sent as "xkwMoney" by both pay and wxpay; no code in this class assigns it, so the value
     * sent is its default 0.
     */
    private int xkbDiscount;
    /**
     * Created on the first advisory click and reused after that.
     */
    private WeChatServicePopup teacherDialog;


    /**
     * Reads the Serializable stored under "Url" and casts it to Item; an object of another type
     * there throws ClassCastException.
     */
    private void initIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("Url")) {
                item = (Item) extras.getSerializable("Url");
            }
        }
    }


    /**
     * Calls initIntentData before the null check below, so item is already set when the labels are
     * filled.
     */
    private void initView() {
        setStatusBarColor();
        initIntentData();
        user = HaoOuBaUtils.getUserInfo();
        main_top_title.setText(R.string.personal_confirm_title);
        main_top_advisory.setVisibility(View.VISIBLE);
        // Both item and user must be present; if either is missing, the views keep their layout
        // defaults and price stays 0.
        if (item != null && user != null) {
            comfigpay_ordername.setText(item.getKcname() + "");
            comfigpay_jg.setText("\u00a5 " + item.getDisPrice());
            // The order date shown is the moment the screen was built, formatted by
            // CustomUtils.DTTIMESTR.
            comfigpay_date.setText(CustomUtils.DTTIMESTR(new Date()) + "");
            // Html.fromHtml lets each checkbox label show two lines: a title, then a small grey
            // subtitle after the break.
            comfigpay_type_wxin.setText(Html.fromHtml("\u5fae\u4fe1\u652f\u4ed8<br/><font color=\"#999999\"><small>\u652f\u6301\u5fae\u4fe1\u652f\u4ed8\uff0c\u5b89\u5168\u4fbf\u6377</small><font>"));
            comfigpay_type_zfb.setText(Html.fromHtml("\u652f \u4ed8 \u5b9d<br/><font color=\"#999999\"><small>\u63a8\u8350\u6709\u652f\u4ed8\u5b9d\u8d26\u53f7\u7684\u7528\u6237\u4f7f\u7528</small><font>"));
            comfigpay_bubtn.setOnTouchListener(new TouchDark(R.color.ac_dimgray));
            comfigpay_price.setText("\u00a5 " + item.getDisPrice());
            // The total label and this field both take the discounted price, so what the user sees
            // matches the "price" value sent.
            price = item.getDisPrice();
        }


    }

    /**
     * One handler serves every bound click target and dispatches on the view id.
     */
    @OnClick({R.id.comfigpay_type_zfb, R.id.comfigpay_type_wxin, R.id.comfigpay_bubtn, R.id.comfigpay_close, R.id.comfigpay_xkb, R.id.main_top_advisory, R.id.main_top_back})
    public void Clicked(View v) {
        switch (v.getId()) {
            // A CheckBox toggles itself before this runs. If WeChat was checked, tapping Alipay
            // moves the check across. If Alipay was already checked, the tap clears it, leaving
            // neither box checked while wxSelected is still false, so the pay button still takes
            // the Alipay route.
            case R.id.comfigpay_type_zfb:
                if (comfigpay_type_wxin.isChecked()) {
                    comfigpay_type_zfb.setChecked(true);
                    comfigpay_type_wxin.setChecked(false);
                }
                wxSelected = false;
                break;
            // Mirrors the Alipay case. Here wxSelected becomes true even when the tap unchecked
            // the WeChat box.
            case R.id.comfigpay_type_wxin:
                if (comfigpay_type_zfb.isChecked()) {
                    comfigpay_type_wxin.setChecked(true);
                    comfigpay_type_zfb.setChecked(false);
                }
                wxSelected = true;
                break;
            // The WeChat route first checks through StaticUtils that WeChat is installed;
            // otherwise it only shows a toast and sends no order.
            case R.id.comfigpay_bubtn:
                if (wxSelected) {
                    if (StaticUtils.isWeixinAvilible(this)) {
                        wxpay(v);
                    } else {
                        showToast(getString(R.string.toast_insert_wechat));
                    }
                } else {
                    pay(v);
                }
                break;
            case R.id.main_top_back:
                this.finish();
                break;
            case R.id.comfigpay_xkb:
                // price is also assigned in initView. Both pay() and wxpay() send it as the
                // order price.
                price = item.getDisPrice();
                comfigpay_price.setText("\u00a5 " + item.getDisPrice());
                break;
            // The popup is built lazily with mode 1 and shown anchored to the tapped view.
            case R.id.main_top_advisory:
                if (teacherDialog == null)
                    teacherDialog = new WeChatServicePopup(this, 1);
                teacherDialog.showPopup(v, getString(R.string.main_get_teacher_wechat));
                break;
        }
    }

    /**
     * Hides the soft keyboard on every touch while any view has focus, then passes the event on
     * unchanged. This means a tap anywhere after typing the address closes the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * BaseActivity hook in which this screen builds its view state.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comfigpay;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The activity finishes whenever it stops, so it does not stay in the back stack once another
     * screen or app covers it.
     */
    @Override
    protected void onStop() {
        this.finish();
        super.onStop();
    }


    /**
     * Both maps are replaced by a new HashMap on every pay or wxpay call, so no keys carry over
     * between attempts.
     */
    private Map<String, String> wxParams = null;
    private Map<String, String> alipayParams = null;
    /**
     * Defaults to false, so the Alipay route is used until the WeChat box is clicked.
     */
    private boolean wxSelected = false;

    /**
     * Builds the Alipay order map and hands it to presenter.loadStringOne. It returns silently if
     * there is no user, no default course, no item, or if CustomUtils.CourseIdIsOk rejects the
     * course id. Without a network connection it also does nothing and shows no message.
     */
    public void pay(View view) {
        alipayParams = new HashMap<>();
        User user = HaoOuBaUtils.getUserInfo();
        if (user == null || LocalDataUtils.getInstance().getDeftCourse() == null || item == null) return;
        // The course id comes from the locally stored default course, not from the item being
        // bought.
        Integer courseId = LocalDataUtils.getInstance().getDeftCourse().getId();

        if (!CustomUtils.CourseIdIsOk(courseId)) return;

        alipayParams.put("account", user.getAccount());
        alipayParams.put("itemsId", item.getId() + "");
        alipayParams.put("courseId", courseId + "");
        alipayParams.put("kcname", item.getKcname());
        alipayParams.put("config", item.getConfig());
        alipayParams.put("xkwMoney", xkbDiscount + "");
        alipayParams.put("address", comfigpay_edtext.getText().toString().trim() + "");
        alipayParams.put("price", price + "");

        if (CustomUtils.isNetWorkConnected(this)) {
            presenter.loadStringOne(alipayParams);
        }

    }

    /**
     * 收到订单信息后调起支付宝支付
     *
     * @param orderInfo
     */
    @Override
    public void showCourseNotice(String orderInfo) {
        // Receives an order string and passes it unchanged to Alipay's PayTask inside a Runnable.
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the user leaves the payment flow, which is why it runs
                // on a separate thread. The true argument asks the SDK to show its loading
                // indicator.
                PayTask alipay = new PayTask(PersonalConfirmActivity.this);
                String result = alipay.pay(payInfo, true);
                // The raw result string is handed to payHandler so that parsing and the toasts
                // happen on the main thread.
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread;
        payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_RESULT_WHAT) {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断支付结果
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    Toast.makeText(PersonalConfirmActivity.this, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // After a successful payment, CustomUtils.userLogin is called with an
                    // OnRefreshView whose RefreshView does nothing.
                    CustomUtils.userLogin(PersonalConfirmActivity.this, new OnRefreshView() {
                        @Override
                        public void RefreshView() {
                        }
                    });
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(PersonalConfirmActivity.this, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他支付错误
                    Toast.makeText(PersonalConfirmActivity.this, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            }
        }

        ;
    };


    /**
     * A new instance is created and registered on every wxpay call.
     */
    private IWXAPI wxApi;
    /**
     * Used both to create the WeChat API instance and to register the app with it.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * The reply listener is built first, then the parameter map, and the request goes out only
     * when the network is connected. If user, default course or item is missing, the map stays
     * empty, but the request is still submitted when online. An id rejected by CourseIdIsOk,
     * however, returns before anything is sent.
     */
    public void wxpay(View view) {
        // 调起微信支付 添加订单
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        wxApi.registerApp(WX_APP_ID);
        HandlerBcd bcdAddUser = new HandlerBcd("/tiku/social/addUserSocialForApp.do", new IHandlerListener() {
            @Override
            public void OnRetryMsg(final String msg) {
                try {
                    JSONObject json = new JSONObject(msg);
                    // Any reply that contains a "retcode" key is treated as an error, whatever its
                    // value, and its "retmsg" is logged and shown.
                    if (json.has("retcode")) {
                        Log.d("PAY_GET", "\u8fd4\u56de\u9519\u8bef" + json.getString("retmsg"));
                        Toast.makeText(PersonalConfirmActivity.this, "\u8fd4\u56de\u9519\u8bef" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                    } else {
                        // Each PayReq field is copied from the reply key of the same lowercase
                        // name, with "package" going to packageValue. A missing key makes
                        // getString throw, and the catch below reports it.
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        req.extData = "app data"; // optional
                        wxApi.sendReq(req);
                    }
                } catch (Exception e) {
                    Log.e("PAY_GET", "\u5f02\u5e38\uff1a" + e.getMessage());
                    Toast.makeText(PersonalConfirmActivity.this, "\u5f02\u5e38\uff1a" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        wxParams = new HashMap<>();
        User user = HaoOuBaUtils.getUserInfo();
        if (user != null && LocalDataUtils.getInstance().getDeftCourse() != null && item != null) {
            Integer courseId = LocalDataUtils.getInstance().getDeftCourse().getId();

            if (!CustomUtils.CourseIdIsOk(courseId)) return;

            wxParams.put("account", user.getAccount());
            wxParams.put("itemsId", item.getId() + "");
            wxParams.put("courseId", courseId + "");
            wxParams.put("kcname", item.getKcname());
            wxParams.put("config", item.getConfig());
            wxParams.put("xkwMoney", xkbDiscount + "");
            // Only the WeChat order carries appTag, read from the xkw_id string resource; the
            // Alipay map has no such key.
            wxParams.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
            wxParams.put("address", comfigpay_edtext.getText().toString().trim() + "");
            wxParams.put("price", price + "");
        }

        if (CustomUtils.isNetWorkConnected(this)) {
            // BcdThread receives the listener, the map and two server paths, and runs on the
            // shared pool so the request stays off the calling thread.
            ThreadPoolUtils.execute(new BcdThread(bcdAddUser, wxParams, "/tiku/social/addUserSocialForApp.do", "/weixin/pay/toPay.do"));
        }
    }


    /**
     * Comment errors are ignored here; no toast or log is produced.
     */
    @Override
    public void showCommentError(String msg, int code) {
    }

    /**
     * From here on, each CourseView callback passes this activity and its arguments straight to
     * the QuestionViewHelper method of the same name.
     */
    @Override
    public void showLiveReviewList(List list) {
        QuestionViewHelper.showLiveReviewList(this, list);
    }

    @Override
    public void showFreeCourses(List course) {
        QuestionViewHelper.showFreeCourses(this, course);
    }

    @Override
    public void showSectionList(List sectionList) {
        QuestionViewHelper.showSectionList(this, sectionList);
    }

    @Override
    public void showCourseList2(List course) {
        QuestionViewHelper.showCourseList2(this, course);
    }

    @Override
    public void showCourse(Course course) {
        QuestionViewHelper.showCourse(this, course);
    }

    @Override
    public void showDownloadNotice(String msg) {
        QuestionViewHelper.showDownloadNotice(this, msg);
    }

    @Override
    public void showSaveResult(String object, int position, boolean needRefresh) {
        QuestionViewHelper.showSaveResult(this, object, position, needRefresh);
    }

    @Override
    public void showMaterials(MaterialsBean lorvivoProgress) {
        QuestionViewHelper.showMaterials(this, lorvivoProgress);
    }

    @Override
    public void showProgressError(String msg, int think) {
        QuestionViewHelper.showProgressError(this, msg, think);
    }

    @Override
    public void showShareError(String msg, int think) {
        QuestionViewHelper.showShareError(this, msg, think);
    }

    @Override
    public void showNoteError(String msg, int think) {
        QuestionViewHelper.showNoteError(this, msg, think);
    }

    @Override
    public void showSubmitResult(Object object) {
        QuestionViewHelper.showSubmitResult(this, object);
    }

    @Override
    public void showChapterList(List chapterList) {
        QuestionViewHelper.showChapterList(this, chapterList);
    }

    @Override
    public void showCourses(List course) {
        QuestionViewHelper.showCourses(this, course);
    }

    /**
     * Order errors take the same forwarding path as the other callbacks; this screen adds no
     * handling of its own for a failed order.
     */
    @Override
    public void showOrderError(String msg, int think) {
        QuestionViewHelper.showOrderError(this, msg, think);
    }

    @Override
    public void showVideoInfo(CCVideoInfo videoInfo) {
        QuestionViewHelper.showVideoInfo(this, videoInfo);
    }

    @Override
    public void showUserDid(UserDidBean userDidBean) {
        QuestionViewHelper.showUserDid(this, userDidBean);
    }

    @Override
    public void showCourseMaterials(List materials) {
        QuestionViewHelper.showCourseMaterials(this, materials);
    }

    @Override
    public void showStudyError(String msg, int think) {
        QuestionViewHelper.showStudyError(this, msg, think);
    }

    @Override
    public void showTimeError(String msg, int think) {
        QuestionViewHelper.showTimeError(this, msg, think);
    }

    @Override
    public void showQuizError(String msg, int think) {
        QuestionViewHelper.showQuizError(this, msg, think);
    }

    @Override
    public void showLikeError(String msg, int think) {
        QuestionViewHelper.showLikeError(this, msg, think);
    }

    @Override
    public void showHistoryError(String msg, int think) {
        QuestionViewHelper.showHistoryError(this, msg, think);
    }

    @Override
    public void showEmptyHint(String text) {
        QuestionViewHelper.showEmptyHint(this, text);
    }

    /**
     * Purchase errors are also only forwarded, so any message the user sees comes from
     * QuestionViewHelper.
     */
    @Override
    public void showBuyError(String msg, int think) {
        QuestionViewHelper.showBuyError(this, msg, think);
    }

    @Override
    public void showPlayError(String msg, int think) {
        QuestionViewHelper.showPlayError(this, msg, think);
    }

    @Override
    public void showPracticeError(String msg, int think) {
        QuestionViewHelper.showPracticeError(this, msg, think);
    }

    @Override
    public void showMaterialError(String msg, int think) {
        QuestionViewHelper.showMaterialError(this, msg, think);
    }

    @Override
    public void showCourseError(String msg, int think) {
        QuestionViewHelper.showCourseError(this, msg, think);
    }

    @Override
    public void showCollectError(String msg, int think) {
        QuestionViewHelper.showCollectError(this, msg, think);
    }

    @Override
    public void showNewsList(List news) {
        QuestionViewHelper.showNewsList(this, news);
    }

    @Override
    public void showItemList(List item) {
        QuestionViewHelper.showItemList(this, item);
    }

    @Override
    public void showSubmitError(String msg, int think) {
        QuestionViewHelper.showSubmitError(this, msg, think);
    }

    @Override
    public void showNewsError(String msg, int think) {
        QuestionViewHelper.showNewsError(this, msg, think);
    }

    @Override
    public void showReviewNotice(String msg) {
        QuestionViewHelper.showReviewNotice(this, msg);
    }

    /**
     * Forwarded like the others; pay button warnings do not use this method, because they call
     * showToast directly.
     */
    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showReviewError(String msg, int think) {
        QuestionViewHelper.showReviewError(this, msg, think);
    }

    @Override
    public void showBaseList2(BaseListBaen list) {
        QuestionViewHelper.showBaseList2(this, list);
    }

    @Override
    public void showCollectedCourses(List course) {
        QuestionViewHelper.showCollectedCourses(this, course);
    }

    @Override
    public void showRatingError(String msg, int think) {
        QuestionViewHelper.showRatingError(this, msg, think);
    }

    @Override
    public void showCommentList(List list) {
        QuestionViewHelper.showCommentList(this, list);
    }

    @Override
    public void showTopicError(String msg, int think) {
        QuestionViewHelper.showTopicError(this, msg, think);
    }

    @Override
    public void showCourseDetails(List list) {
        QuestionViewHelper.showCourseDetails(this, list);
    }

    @Override
    public void showSearchCourses(List courses) {
        QuestionViewHelper.showSearchCourses(this, courses);
    }

    @Override
    public void showRecommendCourses(List courses) {
        QuestionViewHelper.showRecommendCourses(this, courses);
    }

    @Override
    public void showTopics(List list) {
        QuestionViewHelper.showTopics(this, list);
    }

    @Override
    public void showHotCourses(List courses) {
        QuestionViewHelper.showHotCourses(this, courses);
    }

    @Override
    public void showCourseLoadError(String msg, int think) {
        QuestionViewHelper.showCourseLoadError(this, msg, think);
    }

    @Override
    public void showDailyPractice(List questionsBeans) {
        QuestionViewHelper.showDailyPractice(this, questionsBeans);
    }

    @Override
    public void showLoadError(String msg, int think) {
        // The last forwarding callback; like the rest, it keeps no state in this activity.
        QuestionViewHelper.showLoadError(this, msg, think);
    }

}
