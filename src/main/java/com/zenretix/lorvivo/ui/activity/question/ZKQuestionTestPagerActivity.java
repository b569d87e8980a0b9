/*
 * Lists the question papers for one subject and opens a paper either to practise it or to search
 * for a way to unlock it. The launching intent supplies the course tree, a preselected subject, a
 * materiaProper mode and optional ids; the mode selects the title, the request parameters and the
 * row layout. The subject comes from a dropdown built from the course's children, which reloads on
 * each change, or from selectCourse at start. getPagerList sends the request through
 * QuestionPersenter, whose callbacks fill the RecyclerView, show empty or error states, or start a
 * login on code 1001 and then retry. Each row builds a Filter of question types and counts, which
 * is passed with the paper to the practice screen.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.api.persenter.QuestionPersenter;
import com.zenretix.lorvivo.api.view.IQuestionView;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.Paper;
import com.zenretix.lorvivo.ui.activity.course.ZkSearchResultActivity;
import com.zenretix.lorvivo.ui.dialog.CourseItemMenu;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.other.CustomGridView;
import com.zenretix.lorvivo.widget.other.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库（章节）
 *
 */
public class ZKQuestionTestPagerActivity extends BaseActivity<QuestionPersenter> implements IQuestionView {
    @BindView(R.id.question_select_subject_img)
    ImageView question_select_subject_img;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.question_subject_name)
    TextView question_subject_name;
    //试题列表
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    //返回按钮
    @BindView(R.id.tp_back)
    View tp_back;
    @BindView(R.id.paperseltype_view)
    View paperseltype_view;

    /**
     * Course whose children fill the subject dropdown.
     */
    private Course allCourse;
    /**
     * The currently chosen subject; getPagerList shows an error instead of loading while this is
     * null.
     */
    private Course idCourse;
    private CustomGridView paper_gridimg;
    private Map<String, String> pMap = null;
    private LoadingHelper lohelper;
    private List<Paper> pagerlist;
    private User user;
    /**
     * Mode from the extra of the same name, defaulting to 1. Modes 1 and 2 send a PaperTypeId of 1
     * and 4, and any other value sends materiaProper itself; mode 1 also selects the row layout
     * with the free marker.
     */
    int materiaProper = 1;

    private CourseItemMenu couiItemMenu;
    /**
     * Not read here except to be passed unchanged to the practice screen.
     */
    private CourseNew zkidCourse = null;
    /**
     * When non-zero, this overrides the chosen subject's id in every request.
     */
    private int subcourseId = 0;

    /**
     * Checked on a 1001 failure; while it is true, a login is started, and when it is false the
     * failure is ignored.
     */
    private boolean isFirstLoadDataFial = true;
    /**
     * Filters built as rows bind; recreated as an empty list on each loadView.
     */
    List<Filter> sFilters;

    @BindColor(R.color.lorvivo_forget_txt)
    int edutxtcl;
    @BindColor(R.color.white)
    int whitetxtcl;

    /**
     * Subject preselected by the caller; used when no course tree is given, and as the search text
     * for locked papers.
     */
    CourseNew selectCourse;

    @Override
    protected int getLayoutId() {
        return R.layout.zk_lorvivo_test_pager;
    }

    @Override
    protected QuestionPersenter createPresenter() {
        return new QuestionPersenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initExtras();
        // Created before initData, which registers the retry listener and may start loading.
        lohelper = new LoadingHelper(this, this.findViewById(R.id.load_view));
        initData();
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("chaCourse")) {
                allCourse = (Course) extras.getSerializable("chaCourse");
            }
            if (extras.containsKey("selectCourse")) {
                this.selectCourse = (CourseNew) extras.getSerializable("selectCourse");
            }
            if (extras.containsKey("materiaProper")) {
                // The values are cast from Serializable to Integer, so these extras must hold
                // Integer objects.
                materiaProper = (Integer) extras.getSerializable("materiaProper");
            }
            if (extras.containsKey("zkidCourse")) {
                this.zkidCourse = (CourseNew) extras.getSerializable("zkidCourse");

            }
            if (extras.containsKey("subcourseId")) {
                this.subcourseId = (Integer)  extras.getSerializable("subcourseId");

            }
        }
    }

    //绑定控件点击事件  并处理相应的点击事件
    @OnClick({
            R.id.main_top_back,
            R.id.question_select_subject
    })
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.question_select_subject:
                // The menu exists only when a course tree was passed; otherwise tapping the
                // selector does nothing.
                if (couiItemMenu != null) {
                    couiItemMenu.showAsDropDown(v);
                    // Switches the arrow image while the dropdown is open; the menu's
                    // RefreshimgState callback restores it.
                    StaticUtils.setImageDrawabltwo(question_select_subject_img, R.drawable.question_select_back, R.drawable.zk_question_select_more);
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Discards the saved problem state whenever any activity started from here returns.
        LocalDataUtils.getInstance().removeKey("SaveProblem");
    }

    private void initData() {

        // Hides the paper type selector for every mode except 0.
        if (materiaProper != 0)
            paperseltype_view.setVisibility(View.GONE);


        if(materiaProper==1){
            main_top_title.setText(BaseApplication.getInstance().getString(R.string.
                    question_bank));
        }else  if(materiaProper==2){
            main_top_title.setText(BaseApplication.getInstance().getString(R.string.
                    paper_ccviewcontext));
        }else  if(materiaProper==3){
            main_top_title.setText(BaseApplication.getInstance().getString(R.string.
                    paper_ytviewcontext));
        }

        if (materiaProper == 7) {
            question_subject_name.setText("会计电算化");
        }
        if (allCourse != null && allCourse.getChildrens() != null) {
            // Each subject picked in the dropdown arrives through RefreshSelectSub.
            couiItemMenu = new CourseItemMenu(this, allCourse.getChildrens(), new CourseItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshSelectSub(Course course) {
                    //课程未选中或切换课程时 开始加载数据
                    if (idCourse == null || !course.getId().equals(idCourse.getId())) {
                        idCourse = course;
                        question_subject_name.setText(idCourse.getName() + "");
                        getPagerList();
                    }
                }

                @Override
                public void RefreshimgState() {
                    setImgState();
                }

            });
        } else if (selectCourse != null){
            // Without a course tree, the preselected subject's id and name are wrapped in a Course
            // so the same loading path can run.
            Course course = new Course();
            course.setId(selectCourse.getSubCourseId());
            course.setName(selectCourse.getSubCourseName());
            idCourse = course;
            question_subject_name.setText(idCourse.getName() + "");
            getPagerList();
        }

        // The retry button repeats the same request built from the current subject and mode.
        lohelper.setListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                getPagerList();
            }
        });
    }

    private void setImgState() {
        StaticUtils.setImageDrawablone(question_select_subject_img, R.drawable.zk_question_select_more);
    }

    /**
     * 加载试题列表
     */
    public void getPagerList() {
        // Loading is shown first, so a null subject ends in the error state rather than leaving
        // the old list visible.
        lohelper.showLoading();
        if (idCourse == null) {
            lohelper.showError("");
            return;
        }
        pMap = new HashMap<String, String>();
        // For example, a subcourseId of 12 from the extras sends subcourseId=12 whichever subject
        // is chosen.
        if(this.subcourseId != 0)
            pMap.put("subcourseId", this.subcourseId + "");
        else
            pMap.put("subcourseId", idCourse.getId() + "");

        // For example, mode 2 sends PaperTypeId=4, while mode 3 sends materiaProper=3 and no
        // PaperTypeId.
        if(materiaProper==1){
            pMap.put("PaperTypeId","1");
        }else if(materiaProper==2){
            pMap.put("PaperTypeId","4");

        }else{
            pMap.put("materiaProper", materiaProper + "");
        }

        // Requires stored user info, since its account is read without a null check.
        pMap.put("account", LocalDataUtils.getInstance().getUserInfo().getAccount());
        presenter.getPaperQuestionIdTypes(pMap);
    }

    @Override
    public void getPaperQuestionIdTypesSuc(BaseListBaen bean) {

        // A null reply is treated as an error, not as an empty list.
        if (bean == null){
            lohelper.showError("");
            return;
        }
        if (StringUtils.isListEmpty(bean.papers)) {
            lohelper.showEmptyData("暂无试题！\n " +
                    "我们正在召唤外星导师来帮忙！");
        } else {
            pagerlist = bean.papers;
            loadView(pagerlist);
            lohelper.HideLoading(View.GONE);
        }
    }

    @Override
    public void getPaperQuestionIdTypesFail(String msg, int code) {
        // 1001: login required, log in again and reload
        if (code == 1001) {
            // Once isFirstLoadDataFial is false, the failure is dropped and the loading view keeps
            // its current state.
            if (!isFirstLoadDataFial)
                return;
            // After a successful login, the callback reruns getPagerList with the same subject and
            // mode.
            CustomUtils.userLogin(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    getPagerList();
                }
            });
        } else {
            lohelper.showError(msg + "(" + code + ")");
        }
    }

    public void loadView(List<Paper> pagerlist) {

        // sFilters is recreated for each new adapter and then grows as rows bind.
        sFilters = new ArrayList<>();
        user = LocalDataUtils.getInstance().getUserInfo();
        int resId = 0;
        // Mode 1 uses its own row layout with the free marker; every other mode shares the second
        // layout.
        if(materiaProper==1){
            resId = R.layout.zk_zuoti_persnal_item;
        }else{
            resId = R.layout.zuoti_persnal_item_cc;
        }
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<Paper, BaseViewHolder>(resId, pagerlist) {
            @Override
            protected void convert(final BaseViewHolder helper, final Paper item) {

                RelativeLayout rl_root_view = helper.getView(R.id.rl_root_view);
                TextView zuoti_mf = null;
                // zuoti_mf is looked up only in mode 1; in other modes it stays null, and the
                // free/paid badge branch below is skipped.
                if(materiaProper==1){
                    zuoti_mf = helper.getView(R.id.zuoti_mf);
                }else if(materiaProper==2){
                    // Modes 2 and 3 put a mode-specific icon on the right of the badge text.
                    Drawable drawable = getResources().getDrawable(R.drawable.zk_paper_item_lnzt);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    TextView chater_item_isover = helper.getView(R.id.chater_item_isover);
                    chater_item_isover.setCompoundDrawables(null, null, drawable, null);
                }else if(materiaProper==3){
                    Drawable drawable = getResources().getDrawable(R.drawable.zk_paper_item_yt);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    TextView chater_item_isover = helper.getView(R.id.chater_item_isover);
                    chater_item_isover.setCompoundDrawables(null, null, drawable, null);
                }
                TextView zuoti_name = helper.getView(R.id.zuoti_name);
                TextView chater_item_isover = helper.getView(R.id.chater_item_isover);
                TextView zuoti_context = helper.getView(R.id.zuoti_context);
                TextView zuoti_bugtxt = helper.getView(R.id.zuoti_bugtxt);


                // Each entry is a [type, count] pair; for example, {{1,20},{2,5}} gives the map
                // {1=20, 2=5} in that order and a size of 2.
                Integer[][] questionIdTypes = item.getQuestionIdTypes();

                zuoti_context.setText(item.getPaper().getIntroduction());
                zuoti_name.setText(item.getPaper().getPaperName());

                // A LinkedHashMap keeps the server's type order; if a type repeats, its last count
                // wins while the size still counts every pair.
                Map<Integer, Integer> secrenmap = new LinkedHashMap<>();
                Filter filter = new Filter();
                for (int i = 0; i < questionIdTypes.length; i++) {

                    Integer[] iddnumber = questionIdTypes[i];
                    int type = iddnumber[0];
                    int count = iddnumber[1];
                    secrenmap.put(type, count);
                }
                filter.setSecrenmap(secrenmap);
               filter.setSubid(item.getId());
                filter.setQuesIdTypessize(questionIdTypes.length);
                sFilters.add(filter);

                // Rows are recycled, so the first bind stores the badge's layout text and
                // background in its tag; later binds of non-free papers restore them after a free
                // paper has changed them.
                if (chater_item_isover.getTag() == null) {
                    chater_item_isover.setTag(new Object[]{chater_item_isover.getText(), chater_item_isover.getBackground()});
                }
                // In mode 1, state 4 marks a free paper: the free marker and free badge are shown
                // and the buy text is hidden.
                if (item.getPaper().getState() == 4 && materiaProper==1 && zuoti_mf != null) {
                    zuoti_mf.setVisibility(View.VISIBLE);
                    zuoti_bugtxt.setVisibility(View.GONE);
                    chater_item_isover.setText(BaseApplication.getInstance().getString(R.string.
                            question_study_do_free));
                    chater_item_isover.setBackgroundResource(R.drawable.zk_question_everyday_do_over);
                } else if (zuoti_mf != null) {
                    Object[] original = (Object[]) chater_item_isover.getTag();
                    zuoti_mf.setVisibility(View.GONE);
                    zuoti_bugtxt.setVisibility(View.VISIBLE);
                    chater_item_isover.setText((CharSequence) original[0]);
                    chater_item_isover.setBackground((Drawable) original[1]);
                }

                // Bought papers open the practice screen; other papers open a search for the
                // subject name, where the user can look for a way to unlock them.
                if (item.getPaper().getIsBuy() == 1) {
                    rl_root_view.setOnClickListener(new OnClikedChatper(item.getPaper(), filter));

                    zuoti_bugtxt.setText(BaseApplication.getInstance().getString(R.string.
                            question_study_do));

                } else {
                    zuoti_bugtxt.setText(BaseApplication.getInstance().getString(R.string.
                            question_unlock));
                    rl_root_view.setOnClickListener(view -> {
                        try {
                            // The search text prefers the preselected subject's name and falls
                            // back to the chosen subject's name.
                            startActivityForResult(new Intent(ZKQuestionTestPagerActivity.this, ZkSearchResultActivity.class).putExtra("searchText", selectCourse != null ? selectCourse.getSubCourseName() : idCourse.getName()), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }

            }

        };
        rvList.setAdapter(baseQuickAdapter);
    }

    /**
     * Click handler for a bought paper that carries the paper and its question type filter.
     */
    public class OnClikedChatper implements View.OnClickListener {
        Paper paper;
        Filter filter;

        public OnClikedChatper(Paper paper, Filter filter) {
            this.paper = paper;
            this.filter = filter;

        }

        @Override
        public void onClick(View view) {

            // Starts the practice screen with the paper, filter and zkidCourse, then closes this
            // list.
            startActivityForResult(new Intent(ZKQuestionTestPagerActivity.this, QuestionTestInterfaceActivity.class)
                    .putExtra("Paper", paper).putExtra("Filter", filter)
                    .putExtra("zkidCourse", zkidCourse), 1);
            finish();
        }
    }


}
