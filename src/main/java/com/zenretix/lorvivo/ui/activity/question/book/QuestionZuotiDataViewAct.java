/*
 * Shows the situation text of a question as rich text in a single TextView, reached with a
 * QuestionLib in the intent extras. initData reads the extra and, when the question has situation
 * data, renders its content with clickable images; tapping an image opens an ImagePopup with just
 * that image, anchored below the text. The close button and the back key both end the screen, the
 * close button after a 300 ms delay.
 */
package com.zenretix.lorvivo.ui.activity.question.book;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.ui.dialog.ImagePopup;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionZuotiDataViewAct extends BaseActivity {
    @BindView(R.id.data_txt)
    TextView data_txt;

    private QuestionLib questionLib;

    /**
     * Passes the popup a one-item list holding only the tapped image's URL, not the whole set from
     * the text.
     */
    OnImageClickListener imageClickListener = new OnImageClickListener() {
        @Override
        public void imageClicked(List<String> imageUrls, int position) {
            List<String> list = new ArrayList<>();
            list.add(imageUrls.get(position));
            new ImagePopup(QuestionZuotiDataViewAct.this, list).showAsDropDown(data_txt);
        }
    };

    /**
     * Leaves questionLib null when the extras or the "QuestionLib" key are missing, which makes
     * initData show nothing.
     */
    private void loadExtras() {
        Bundle arg = getIntent().getExtras();
        if (arg != null && arg.containsKey("QuestionLib")) {
            questionLib = (QuestionLib) arg.getSerializable("QuestionLib");

        }
    }

    private void initData() {

        setStatusBarColor();
        loadExtras();
        // Both null checks matter: without a question or its situation data the text view keeps
        // its layout content.
        if (questionLib != null && questionLib.getSituationData() != null) {
            //情景
            RichText.from("" + questionLib.getSituationData().getContent())
                    .clickable(true)
                    .imageClick(imageClickListener).into(data_txt);
            // Keeps the TextView clickable so taps reach the image spans set up by RichText.
            data_txt.setClickable(true);
        }

    }

    @OnClick({R.id.question_reading_materials_close})
    void Clicked(View v) {
        if (v.getId() == R.id.question_reading_materials_close) {
            // Waits 300 ms before closing, unlike the back key, which closes at once.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();

                }
            }, 300);

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_zidata_item_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();


    }

    @Override
    public void finish() {
        super.finish();
        // The left_in and right_out transition is requested 300 ms after the finish call, not
        // straight away.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        }, 300);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down of Back and consumes it; every other key goes to the default
        // handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
