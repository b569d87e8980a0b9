/*
 * Shows one topic as a header with avatar, name, time, location and text, then loads its replies
 * through the presenter and lets the user post a new reply. In teacher mode the header shows the
 * first entry of the topic's asker reply list instead. readIntentExtras fills topic, socialType
 * and teacherType, which both showTopic and the send handler read to choose the id and user.
 * Loaded replies replace the list and adapter in showTopics, and a successful post inserts the
 * returned topic at the head of that same list.
 */
package com.zenretix.lorvivo.ui.activity.question.social;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.question.ReplyMoreListAdt;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;
import com.zenretix.lorvivo.widget.group.MyListView;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplyActivity extends BaseActivity<CoursePresenter> implements CourseView{
    /**
     * Null until replies load or the first post succeeds; always assigned together with topics, so
     * a non-null adapter means topics is non-null too.
     */
    private ReplyMoreListAdt replyAdapter;
    private List<Topic> topics;

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.like)
    LinearLayout like;
    /**
     * Rebuilt as a fresh map on each loadReplies call.
     */
    private Map<String, Object> params=null;

    @BindView(R.id.reply_back)
    View reply_back;

    @BindView(R.id.ccommt_perimg)
    RoundImageView reply_image;

    @BindView(R.id.ccommt_uname)
    TextView reply_name;

    @BindView(R.id.ccommt_context)
    TextView reply_context;

    @BindView(R.id.ccommt_date)
    TextView reply_time;

    @BindView(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_listviewo;

    @BindView(R.id.reply_ques)
    EditText reply_ques;

    @BindView(R.id.reply_rp)
    TextView reply_rp;

    private Topic topic;
    private String socialType;
    private boolean teacherType;
    /**
     * Each extra is read only if its key is present, so a missing key leaves topic and socialType
     * null and teacherType false. A present but null TeacherType would fail when unboxed.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("Topic")) {
                topic = (Topic) extras.getSerializable("Topic");
            }
            if (extras.containsKey("SocialType")) {
                socialType = (String) extras.getSerializable("SocialType");
            }
            if (extras.containsKey("TeacherType")) {
                teacherType = (Boolean) extras.getSerializable("TeacherType");
            }
        }

    }
    /**
     * readIntentExtras must run before showTopic, which reads topic and teacherType. The avatar is
     * made square at one ninth of the window width, e.g. a 1080 px wide window gives 120 by 120.
     */
    private void initViews() {
        setStatusBarColor();
        readIntentExtras();

        int width = CustomUtils.getWindowsWidth(this);
        reply_image.getLayoutParams().height = width/9;
        reply_image.getLayoutParams().width = width/9;
        reply_image.requestLayout();
        reply_ques.setFilters(new InputFilter[] {   new InputFilter.LengthFilter(50) });  //最大输入长度
        like.setVisibility(View.INVISIBLE);
        main_top_title.setText(R.string.question_do_reply);
        showTopic();
    }

    /**
     * Back closes the screen. Send disables its button first so repeated taps cannot post again
     * while a request is running; every outcome below turns it back on.
     */
    @OnClick(value = {
            R.id.main_top_back,R.id.reply_rp
    })
    public void clicked(View view) {
        if(view.getId() == R.id.main_top_back){
            finish();
        }else if(view.getId() == R.id.reply_rp){
            reply_rp.setEnabled(false);
            int userId,taskId;
            // Text is trimmed first, so input of only spaces counts as empty and is rejected.
            if (!reply_ques.getText().toString().trim().equals("") &&topic!=null) {
                // Teacher mode posts against the first entry of the asker reply list, the same
                // entry showTopic displays. This needs that list to be non-empty.
                if (teacherType){
                    taskId=topic.getAskUserReplyList().get(0).getId();
                    userId=topic.getAskUserReplyList().get(0).getUser().getId();
                }else {
                    taskId=topic.getId();
                    userId=topic.getUser().getId();
                }
                CustomUtils.postRelpy(ReplyActivity.this, socialType, taskId, reply_ques.getText().toString().trim(), userId, new CommonSubscriber<Topic>() {
                    @Override
                    protected void onSuccess(final Topic topic) {
                        // This parameter hides the activity's topic field, which stays unchanged;
                        // here topic is the reply the server returned.
                        if (topic != null) {
                            reply_ques.setText("");
                            // Index 0 puts the new reply at the top, above the earlier ones.
                            if (replyAdapter != null) {
                                topics.add(0,topic);
                                replyAdapter.notifyDataSetChanged();
                            } else {
                                topics = new ArrayList<>();
                                topics.add(0, topic);
                                replyAdapter = new ReplyMoreListAdt(ReplyActivity.this, topics);
                                waterdrop_listviewo.setAdapter(replyAdapter);
                            }
                        }
                        reply_rp.setEnabled(true);
                    }

                    @Override
                    protected void onFail(String error, int code, boolean isNetError) {
                        showToast(error+"("+code+")");
                        reply_rp.setEnabled(true);
                    }
                });
            }else {
                showToast("不能为空!");
                reply_rp.setEnabled(true);
            }
        }
    }

    /**
     * Each touch event hides the soft keyboard while any view has focus. The event is still passed
     * on, so taps keep reaching the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.getCurrentFocus() != null) {
            // 隐藏软键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_reply;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Requests replies only when a topic exists and the network is connected; otherwise nothing is
     * sent and the list stays as it is. The id is sent as a string, e.g. 42 becomes "42".
     */
    public void loadReplies(int taskId){
        if (topic!=null){
            params = new HashMap<>();
            params.put("socialType",socialType);
            params.put("topicId",""+taskId);
            if (CustomUtils.isNetWorkConnected(this)){
                presenter.loadTopics(RequestParams.build(params));
            }
        }
    }

    @Override
    public void showTopicError(String error, int code) {

    }

    /**
     * A null or empty result keeps the current list and adapter. A non-empty one replaces both,
     * which drops any replies that were added locally before.
     */
    @Override
    public void showTopics(List<Topic> items) {
        if (items != null && items.size() > 0) {
            this.topics = items;
            if (topics != null) {
                replyAdapter = new ReplyMoreListAdt(this, topics);
                waterdrop_listviewo.setAdapter(replyAdapter);
            }
        }
    }

    /**
     * The avatar URL is the media prefix plus the user's small image path. The time line is the
     * formatted record time, three spaces, then "来自" and the address. Replies are then requested
     * for the id of whichever item is shown.
     */
    public void showTopic(){
        if(topic!=null){

            if (!teacherType){
                reply_name.setText(topic.getUser().getNickName());
                //url img
                ImageLoader.getInstance().displayImage("https://media.example/"+topic.getUser().getSmalImageUrl(), reply_image, new DisplayImageOptionsUtils().optionsAvatar());
                reply_time.setText(CustomUtils.timeFormat(topic.getRecordTime())+"   "+"来自"+topic.getUserAddr());
                reply_context.setText(topic.getTitle());
                loadReplies(topic.getId());
            }else {
                reply_name.setText(topic.getAskUserReplyList().get(0).getUser().getNickName());
                //url img
                ImageLoader.getInstance().displayImage("https://media.example/"+topic.getAskUserReplyList().get(0).getUser().getSmalImageUrl(), reply_image, new DisplayImageOptionsUtils().optionsAvatar());
                reply_time.setText(CustomUtils.timeFormat(topic.getAskUserReplyList().get(0).getRecordTime())+"   "+"来自"+topic.getAskUserReplyList().get(0).getUserAddr());
                reply_context.setText(topic.getAskUserReplyList().get(0).getContent());
                loadReplies(topic.getAskUserReplyList().get(0).getId());
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
