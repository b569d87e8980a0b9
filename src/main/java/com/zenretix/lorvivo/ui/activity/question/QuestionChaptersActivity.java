/*
 * Shows a course's chapters with practice progress and launches a practice or test session for a
 * chosen chapter, question type and count. initView reads the intent extras, then loadUserDidData
 * asks the presenter for the course. showCourse stores its chapters and calls loadChapterList,
 * which asks for progress; showUserDid passes that to renderChapters, which builds one row and one
 * Filter per chapter. Tapping a row opens the type panel (ShowScreeningListener), a type tap
 * recomputes doneCounts, and StartPracticeListener calls startQuestions. The listeners share
 * questionType, questionNum, paperStart, doneCounts, filters and isCourseMode, and
 * onActivityResult reruns the progress load.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.ScreeningTypeAdapter;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseList;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.ScreeningState;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.ui.dialog.CoursePopMenu;
import com.zenretix.lorvivo.util.anim.AnimationUtil;
import com.zenretix.lorvivo.util.anim.TouchDark;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节练习列表
 *
 */
public class QuestionChaptersActivity extends BaseActivity<CoursePresenter> implements CourseView {

    /**
     * Request parameters, rebuilt by each loader; both put the current course id as a string under
     * subcourseId.
     */
    private Map<String, Object> params = null;
    private Course course;
    private CourseList courseList;
    /**
     * Set from the intent, then by each start button (true for chap_pop_exe, false for
     * chap_pop_test); chooses the next screen in startQuestions and the doTypeId in
     * loadChapterList.
     */
    private boolean isCourseMode;
    private SpotsDialog loadingDialog;
    /**
     * Chapters from the last showCourse; stays null until a course response with chapters arrives,
     * and the subject popup checks it.
     */
    private List<Course> chapters;
    /**
     * Count chosen with the count labels, parsed from the tapped label's text and sent as
     * Zuotinum.
     */
    int questionNum = 0;
    /**
     * Selected type id: 0 for all, 1 to 5 for the groups built in renderChapters; it survives
     * between chapters so the panel can restore it.
     */
    int questionType = 0;
    /**
     * Start offset sent as PaperStart: the chapter's done count for the chosen type, or -1 after
     * the user confirms continuing a finished chapter.
     */
    int paperStart = 0;
    /**
     * Panel entries for the chapter last tapped, always starting with the all-types entry at
     * position 0.
     */
    private List<ScreeningState> screeningStates;
    /**
     * Reference time for the 1000 ms tap guard in StartPracticeListener.
     */
    long lastClickTime = 0;
    String continueLabel = "继续做题";
    private boolean loginPromptEnabled = true;
    /**
     * Built by startQuestions and read later by its network callbacks, which launch whatever
     * intent this field holds when they run.
     */
    private Intent intent;
    private List<Course> courses;
    List<SaveProblem> saveProblems;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.question_chapter_select_subject_img)
    ImageView question_chapter_select_subject_img;
    @BindView(R.id.question_chapter_select_subject)
    LinearLayout question_chapter_select_subject;
    @BindView(R.id.question_chapter_subject_name)
    TextView question_chapter_subject_name;
    @BindView(R.id.cha_num20)
    TextView cha_num20;
    @BindView(R.id.cha_num30)
    TextView cha_num30;
    @BindView(R.id.cha_num50)
    TextView cha_num50;
    @BindView(R.id.cha_num100)
    TextView cha_num100;
    /**
     * Count label now highlighted; null until CountClickListener first runs, which renderChapters
     * forces for cha_num20.
     */
    TextView selectedCountView;
    @BindColor(R.color.edu_prj_txt)
    int edutxtcl;
    @BindColor(R.color.white)
    int whitetxtcl;
    @BindView(R.id.chap_subname)
    TextView chap_subname;
    @BindView(R.id.chapter_view)
    View chapter_view;
    @BindView(R.id.chapter_contview)
    View chapter_contview;
    @BindView(R.id.chap_pop_close)
    TextView chap_pop_close;
    @BindView(R.id.chap_pop_exe)
    TextView chap_pop_exe;
    @BindView(R.id.chap_pop_test)
    TextView chap_pop_test;
    //章节列表
    private LinearLayout chapterListLayout;
    /**
     * Grid of question types inside the chapter panel; its click listener is set again on every
     * renderChapters.
     */
    private GridView screeningGrid;
    /**
     * Replaced on every chapter tap, so the grid listener always reads the entries of the last
     * tapped chapter.
     */
    private ScreeningTypeAdapter screeningAdapter;
    /**
     * Only created when the intent carried a non-empty course list; otherwise the subject button
     * does nothing.
     */
    private CoursePopMenu subjectPopup;
    private List<WrongOrColltion> wrongOrCollectionList;

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_chapter;
    }

    private void initView() {
        // Extras must be read before the rest of setup, because courseList and course decide which
        // branch runs below.
        setStatusBarColor();
        readIntentExtras();
        main_top_title.setText(BaseApplication.getContext().getString(R.string.question_chapter_practice));
        if (courseList != null) {
            courses = courseList.getCourses();
        }
        loadingDialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        chapterListLayout = (LinearLayout) findViewById(R.id.cha_listview);
        screeningGrid = (GridView) findViewById(R.id.cha_gridimg);
        chap_pop_exe.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        chap_pop_test.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        // With several courses, a popup lets the user switch. With none but a single course, the
        // selector is disabled and that course loads at once.
        if (courses != null && courses.size() != 0) {
            subjectPopup = new CoursePopMenu(this, courses, new CoursePopMenu.OnMenuActionListener() {
                @Override
                public void onCourseSelected(Course course) {
                    // Until chapters have loaded, a pick only reshows the current course's name
                    // and reloads it; after that, the picked course replaces the current one.
                    if (chapters == null) {

                        question_chapter_subject_name.setText(QuestionChaptersActivity.this.course.getName());
                    } else {
                        QuestionChaptersActivity.this.course = course;
                        question_chapter_subject_name.setText(QuestionChaptersActivity.this.course.getName());
                    }
                    loadUserDidData();
                }

                @Override
                public void RefreshimgState() {
                    refreshSubjectImage();
                }
            });
        } else {
            if (course != null) {
                question_chapter_select_subject.setEnabled(false);
                loadUserDidData();
                question_chapter_subject_name.setText(course.getName());
            }
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra is optional; a missing key leaves its field at its previous value.
            if (bundle.containsKey("AllCourse")) {
                courseList = (CourseList) bundle.getSerializable("AllCourse");
            }
            if (bundle.containsKey("chaCourse")) {
                course = (Course) bundle.getSerializable("chaCourse");
            }
            if (bundle.containsKey("isCoursetrue")) {
                isCourseMode = (Boolean) bundle.getSerializable("isCoursetrue");
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        initView();
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * One Filter per chapter row, in row order; set to null before a reload so an old panel cannot
     * use stale data.
     */
    List<Filter> filters;
    Map<Integer, Integer> doneCounts;//每个章节对应的完成题目下标

    /**
     * 加载章节列表
     */
    public void renderChapters(List<Course> chaplist, List<ProblemInfoLocalBean> forproblemList) {
        // A null chapter list builds no rows, but the type-grid and count listeners below are
        // still set.
        if (chaplist != null) {
            filters = new ArrayList<>();
            // Starts empty and only gets entries for chapters that matched a progress record.
            doneCounts = new LinkedHashMap<>();
            chapterListLayout.removeAllViews();
            for (int i = 0; i < chaplist.size(); i++) {
                View chapterView = this.getLayoutInflater().inflate(R.layout.chapter_list_item, null);
                TextView zuoti_name = (TextView) chapterView.findViewById(R.id.zuoti_name);
                TextView chater_item_isover = (TextView) chapterView.findViewById(R.id.chater_item_isover);
                TextView zuoti_context = (TextView) chapterView.findViewById(R.id.zuoti_context);
                TextView zuoti_ztstate = (TextView) chapterView.findViewById(R.id.zuoti_ztstate);
                ProgressBar p_lyout = (ProgressBar) chapterView.findViewById(R.id.chater_item_progressBar);
                zuoti_ztstate.setText("做题");
                // Each row is {questionId, typeId}; type ids 1 to 5 pick one of the five maps, and
                // other ids are dropped from every map.
                Integer[][] quess = chaplist.get(i).getQuestionIdTypes();
                Map<Integer, Integer> tidanMap = new LinkedHashMap<>();//当前单选个数
                Map<Integer, Integer> tiduoMap = new LinkedHashMap<>();//当前多选个数
                Map<Integer, Integer> tipanMap = new LinkedHashMap<>();//当前判断个数
                Map<Integer, Integer> tibuMap = new LinkedHashMap<>();//当前不定项个数
                Map<Integer, Integer> tijianeMap = new LinkedHashMap<>();//当前简答题个数
                Filter filter = new Filter();
                //封装不同类型题目map
                if (quess.length != 0) {
                    for (int k = 0; k < quess.length; k++) {
                        int pid = quess[k][0];
                        int tyid = quess[k][1];
                        if (tyid == 1) {
                            tidanMap.put(pid, tyid);
                        } else if (tyid == 2) {
                            tiduoMap.put(pid, tyid);
                        } else if (tyid == 3) {
                            tipanMap.put(pid, tyid);
                        } else if (tyid == 4) {
                            tibuMap.put(pid, tyid);
                        } else if (tyid == 5) {
                            tijianeMap.put(pid, tyid);
                        }
                    }
                    filter.setTidanMap(tidanMap);
                    filter.setTiduoMap(tiduoMap);
                    filter.setTipanMap(tipanMap);
                    filter.setTibuMap(tibuMap);
                    filter.setTijianeMap(tijianeMap);
                    filter.setQuesIdTypessize(quess.length);
                    // The chapter id becomes subid, the key that doneCounts and startQuestions use
                    // to match this filter.
                    filter.setSubid(chaplist.get(i).getId());
                    zuoti_context.setText("0 / " + quess.length);
                    p_lyout.setProgress(0);
                    p_lyout.setMax(quess.length);
                }
                // The first progress record with the same id as this chapter supplies its done
                // ids. If none matches, setInforprobm is not called and the row keeps its 0
                // progress.
                if (forproblemList != null) {
                    for (ProblemInfoLocalBean el : forproblemList) {
                        if (el.getId().equals(chaplist.get(i).getId())) {//赋值每个章节对应的做题进度以及题库
                            // Requires course to be non-null here; the record is stamped with the
                            // current course id before the filter keeps it.
                            el.setSubcourseId(course.getId());
                            filter.setInforprobm(el);
                            p_lyout.setProgress(el.getDidQuestionIds().length);
                            doneCounts.put(chaplist.get(i).getId(), el.getDidQuestionIds().length);
                            zuoti_context.setText(el.getDidQuestionIds().length + " / " + quess.length);
                            // For example, with 10 questions: 10 done shows the finished badge and
                            // redo, 4 done shows continue, and 0 done keeps the default label.
                            if (el.getDidQuestionIds().length >= quess.length) {
                                chater_item_isover.setBackgroundResource(R.drawable.question_everyday_do_over);
                                chater_item_isover.setText("已完成");
                                zuoti_ztstate.setText("重做");
                            } else if ((el.getDidQuestionIds().length < quess.length) && el.getDidQuestionIds().length != 0) {
                                zuoti_ztstate.setText("继续");
                            }
                            break;
                        }
                    }
                } else {
                    // With no progress list at all, each chapter gets an empty record for the
                    // current course, so the grid handler sees no done ids.
                    filter.setInforprobm(new ProblemInfoLocalBean(course.getId()));
                }
                filters.add(filter);
                zuoti_name.setText(chaplist.get(i).getName());
                // Each row's listener captures its own Filter, so the panel and start buttons act
                // on the tapped chapter.
                chapterView.setOnClickListener(new ShowScreeningListener(filter));
                chapterListLayout.addView(chapterView);
            }
        }
        // 题型选择监听
        screeningGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is always the all-types entry, because ShowScreeningListener adds it
                // first.
                ScreeningState state = (ScreeningState) screeningAdapter.getItem(position);
                int cus;
                int sizes;
                // Rebuilt on every type tap, so it holds counts for the newly chosen type only.
                doneCounts = new LinkedHashMap<>();
                if (filters == null) {
                    return;
                }
                // For each chapter, cus starts as the total number of done ids, or 0 when the
                // filter has no progress record.
                for (int i = 0; i < filters.size(); i++) {
                    //获取做题下标对应的每种类型完成的题库大小
                    Integer[] quess = null;
                    Map<Integer, Integer> didmaps;
                    if (filters.get(i).getInforprobm() != null) {
                        quess = filters.get(i).getInforprobm().getDidQuestionIds();
                        cus = quess.length;
                    } else {
                        cus = 0;
                    }

                    //获取不同类型的完整题库大小并且赋值
                    if (state.getTid() == 1) {
                        didmaps = filters.get(i).getTidanMap();
                        sizes = didmaps.size();
                    } else if (state.getTid() == 2) {
                        didmaps = filters.get(i).getTiduoMap();
                        sizes = didmaps.size();
                    } else if (state.getTid() == 3) {
                        didmaps = filters.get(i).getTipanMap();
                        sizes = didmaps.size();
                    } else if (state.getTid() == 4) {
                        didmaps = filters.get(i).getTibuMap();
                        sizes = didmaps.size();
                    } else if (state.getTid() == 5) {
                        didmaps = filters.get(i).getTijianeMap();
                        sizes = didmaps.size();
                    } else {
                        didmaps = filters.get(i).getSecrenmap();
                        sizes = filters.get(i).getQuesIdTypessize();
                    }
                    //刷新不同类型题目完整做题进度
                    if (position != 0) {
                        // For a specific type, only done ids found in that type's map are counted.
                        // For example, done ids {3, 7, 9} against single-choice keys {3, 9, 12}
                        // give cus = 2.
                        cus = 0;
                        if (quess != null) {
                            for (int j = 0; j < quess.length; j++) {
                                for (Map.Entry<Integer, Integer> el : didmaps.entrySet()) {
                                    // Both sides are compared as decimal strings, so equal values
                                    // match whether they are boxed Integers or not.
                                    if (String.valueOf(el.getKey()).equals(String.valueOf(quess[j]))) {
                                        cus = ++cus;
                                    }
                                }
                            }
                        }
                    }
                    // Keyed by subid; a chapter whose filter never got a subid is stored under
                    // that unset value.
                    doneCounts.put(filters.get(i).getSubid(), cus);
                }

                // Stored globally, so the next chapter panel tries to preselect the same type.
                questionType = state.getTid();
                screeningAdapter.setSelectedPosition(position);
                screeningAdapter.notifyDataSetChanged();

            }
        });
        cha_num20.setOnClickListener(new CountClickListener());
        cha_num30.setOnClickListener(new CountClickListener());
        cha_num50.setOnClickListener(new CountClickListener());
        cha_num100.setOnClickListener(new CountClickListener());
        // Calling the listener directly makes 20 the default selection and sets questionNum before
        // any tap.
        new CountClickListener().onClick(cha_num20);
    }

    // 章节点击，弹出题型选择
    private class ShowScreeningListener implements View.OnClickListener {
        Filter filter;

        public ShowScreeningListener(Filter filter) {
            this.filter = filter;
        }

        @Override
        public void onClick(View v) {
            // The panel lists all types first, then only the types this chapter has questions for.
            screeningStates = null;
            screeningStates = new ArrayList<ScreeningState>();
            screeningStates.add(new ScreeningState(0, " 全部 "));
            if (filter.getTidanMap().size() != 0) {
                screeningStates.add(new ScreeningState(1, " 单选 "));
            }
            if (filter.getTiduoMap().size() != 0) {
                screeningStates.add(new ScreeningState(2, " 多选 "));
            }
            if (filter.getTipanMap().size() != 0) {
                screeningStates.add(new ScreeningState(3, " 判断 "));
            }
            if (filter.getTibuMap().size() != 0) {
                screeningStates.add(new ScreeningState(4, " 不定项 "));
            }
            if (filter.getTijianeMap().size() != 0) {
                screeningStates.add(new ScreeningState(5, " 简答 "));
            }
            screeningAdapter = new ScreeningTypeAdapter(QuestionChaptersActivity.this, screeningStates);
            screeningGrid.setAdapter(screeningAdapter);
            // Looks for the remembered type among this chapter's entries; the all-types entry is
            // the fallback.
            int selected = 0;
            for (int k = 0; k < screeningStates.size(); k++) {
                if (screeningStates.get(k).getTid() == questionType) {
                    selected = k;
                }
            }
            screeningAdapter.setSelectedPosition(selected);
            // When the remembered type is missing here, questionType is reset and a click on
            // position 0 is simulated, so doneCounts is recomputed for all types.
            if (selected == 0 && questionType != 0) {
                questionType = 0;
                screeningGrid.performItemClick(null, 0, 0);
            }
            // The practice button passes true and the test button passes false; this flag becomes
            // isCourseMode when tapped.
            chap_pop_exe.setOnClickListener(new StartPracticeListener(filter, true));
            chapter_view.setVisibility(View.VISIBLE);
            AnimationUtil.OptAnimationShow(chapter_contview, QuestionChaptersActivity.this, R.anim.modal_in);
            chap_pop_test.setOnClickListener(new StartPracticeListener(filter, false));
        }

    }

    /**
     * 开始练习或测试的点击监听
     */
    private class StartPracticeListener implements View.OnClickListener {
        Filter filter;
        boolean isTest;
        int questionCount;
        /**
         * Always sent empty, both on the direct start and from the continue dialog.
         */
        String questionStr = "";

        public StartPracticeListener(Filter filter, boolean isTest) {
            this.filter = filter;
            this.isTest = isTest;
        }

        @Override
        public void onClick(View v) {
            // 隐藏弹窗
            chapter_view.setVisibility(View.GONE);
            // The mode is set and the panel hidden even when the tap guard below returns early.
            isCourseMode = isTest;
            long time = System.currentTimeMillis() - lastClickTime;
            // Taps within 1000 ms of lastClickTime do nothing.
            if (time <= 1000) {
                return;
            }
            // paperStart becomes this chapter's done count from doneCounts. If the chapter has no
            // entry, paperStart is 0.
            paperStart = 0;
            for (Map.Entry<Integer, Integer> done : doneCounts.entrySet()) {
                if (done.getKey().equals(filter.getSubid())) {
                    paperStart = done.getValue();
                }
            }
            // Total for the chosen type in this chapter; type 0 uses the filter's getSecrenmap
            // size.
            if (questionType == 1) {
                questionCount = filter.getTidanMap().size();
            } else if (questionType == 2) {
                questionCount = filter.getTiduoMap().size();
            } else if (questionType == 3) {
                questionCount = filter.getTipanMap().size();
            } else if (questionType == 4) {
                questionCount = filter.getTibuMap().size();
            } else if (questionType == 5) {
                questionCount = filter.getTijianeMap().size();
            } else {
                questionCount = filter.getSecrenmap().size();
            }
            // 当前完成度小于要做的题目数量
            if (paperStart != questionCount && paperStart < questionCount) {
                // The condition comes down to paperStart < questionCount. For example, 5 done of
                // 12 starts at once, while 12 of 12 asks before going on.
                startQuestions(filter, questionStr);
            } else {
                SweetAlertDialog.OnSweetClickListener listener1 = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                };
                SweetAlertDialog.OnSweetClickListener listener2 = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Continuing a finished chapter sends -1 as the start offset instead of
                        // the done count.
                        paperStart = -1;
                        startQuestions(StartPracticeListener.this.filter, questionStr);
                        sDialog.dismiss();
                    }
                };
                CustomUtils.showDefaultAlertDialog(v.getContext(),
                        "您完成该该章节（题型）所有题目，是否继续做题?", "关闭",
                        continueLabel, listener1, listener2).show();
            }

        }
    }

    /**
     * 开始做题
     */
    public void startQuestions(final Filter filter, final String questionstr) {
        // Stops silently when CustomUtils rejects the default course id, before any dialog or
        // intent is made.
        Integer userCourseId = LocalDataUtils.getInstance().getDeftCourse().getId();
        if (!CustomUtils.CourseIdIsOk(userCourseId)) {
            return;
        }
        loadingDialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        // True goes to ZgroupsActivity and false to ZproblemActivity.
        if (isCourseMode) {
            intent = new Intent(this, ZgroupsActivity.class);
        } else {
            intent = new Intent(this, ZproblemActivity.class);
        }
        loadingDialog.show();
        // All extras are taken from the shared fields at this moment; later taps do not change an
        // intent already built.
        intent.putExtra("Zuotinum", questionNum);
        intent.putExtra("Txnum", questionType);
        intent.putExtra("PaperStart", paperStart);
        intent.putExtra("Questionstr", questionstr);
        intent.putExtra("SelectMap", filter);
        // The wrong/collection list for this course and chapter is fetched first, and the launch
        // waits for its callback.
        CustomUtils.getCollectionList(QuestionChaptersActivity.this, userCourseId, course.getId(), filter.getSubid(), 0, new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onSuccess(List<WrongOrColltion> wrongOrColltions) {
                // On success, the next screen starts only for a non-empty list; an empty list only
                // closes the loading dialog.
                if (!StringUtils.isListEmpty(wrongOrColltions)) {
                    wrongOrCollectionList = wrongOrColltions;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("WrongOrColltionList", (Serializable) wrongOrCollectionList);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }
                loadingDialog.dismiss();
            }

            @Override
            protected void onFail(String message, int code, boolean isNetworkError) {
                // On failure the screen still starts, with a null WrongOrColltionList extra.
                loadingDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("WrongOrColltionList", null);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });

    }

    @Override
    public void showStudyError(String error, int code) {
        // Code 0 and code 1001 (not logged in) are handled specially; any other code shows the
        // server message.
        if (code == 0) {
            showToast("努力上传习题中！");
        } else if (code == 1001) {//没有登录
            if (!loginPromptEnabled) {
                return;
            }
            // After a successful login the course is requested again.
            CustomUtils.userLogin(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    loadUserDidData();
                }
            });
        } else {
            showToast(error);
        }
    }

    @Override
    public void showSubmitError(String error, int code) {
        showToast("数据异常");

    }

    @OnClick({R.id.main_top_back, R.id.question_chapter_select_subject, R.id.chapter_view, R.id.chap_pop_close})
    void clicked(View view) {
        // Tapping the dimmed backdrop or the close button both hide the chapter panel without
        // changing any selection.
        switch (view.getId()) {
            case R.id.main_top_back://返回
                finish();
                break;
            case R.id.question_chapter_select_subject://科目选择
                if (subjectPopup != null) {
                    subjectPopup.showAsDropDown(view);
                }
                break;
            case R.id.chapter_view://题目选择pop
                chapter_view.setVisibility(View.GONE);
                break;
            case R.id.chap_pop_close://关闭pop
                chapter_view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void refreshSubjectImage() {
        // Runs when the popup signals its state change, resetting the selector arrow image.
        StaticUtils.setImageDrawablone(question_chapter_select_subject_img, R.drawable.question_select_more);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The locally saved problem state is cleared on every return, whatever the result.
        LocalDataUtils.getInstance().removeKey("SaveProblem");
        // With RESULT_OK (-1) nothing reloads; result 0 and result 9 always reload; any other code
        // reloads only when not in course mode.
        if (resultCode != 9 && (isCourseMode || resultCode == -1)) {
            if (resultCode == 0) {
                // Clears selection and cached progress so the rebuilt rows cannot reuse old
                // filters or an old progress list.
                screeningStates = new ArrayList<ScreeningState>();
                questionType = 0;
                problemInfoList = null;
                filters = null;
                loadChapterList();
            }
        } else {
            screeningStates = new ArrayList<ScreeningState>();
            questionType = 0;
            problemInfoList = null;
            filters = null;
            loadChapterList();
        }
        // The parent handler runs after the reload request, whichever branch was taken.
        super.onActivityResult(requestCode, resultCode, data);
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
    public void showCourse(Course data) {
        if (data != null) {
            // Only a course with at least one chapter goes on; a null course or empty chapters
            // shows a data error toast.
            if (data.getChapters() != null && data.getChapters().size() > 0) {
                chapters = data.getChapters();
                if (chapters != null && chapters.size() != 0) {
                    // Stores the chapters on the current course, which must be non-null, then
                    // requests progress for them.
                    course.setChapters(chapters);
                    loadChapterList();
                } else {
                    showToast("努力上传习题中！");
                }
            } else {
                showToast("数据异常");
            }
        } else {
            showToast("数据异常");
        }
    }

    public class CountClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only one count label stays highlighted: the previous one goes back to the normal
            // text color.
            if (selectedCountView != null) {
                selectedCountView.setSelected(false);
                selectedCountView.setTextColor(edutxtcl);
            }
            view.setSelected(true);
            ((TextView) view).setTextColor(whitetxtcl);
            // Integer.valueOf on the trimmed label text, so each count label must hold a plain
            // integer.
            questionNum = Integer.valueOf(((TextView) view).getText().toString().trim());
            selectedCountView = (TextView) view;
        }
    }

    /**
     * Progress records from the last user-did response, reversed; reset to null before each
     * reload.
     */
    private List<ProblemInfoLocalBean> problemInfoList;

    /**
     * 加载章节
     */
    public void loadUserDidData() {
        // Clears the panel entries, then asks the presenter for the course; the answer comes back
        // in showCourse.
        screeningStates = new ArrayList<ScreeningState>();
        if (course != null) {
            params = new HashMap<String, Object>();
            params.put("subcourseId", "" + course.getId());
            // When offline, nothing is requested and no message is shown.
            if (CustomUtils.isNetWorkConnected(this)) {
                presenter.loadCourse(RequestParams.build(params));
            }
        }
    }

    @Override
    public void showCourseList2(List<Course> data) {

    }

    @Override
    public void showCourseError(String msg, int code) {

    }

    @Override
    public void showUserDid(UserDidBean bean) {
        // A null bean or empty chapter list keeps the previous problemInfoList, which is null
        // after a reload.
        if (bean != null) {
            if (!StringUtils.isListEmpty(bean.getChapters())) {
                problemInfoList = bean.getChapters();
                // Reversed in place. renderChapters takes the first match for each chapter, so the
                // last record sent for a chapter is the one used.
                Collections.reverse(problemInfoList);
            }
        }
        // Uses the chapters kept by showCourse; if none loaded, only the listeners are set.
        renderChapters(chapters, problemInfoList);
    }

    /**
     * 加载做题进度
     */
    public void loadChapterList() {
        if (course != null) {
            params = new HashMap<String, Object>();
            params.put("subcourseId", "" + course.getId());
            // doTypeId is 1 in course mode and 2 otherwise, matching the last start button
            // pressed.
            if (isCourseMode) {
                params.put("doTypeId", "1");
            } else {
                params.put("doTypeId", "2");
            }
            // Offline, no progress is requested and the current rows stay as they are.
            if (CustomUtils.isNetWorkConnected(this)) {
                presenter.loadUserDid(RequestParams.build(params));
            }
        }
    }
}
