/*
 * Edits the nickname when updateType is 0, or the QQ number when it is 1, in a full-height popup,
 * then sends the whole user record to the server. The constructor inflates the layout, and
 * bindData reads the stored user and sets the title, hint and input type for the field. The post
 * button and the keyboard's done action both call submit. submit checks the length and builds a
 * sorted parameter map from the user's fields plus the new value. It posts that map through
 * UserApi. On success requestCallback updates and saves the user, calls the UpdateCallback and
 * closes the popup.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.http.RxSchedulers;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UserInfoEditPopup extends PopupWindow implements View.OnClickListener {
    private PopupWindow popup;
    private Activity activity;
    private QuestionLib questionLib;
    private View backView;
    private TextView postButton;
    private EditText inputEdit;
    private TextView titleText, hintText;
    private int updateType = 0;
    private Map<String, Object> params = null;
    private User user;
    private SpotsDialog loadingDialog;
    private UpdateCallback updateCallback;
    /**
     * Values sent in the latest request; onSuccess copies them back into user.
     */
    private String nickName, qq;

    public UserInfoEditPopup(Activity activity, QuestionLib qLibs, int updateType) {
        this.activity = activity;
        this.updateType = updateType;
        this.questionLib = qLibs;
        initView(activity);
        bindData(updateType);
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name; returns 0 when the resource
        // is not found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void bindData(int updateType) {
        // The same user object is later read by submit and updated by onSuccess.
        user = HaoOuBaUtils.getUserInfo();
        String hint2 = BaseApplication.getInstance().getString(R.string.personal_msg_update_name);
        String hint3 = user.getNickName();
        String toastStr = BaseApplication.getInstance().getString(R.string.personal_msg_update_name_toast);

        // Any updateType other than 1 keeps the nickname title and hints.
        if (updateType == 1) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            hint2 = BaseApplication.getInstance().getString(R.string.personal_msg_update_qq);
            // The current QQ is shown as the hint, or a no-data text when the user has none.
            hint3 = user.getQq() != null ? user.getQq() : BaseApplication.getInstance().getString(R.string.question_msg_no_data);
            hint3 = String.valueOf(hint3);
            toastStr = BaseApplication.getInstance().getString(R.string.personal_msg_update_qq_toast);
        }
        titleText.setText(hint2);
        inputEdit.setHint(hint3);
        hintText.setHint(toastStr);

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done matches the IME option set in initView. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                    submit(v);
                    return true;
                }
                return false;
            }
        });
    }

    private void initView(Activity activity) {
        View v = LayoutInflater.from(activity).inflate(R.layout.lorvivo_feedback, null);
        backView = (View) v.findViewById(R.id.main_top_back);
        hintText = (TextView) v.findViewById(R.id.personal_toast_);
        inputEdit = (EditText) v.findViewById(R.id.error_etxt);
        postButton = (TextView) v.findViewById(R.id.error_post);
        titleText = (TextView) v.findViewById(R.id.main_top_title);
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        backView.setOnClickListener(this);
        postButton.setOnClickListener(this);

        params = new HashMap<>();
        WindowManager windowmanager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        // The height is the raw display height in pixels, so the popup covers the screen when
        // shown at Gravity.BOTTOM.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, windowmanager.getDefaultDisplay().getHeight());
        popup.setAnimationStyle(R.style.PopupAnimation);
        popup.setBackgroundDrawable(activity.getResources().getDrawable(R.color.lorvivo_select_teach));
        popup.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

    }

    private void submit(final View v) {
        hideKeyboard(v);
        String et = inputEdit.getText().toString().trim();
        // Trimming means input of only spaces counts as empty and is rejected before any request.
        if (et.equals("")) {
            StringUtils.showToast(BaseApplication.getInstance().getString(R.string.personal_msg_not_null));
            return;
        }
        // Disabled while the input is checked and the request is sent; the length checks re-enable
        // it before returning.
        v.setEnabled(false);
        // Submission stops here when CustomUtils.CourseIdIsOk rejects the default course id.
        if (!CustomUtils.CourseIdIsOk(LocalDataUtils.getInstance().getDeftCourse().getId())) return;
        loadingDialog = new SpotsDialog(activity);
        // Starts from the stored values, so only the edited field changes in the request.
        nickName = user.getNickName();
        qq = user.getQq();
        if (updateType == 0) {
            if (et.length() > 0) {
                // A nickname must be under 20 characters: 19 passes, and 20 is rejected with a
                // toast.
                if (et.length() >= 20) {
                    StringUtils.showToast(BaseApplication.getInstance().getString(R.string.
                            personal_msg_update_name_long));
                    v.setEnabled(true);
                    return;
                } else {
                    nickName = et;
                }
            }
        } else {
            if (et.length() > 0) {
                // QQ input must be under 15 characters: 14 passes, and 15 is rejected.
                if (et.length() >= 15) {
                    StringUtils.showToast(BaseApplication.getInstance().getString(R.string.
                            personal_msg_update_qq_long));
                    v.setEnabled(true);

                    return;
                } else {
                    qq = et;
                }
            }
        }
        // A TreeMap keeps the keys sorted, so the map reaches RequestParams.build in the order
        // account, email, fullName, id, idCard, nickName, phone, qq.
        params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                // 升序排列
                return obj1.compareTo(obj2);
            }
        });

        params.put("account", user.getAccount());
        params.put("nickName", nickName);
        params.put("phone", user.getPhone());
        // The numeric id is sent as a string.
        params.put("id", "" + user.getId());
        params.put("qq", qq);
        params.put("email", user.getEmail());
        params.put("fullName", user.getFullName());
        params.put("idCard", user.getIdCard());

        // Posts the map through UserApi.updateUserInfo with RxSchedulers.ioToMain applied;
        // requestCallback receives the outcome.
        RetrofitClient.createRetrofit(1).create(UserApi.class)
                .updateUserInfo(RequestParams.build(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(requestCallback);
        // Shown after subscribing; either callback branch cancels it.
        loadingDialog.show();
        v.setEnabled(true);
    }

    /**
     * One subscriber is shared by every submit; it reads nickName, qq and loadingDialog as the
     * latest submit left them.
     */
    CommonSubscriber requestCallback = new CommonSubscriber<String>() {
        @Override
        protected void onFail(String errorMsg, int errorCode, boolean isNetError) {
            StringUtils.showToast(BaseApplication.getInstance().getString(R.string.personal_msg_update_failed));
            loadingDialog.cancel();
        }

        @Override
        protected void onSuccess(String msg) {
            // The cached user changes only after the server accepts the update; a failure leaves
            // it as it was.
            user.setNickName(nickName);
            user.setQq(qq);
            LocalDataUtils.getInstance().removeKey("Emaccount");
            LocalDataUtils.getInstance().saveUserInfo(user);
            StringUtils.showToast(BaseApplication.getInstance().getString(R.string.personal_msg_update_success));
            // setUpdateCallback must have been called before a successful update, since the
            // callback is used without a null check.
            updateCallback.onUpdated();
            loadingDialog.cancel();
            if (popup != null && popup.isShowing())
                popup.dismiss();
        }
    };


    @Override
    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void setUpdateCallback(UpdateCallback callback) {
        this.updateCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Back closes the popup; post runs the same submit as the keyboard's done action.
        if (v.getId() == R.id.main_top_back) {
            this.dismiss();
        } else if (v.getId() == R.id.error_post) {
            submit(v);
        }
    }

    @Override
    public void showAsDropDown(View parent) {

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setTouchable(true);
        // Shown at the bottom of the parent's window with the flags already set; the super call
        // after update() also shows the outer PopupWindow below parent.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popup.update();
        super.showAsDropDown(parent);
    }

    public interface UpdateCallback {
        void onUpdated();
    }


}
