/*
 * Edits one field of the cached user profile in a full-height popup. Type 0 edits the nickname and
 * any other type the qq field, though only type 1 switches the hints and the numeric keyboard. The
 * constructor builds the inner window in initPopup and then fills hints from the cached user in
 * setupHints. The Post button and the keyboard's Done action both call submitUpdate, which
 * validates the input, resends every profile field in a sorted map and subscribes
 * responseCallback. On success that callback writes the new value into the cached user, saves it
 * locally, calls updateListener and closes the popup, so setUpdateListener must be called before
 * any request succeeds.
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
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.base.BaseApplication;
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

public class EditProfilePopup extends PopupWindow implements View.OnClickListener {

    private SpotsDialog loadingDialog;
    private View backButton;
    private TextView hintView;
    private TextView postButton;
    private EditText inputEdit;
    /**
     * Starts as an empty HashMap and is replaced by a sorted TreeMap on each submit.
     */
    private Map<String, Object> requestParams = null;
    /**
     * 0 selects the nickname path in submitUpdate; every other value selects the qq path.
     */
    private int updateType = 0;
    private User user;
    /**
     * nickName and qq hold the values last sent, and responseCallback copies them into the cached
     * user on success.
     */
    private String nickName;
    private String qq;
    private TextView titleView;
    private PopupWindow popupWindow;
    private QuestionLib questionLib;
    private OnUpdateListener updateListener;
    private Activity activity;

    /**
     * initPopup must run first because setupHints writes into the views it looks up.
     */
    public EditProfilePopup(final Activity context, QuestionLib questionLib, int type) {

        this.activity = context;
        this.updateType = type;
        this.questionLib = questionLib;
        initPopup(context);
        setupHints(type);
    }

    private void hideKeyboard(View v) {
        // Hides the soft keyboard attached to the window that holds v.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the platform
     * has no such resource.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setupHints(int type) {
        // The cached user must be non-null here, since its nickname is read without a check.
        user = HaoOuBaUtils.getUserInfo();
        String hint = BaseApplication.getContext().getString(R.string.personal_msg_update_name);
        String userData = user.getNickName();
        String postHint = BaseApplication.getContext().getString(R.string.personal_msg_update_name_toast);
        if (type == 1) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            hint = BaseApplication.getContext().getString(R.string.personal_msg_update_qq);
            // A null qq shows the no-data string in its place.
            userData = String.valueOf(user.getQq() == null ? BaseApplication.getContext().getString(R.string.question_msg_no_data) : user.getQq());
            postHint = (BaseApplication.getContext().getString(R.string.personal_msg_update_qq_toast));
        }
        titleView.setText(hint);
        // The current value is only a hint and is not prefilled, so the user has to type a value
        // or the empty-input check rejects the submit.
        inputEdit.setHint(userData);//输入框中需要显示的提示文字
        hintView.setHint(postHint);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed, by returning true; other editor actions return
                // false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                    submitUpdate(v);
                    return true;
                }
                return false;
            }
        });
    }

    private void initPopup(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.lorvivo_feedback, null);
        backButton = contentView.findViewById(R.id.main_top_back);
        hintView = (TextView) contentView.findViewById(R.id.personal_toast_);

        inputEdit = (EditText) contentView.findViewById(R.id.error_etxt);
        postButton = (TextView) contentView.findViewById(R.id.error_post);
        titleView = (TextView) contentView.findViewById(R.id.main_top_title);

        // Makes the keyboard show a Done key, which the listener set in setupHints turns into a
        // submit.
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        backButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        this.requestParams = new HashMap<>();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The inner window matches the parent in width and takes the default display's height.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                wm.getDefaultDisplay().getHeight());
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.lorvivo_select_teach));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private void submitUpdate(final View v) {
        hideKeyboard(v);
        final String putData = inputEdit.getText().toString().trim();
        // Input is trimmed first, so whitespace-only input counts as empty; this check returns
        // before v is disabled.
        if (putData.equals("")) {
            StringUtils.showToast(BaseApplication.getContext().getString(R.string.personal_msg_not_null));
            return;
        }
        // v is disabled while the request is prepared and re-enabled after a length error or after
        // dispatch.
        v.setEnabled(false);
        // When CourseIdIsOk rejects the default course id, no request is sent and v stays
        // disabled.
        if (!CustomUtils.CourseIdIsOk(LocalDataUtils.getInstance().getDeftCourse().getId()))
            return;
        loadingDialog = new SpotsDialog(activity);
        // Both values start from the cached user, so the field not being edited is resent
        // unchanged.
        nickName = user.getNickName();
        qq = user.getQq();

        if (updateType == 0) {
            if (putData.length() > 0) {
                // Nicknames must be at most 19 characters: an input of 20 is rejected with a toast
                // and v is re-enabled.
                if (putData.length() >= 20) {
                    StringUtils.showToast(BaseApplication.getContext().getString(R.string.personal_msg_update_name_long));
                    v.setEnabled(true);
                    return;
                }
                nickName = putData;
            }

        } else {
            if (putData.length() > 0) {
                // The qq value must be at most 14 characters; 15 or more is rejected the same way.
                if (putData.length() >= 15) {
                    StringUtils.showToast(BaseApplication.getContext().getString(R.string.personal_msg_update_qq_long));
                    v.setEnabled(true);
                    return;
                }
                qq = putData;
            }
        }
        // Natural string order fixes the key order as account, email, fullName, id, idCard,
        // nickName, phone, qq, where "id" sorts before "idCard" because it is a prefix of it.
        requestParams = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        requestParams.put("account", user.getAccount());
        requestParams.put("nickName", nickName);
        requestParams.put("phone", user.getPhone());
        requestParams.put("id", user.getId() + "");
        requestParams.put("qq", qq);
        requestParams.put("email", user.getEmail());
        requestParams.put("fullName", user.getFullName());
        requestParams.put("idCard", user.getIdCard());

        // The loading dialog shows after subscribing, and v is re-enabled at once, not when the
        // response arrives.
        RetrofitClient.createRetrofit(1).create(UserApi.class).editUser(RequestParams.build(requestParams)).compose(RxResultUtils.handleResult()).subscribeWith(responseCallback);
        loadingDialog.show();
        v.setEnabled(true);
    }

    /**
     * One shared subscriber instance is reused for every submit from this popup.
     */
    CommonSubscriber responseCallback = new CommonSubscriber<String>() {
        @Override
        protected void onSuccess(String tData) {
            user.setNickName(nickName);
            user.setQq(qq);

            // The "Emaccount" key is removed before the updated user is saved.
            LocalDataUtils.getInstance().removeKey("Emaccount");
            LocalDataUtils.getInstance().saveUserInfo(user);

            StringUtils.showToast(BaseApplication.getContext().getString(R.string.personal_msg_update_success));
            // Called without a null check, so a listener must already be registered.
            updateListener.onUpdated();
            loadingDialog.cancel();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        @Override
        protected void onFail(String errorMsg, int errorCode, boolean isNetworkError) {
            // On failure the popup stays open and the cached user keeps its old values.
            StringUtils.showToast(BaseApplication.getContext().getString(R.string.personal_msg_update_failed));
            loadingDialog.cancel();
        }
    };

    @Override
    public void dismiss() {
        // Closes only the inner window, and only while it is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onClick(View v) {
        // The back button closes the popup and Post submits, using the same path as the keyboard's
        // Done key.
        switch (v.getId()) {
            case R.id.main_top_back:
                dismiss();
                break;
            case R.id.error_post:
                submitUpdate(v);
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        //设置外部点击关闭ppw
        popupWindow.setOutsideTouchable(true);
        //这个是为了点击“返回Back”也能使其消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Anchored at the bottom of the anchor's window; update() applies the flags set just
        // before.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(anchor);

    }

    /**
     * Fired once after a successful save, before the popup dismisses itself.
     */
    public interface OnUpdateListener {
        void onUpdated();
    }

}
