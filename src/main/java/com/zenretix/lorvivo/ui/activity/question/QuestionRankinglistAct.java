/*
 * Shows a course's question-count leaderboard: the top three users in a header, the rest in a
 * RecyclerView, and the current user's entry in a personal panel. initViews reads the chaCourse
 * extra, sizes and loads the avatar, and, when a course was passed, calls loadRanking to ask
 * ExamDataPresenter for the list. The presenter answers through QuestionView callbacks.
 * showRankingList stores the list, and setupRankingList sorts it by questions done, picks the
 * personal entry, fills the header and panel, and binds the adapter. The personal panel is filled
 * at most once per activity, gated by firstShow, and the other callbacks forward to
 * QuestionViewHelper2.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.ruffian.library.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.question.RankingListAdapter;
import com.zenretix.lorvivo.ui.adapter.question.challenge.RankingListAdt;
import com.zenretix.lorvivo.ui.active.adapter.ViewListPagerAdapter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper2;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.AppRankingList;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionRankinglistAct extends BaseActivity<ExamDataPresenter> implements QuestionView {

    /**
     * Set only from the chaCourse extra. While it is null, no ranking request is made.
     */
    private Course chaCourse;

    @BindView(R.id.ranking_username)
    TextView ranking_username;

    @BindView(R.id.ranking_number)
    TextView ranking_number;

    @BindView(R.id.question_ranking_day)
    TextView question_ranking_day;

    @BindView(R.id.ranking_rnaks)
    TextView ranking_rnaks;

    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    @BindView(R.id.rv_rangk)
    RecyclerView rv_rangk;

    @BindView(R.id.rank_viewPager)
    ViewPager rank_viewPager;

    @BindView(R.id.tv_one_name)
    TextView tv_one_name;
    @BindView(R.id.tv_one_number)
    TextView tv_one_number;

    @BindView(R.id.tv_two_name)
    TextView tv_two_name;
    @BindView(R.id.tv_two_number)
    TextView tv_two_number;

    @BindView(R.id.tv_three_name)
    TextView tv_three_name;
    @BindView(R.id.tv_three_number)
    TextView tv_three_number;

    @BindView(R.id.tv_goto_question)
    RTextView tv_goto_question ;

    @BindColor(R.color.lorvivo_forget_txt)
    int edutxtcl;
    @BindColor(R.color.white)
    int whitetxtcl;

    /**
     * Sized to a square one sixth of the window width in initViews.
     */
    private RoundImageView avatarView;

    /**
     * Pages for rank_viewPager. Both setupViewPager and setupRankingList reset it to a new empty
     * list.
     */
    private ArrayList<View> pageViews;

    /**
     * Holds the latest response. It is sorted in place and set to null by loadRanking while a
     * request runs.
     */
    private List<AppRankingList> rankingList;
    /**
     * Set by showUsers. setupRankingList does not read it.
     */
    private List<User> userList;

    /**
     * The last entry, in sorted order, whose ranking is non-zero. If a new list has no such entry,
     * the previous value is kept.
     */
    private AppRankingList myRanking;
    /**
     * Cleared the first time updateMyRanking fills the personal panel and never set back, so later
     * reloads leave that panel as it was first filled.
     */
    private boolean firstShow = true;

    private void readIntentExtras() {
        // Reads only the course; all other extras are ignored.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("chaCourse")) {
            chaCourse = (Course) bundle.getSerializable("chaCourse");
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    /**
     * Builds one ListView page for the ViewPager. Unlike setupRankingList, it removes myRanking
     * from rankingList itself before fillTopThree runs, so the header shows the list without the
     * personal entry. When rankingList is null, the pager still gets an adapter, with no pages.
     */
    private void setupViewPager() {
        pageViews = new ArrayList<>();

        if (rankingList != null) {
            View view = getLayoutInflater().inflate(R.layout.lorvivo_alllist, null);
            //去除ListVIew底部的横线
            ListView listView = (ListView) view
                    .findViewById(R.id.all_listview);
            listView.setDividerHeight(0);

            Collections.sort(rankingList, new Comparator<AppRankingList>() {

                @Override
                public int compare(AppRankingList arg0, AppRankingList arg1) {
                    // Compares arg1 to arg0, giving a descending order: counts 30 and 50 come out
                    // as 50, 30. Collections.sort is stable, so equal counts keep their incoming
                    // order.
                    return Integer.valueOf(arg1.getDidQuestionNum()).compareTo(
                            arg0.getDidQuestionNum());
                }
            });
            List<AppRankingList> listRanking = new ArrayList<>();
            // Indexes 0 to 2 are left out because fillTopThree shows them in the header. Each
            // later match with a non-zero ranking replaces myRanking.
            for (int i = 0; i < rankingList.size(); i++) {
                if (i >= 3) {
                    listRanking.add(rankingList.get(i));
                }
                if (rankingList.get(i).getRanking() != 0) {
                    myRanking = rankingList.get(i);
                }
            }
            rankingList.remove(myRanking);
            updateMyRanking();
            fillTopThree();
            RankingListAdt pageAdapter = new RankingListAdt(
                    QuestionRankinglistAct.this, null, listRanking, 0);
            listView.setAdapter(pageAdapter);
            pageViews.add(view);
        }
        ViewListPagerAdapter rankingPagerAdapter = new ViewListPagerAdapter(pageViews);
        rank_viewPager.setAdapter(rankingPagerAdapter);
        rank_viewPager.setCurrentItem(0);
        // Selecting a page calls updateMyRanking again.
        rank_viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Rebuilds the RecyclerView from rankingList. Example: counts sorted to 50, 40, 30, 20, 10,
     * with a non-zero ranking only on 20, give listRanking [20, 10] and myRanking set to the 20
     * entry. Removing that entry leaves [10], while the header shows 50, 40, 30.
     */
    private void setupRankingList() {
        pageViews = new ArrayList<>();

        if (rankingList != null) {
            Collections.sort(rankingList, new Comparator<AppRankingList>() {

                @Override
                public int compare(AppRankingList arg0, AppRankingList arg1) {
                    return Integer.valueOf(arg1.getDidQuestionNum()).compareTo(
                            arg0.getDidQuestionNum());
                }
            });
            List<AppRankingList> listRanking = new ArrayList<>();
            for (int i = 0; i < rankingList.size(); i++) {
                if (i >= 3) {
                    listRanking.add(rankingList.get(i));
                }
                if (rankingList.get(i).getRanking() != 0) {
                    myRanking = rankingList.get(i);
                }
            }
            // myRanking is taken out of listRanking only, so fillTopThree still sees the first
            // three entries and the list below does not repeat the personal entry.
            listRanking.remove(myRanking);
            updateMyRanking();
            fillTopThree();
            RankingListAdapter rankingAdapter = new RankingListAdapter(QuestionRankinglistAct.this, listRanking, 0);
            rv_rangk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rv_rangk.setAdapter(rankingAdapter);
        }
    }

    /**
     * Only onPageSelected acts. After the panel has been filled once, firstShow makes its call do
     * nothing.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int arg0) {
            updateMyRanking();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private void setDayTextColor(int textColor, int imgColor) {
        // Only the second argument is applied, as the day label's text color.
        question_ranking_day.setTextColor(imgColor);
    }

    /**
     * 列表前3名单独显示在头部
     */
    private void fillTopThree() {
        // With fewer than three entries, the remaining header slots keep their previous text. A
        // null user name is shown as "null" because of the string concatenation.
        for (int i = 0; i < rankingList.size(); i++) {
            String username = rankingList.get(i).getUserName();
            int did = rankingList.get(i).getDidQuestionNum();
            if (i >= 3)
                break;
            switch (i) {
                case 0:
                    tv_one_name.setText("" + username);
                    tv_one_number.setText("" + did);
                    break;
                case 1:
                    tv_two_name.setText("" + username);
                    tv_two_number.setText("" + did);
                    break;
                case 2:
                    tv_three_name.setText("" + username);
                    tv_three_number.setText("" + did);
                    break;
            }
        }
    }

    private void initViews() {
        setStatusBarColor();
        readIntentExtras();
        // The loading, empty, error and network states are shown over ll_loading, so this must run
        // before loadRanking calls showLoading.
        initLoadService(ll_loading);
        int width = CustomUtils.getWindowsWidth(this);
        avatarView = (RoundImageView) findViewById(R.id.perimg);
        // Example: a 1080-pixel-wide window gives a 180-by-180 avatar.
        avatarView.getLayoutParams().height = width / 6;
        avatarView.getLayoutParams().width = width / 6;
        avatarView.requestLayout();
        User myUser = HaoOuBaUtils.getUserInfo();
        // The avatar is loaded only when a user is logged in; otherwise the image view is left as
        // it is.
        if (myUser != null) {

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("https://img.example/" + myUser.getSmalImageUrl(), avatarView, new DisplayImageOptionsUtils().optionsAvatarNew());
        }
        if (chaCourse != null) {
            loadRanking();
        }
    }

    @OnClick({R.id.rank_back, R.id.tv_goto_question})
    void clicked(View view) {
        if (view.getId() == R.id.rank_back) {
            finish();
        } else if (view.getId() == R.id.tv_goto_question) {
            // Posts a TO_MY_COURSE event with no payload on the default EventBus and then closes
            // this screen.
            EventBus.getDefault().post(new MessageEvent("TO_MY_COURSE", null));
            finish();
        }
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    /**
     * showSuccess runs first, and a null or empty list then switches to the empty view.
     */
    @Override
    public void showRankingList(List<AppRankingList> appRankingLists) {
        showSuccess();
        if (appRankingLists != null && appRankingLists.size() > 0) {
            // Keeps the caller's list object, so the in-place sort in setupRankingList also
            // reorders the presenter's list.
            rankingList = appRankingLists;
            if (rankingList != null) {
                setupRankingList();
            }
        } else {
            showEmptyView();
        }
    }

    @Override
    public void showRankingError(String errorMsg, int errorCode) {
        // The message and code are not used; only the generic error state is shown.
        showError();
    }

    public void updateMyRanking() {
        // Does nothing before the pager is bound, when no personal entry exists, or once the panel
        // has been filled. A ranked user hides the go-to-questions button.
        if (rank_viewPager != null && firstShow) {
            if (myRanking != null) {
                setDayTextColor(ContextCompat.getColor(this, R.color.edu_fbu_text), ContextCompat.getColor(this, R.color.edu_fbu_text));
                tv_goto_question.setVisibility(View.GONE);
                ranking_username.setText(myRanking.getUserName() + "");
                // A count of 42 shows as "做 42 题", with the number enlarged in blue.
                ranking_number.setText(Html.fromHtml("做  <font color=\"#4488ff\"><big><big>"
                        + myRanking.getDidQuestionNum() + "</big></big></font> 题"));
                if (myRanking.getRanking() != 0) {
                    ranking_rnaks.setText(Html
                            .fromHtml("第  <font color=\"#4488ff\"><big><big>"
                                    + myRanking.getRanking()
                                    + "</big></big></font> 名"));
                } else {
                    // A zero ranking shows the no-rank text and offers the button that leads to
                    // the course questions.
                    ranking_rnaks.setText("暂无排名");
                    tv_goto_question.setVisibility(View.VISIBLE);
                }
                firstShow = false;
            }
        }

    }

    @Override
    public void showSuggestError(String errorMsg, int errorCode) {
        // Suggestion failures show the same generic error state as ranking failures.
        showError();
    }

    /**
     * 加载排行数据
     */
    public void loadRanking() {
        // rankingList is cleared before loading. When offline, the no-network view is shown and no
        // request is made. The request names the course passed in.
        rankingList = null;
        showLoading();
        if (CustomUtils.isNetWorkConnected(QuestionRankinglistAct.this)) {
            Map<String, String> params = new HashMap<>();
            // chaCourse is non-null here, because initViews calls loadRanking only when it is set.
            params.put("courseId", chaCourse.getId() + "");
            presenter.loadRankingList(params);

        } else {
            showNetworkError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SaveProblem key is removed after every result, whatever the request or result code.
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        // Passes the result to the Umeng share API so its share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_ranking;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showAppQuestions(List data) {
        // This and the following unrelated QuestionView callbacks forward to QuestionViewHelper2
        // with this activity.
        QuestionViewHelper2.showAppQuestions(this, data);
    }

    @Override
    public void showQuestionError(String info, int error) {
        QuestionViewHelper2.showQuestionError(this, info, error);
    }

    @Override
    public void showBaseList(BaseListBaen dataList) {
        QuestionViewHelper2.showBaseList(this, dataList);
    }

    @Override
    public void showReports(List data) {
        QuestionViewHelper2.showReports(this, data);
    }

    @Override
    public void showReportPaper(ReportPaperBean data) {
        QuestionViewHelper2.showReportPaper(this, data);
    }

    @Override
    public void showCourseLoadFailure(String info, int error) {
        QuestionViewHelper2.showCourseLoadFailure(this, info, error);
    }

    @Override
    public void showLibraryError(String info, int error) {
        QuestionViewHelper2.showLibraryError(this, info, error);
    }

    @Override
    public void showCourseList(List data) {
        QuestionViewHelper2.showCourseList(this, data);
    }

    @Override
    public void showAppInfo(Object response) {
        QuestionViewHelper2.showAppInfo(this, response);
    }

    @Override
    public void showSubCourseError(String info, int error) {
        QuestionViewHelper2.showSubCourseError(this, info, error);
    }

    @Override
    public void showReportError(String info, int error) {
        QuestionViewHelper2.showReportError(this, info, error);
    }

    @Override
    public void showBaseListError(String info, int error) {
        QuestionViewHelper2.showBaseListError(this, info, error);
    }

    @Override
    public void showExpertSuggestions(List data) {
        QuestionViewHelper2.showExpertSuggestions(this, data);
    }

    @Override
    public void showQuestionLibs(List data) {
        QuestionViewHelper2.showQuestionLibs(this, data);
    }

    @Override
    public void showReportSummary(List reportStatuss) {
        QuestionViewHelper2.showReportSummary(this, reportStatuss);
    }

    @Override
    public void showReportListError(String info, int error) {
        QuestionViewHelper2.showReportListError(this, info, error);
    }

    @Override
    public void showUsers(List<User> userList) {
        showSuccess();
        if (userList != null && userList.size() > 0) {
            this.userList = userList;
            if (userList != null) {
                setupRankingList();
            }
        } else {
            showEmptyView();
        }
    }

    @Override
    public void showAppInfoError(String info, int error) {
        QuestionViewHelper2.showAppInfoError(this, info, error);
    }

    @Override
    public void showSubCourses(List data) {
        QuestionViewHelper2.showSubCourses(this, data);
    }

    @Override
    public void showReportLoadError(String info, int error) {
        QuestionViewHelper2.showReportLoadError(this, info, error);
    }

    @Override
    public void showAppQuestionError(String info, int error) {
        QuestionViewHelper2.showAppQuestionError(this, info, error);
    }
}
