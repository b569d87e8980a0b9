/*
 * Shows a partial-shadow popup for exam reading settings, with three text-size options (15, 18 and
 * 20) and a feedback entry. onCreate first applies the stored font scale to the Activity's
 * resources, then binds the views, registers this class as their click handler and highlights the
 * stored size. A click on a size recolours the options through selectTextSize, tells the listener
 * and stores the size, so the next onCreate restores the same highlight. The feedback view only
 * forwards the click to the listener.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.MMKVUtils;

public class ExamSettingPop extends PartShadowPopupView implements View.OnClickListener {

    /**
     * Must be an Activity, because applyFontScale casts it.
     */
    private Context context;
    private TextView textSize15View;
    private TextView textSize18View;
    private TextView textSize20View;
    private RelativeLayout suggestLayout;
    private TextView feedbackView;

    private ExamSettingListener listener;
    /**
     * Assigned by applyFontScale and read by selectTextSize, so it stays null until onCreate has
     * run.
     */
    private Resources resources;

    public ExamSettingPop(@NonNull Context context, ExamSettingListener setUpListener) {
        super(context);
        this.context = context;
        this.listener = setUpListener;
    }

    /**
     * Takes an option index, not a size: 0, 1 and 2 stand for 15, 18 and 20. The chosen view gets
     * edu_fbu_text and the other two get color_c7c7c7, and any other index changes nothing. It
     * needs onCreate to have run, because the views and resources are set there.
     */
    public void selectTextSize(int t) {
        switch (t) {
            case 0:
                textSize15View.setTextColor(resources.getColor(R.color.edu_fbu_text));
                textSize18View.setTextColor(resources.getColor(R.color.color_c7c7c7));
                textSize20View.setTextColor(resources.getColor(R.color.color_c7c7c7));
                break;
            case 1:
                textSize15View.setTextColor(resources.getColor(R.color.color_c7c7c7));
                textSize18View.setTextColor(resources.getColor(R.color.edu_fbu_text));
                textSize20View.setTextColor(resources.getColor(R.color.color_c7c7c7));
                break;
            case 2:
                textSize15View.setTextColor(resources.getColor(R.color.color_c7c7c7));
                textSize18View.setTextColor(resources.getColor(R.color.color_c7c7c7));
                textSize20View.setTextColor(resources.getColor(R.color.edu_fbu_text));
                break;
        }
    }

    public void applyFontScale() {
        // updateConfiguration applies the stored scale to the Activity's Resources as a whole, not
        // only to this popup.
        resources = ((Activity) context).getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale=MMKVUtils.getInstance().getFontScaleFloat() ;//1 为标准字体 ,1.1为大一号字体
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());

    }

    @Override
    public void onClick(View v) {
        // Each size option first notifies the listener and then stores the size. The stored value
        // must stay 15, 18 or 20 so the switch in onCreate() can highlight it again.
        int id = v.getId();
        if (id == R.id.cur_text_size_15) {
            selectTextSize(0);
            if (listener != null) {
                listener.onTextSizeChanged(15);
            }
            MMKVUtils.getInstance().setExamTextSize(15);
        } else if (id == R.id.cur_text_size_18) {
            selectTextSize(1);
            if (listener != null) {
                listener.onTextSizeChanged(18);
            }
            MMKVUtils.getInstance().setExamTextSize(18);
        } else if (id == R.id.cur_text_size_20) {
            selectTextSize(2);
            if (listener != null) {
                listener.onTextSizeChanged(20);
            }
            MMKVUtils.getInstance().setExamTextSize(20);
        } else if (id == R.id.tv_fb) {
            if (listener != null) {
                listener.onFeedbackClick();
            }
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must come before the switch below, because it sets the resources field that
        // selectTextSize reads.
        applyFontScale();
        textSize15View = findViewById(R.id.cur_text_size_15);
        textSize18View = findViewById(R.id.cur_text_size_18);
        textSize20View = findViewById(R.id.cur_text_size_20);
        suggestLayout = findViewById(R.id.day_night_suggest_rl);
        feedbackView = findViewById(R.id.tv_fb);

        textSize15View.setOnClickListener(this);
        textSize18View.setOnClickListener(this);
        textSize20View.setOnClickListener(this);
        feedbackView.setOnClickListener(this);

        // Maps the stored size back to an option index, so a stored 18 selects index 1. A value
        // other than 15, 18 or 20 leaves the colours the layout gave.
        int textSize = MMKVUtils.getInstance().getExamTextSize();
        switch (textSize) {
            case 15:
                selectTextSize(0);
                break;
            case 18:
                selectTextSize(1);
                break;
            case 20:
                selectTextSize(2);
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.question_setup_pop;
    }

    public interface ExamSettingListener {
        void onTextSizeChanged(int t);

        void onSuggestionChanged(boolean isSuggest);

        void onFeedbackClick();
    }

}
