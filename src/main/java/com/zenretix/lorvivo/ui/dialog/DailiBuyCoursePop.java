/*
 * Shows a centered tip telling the user to contact the class teacher to sign up. When the phone
 * number given to the constructor is not empty, the tip also includes it. The only control wired
 * in code is the dismiss icon, which closes the popup.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.common.StringUtils;

public class DailiBuyCoursePop extends CenterPopupView {

    private Context context;
    private String phone;

    public DailiBuyCoursePop(@NonNull Context context, String phone) {
        super(context);
        this.context = context;
        this.phone = phone;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dali_buy_course_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tipView = findViewById(R.id.tv_tip);
        // For example, phone "12345" gives 报名请联系班主任或致电: 12345, while an empty phone gives the
        // shorter text without a number.
        if (!StringUtils.isEmpty(phone)) {
            tipView.setText("报名请联系班主任或致电: " + phone);
        } else {
            tipView.setText("报名请联系班主任");
        }
        findViewById(R.id.iv_alert_login_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
