/*
 * Full-screen popup for picking one profession from a left list and one or more sub-courses from a
 * right list, then storing that choice. onCreate finds the views, reads the last left position
 * from SPUtils and scrolls to it after a delay, then initData marks the saved profession and its
 * saved children from LocalDataUtils. Tapping a different left item runs changeData, which
 * restores that profession's children from the "selectcoursepro" JSON in SPUtils or falls back to
 * the first child. Saving writes the choice to LocalDataUtils and that JSON, may post a
 * REFRESH_CHART event, calls the listener and dismisses. Both adapters are built lazily by their
 * getters, which need the RecyclerViews found in onCreate.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.home.SelectProfessionalCourse;
import com.zenretix.lorvivo.entity.question.ProfessionSaveLocalBean;
import com.zenretix.lorvivo.ui.adapter.home.ProfessionChoiceLeftAdapter;
import com.zenretix.lorvivo.ui.adapter.home.ProfessionChoiceRightAdapter;
import com.blankj.utilcode.util.ObjectUtils;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 专业选择页面
 */
public class ProfessionChoicePop extends FullScreenPopupView implements View.OnClickListener {

    private static final String TAG = "ProfessionChoicePop";
    private RecyclerView rvLeft;
    private RecyclerView rvRight;
    private TextView tvName;
    private TextView tvSave;
    private ProfessionChoiceLeftAdapter professionChoiceLeftAdapter;
    private ProfessionChoiceRightAdapter professionChoiceRightAdapter;
    private Context mContext;
    private List<Course> allCourses;
    /**
     * Backs the right list; changeData gives it a new list, but the Course objects inside are
     * shared with allCourses, so their choose flags stay on those objects.
     */
    private List<Course> childCourses;
    /**
     * Overwritten from the SPUtils JSON on each changeData call; saveProfession reads the JSON
     * into its own local list instead.
     */
    private List<SelectProfessionalCourse> selectProfessionalCourseList=new ArrayList<>();
    private ProfessionSaveLocalBean professionSaveLocalBean;
    private LinearLayout llTop; //dismiss()
    private OnProfessionChooseListener onProfessionChooseListener;
    /**
     * Restored from the "LEFT_POSITION" key that changeData writes, and used only to scroll the
     * left list on open.
     */
    private int selectLeftPosition=0;
    public ProfessionChoicePop(
            Activity mContext
            , OnProfessionChooseListener onProfessionChooseListener) {
        super(mContext);
        this.mContext = mContext;
        this.onProfessionChooseListener = onProfessionChooseListener;
    }

    /**
     * Creates the left adapter on first use, giving rvLeft a vertical layout and binding the
     * adapter to it, so later calls return the same instance.
     */
    private ProfessionChoiceLeftAdapter getLeftAdapter() {
        if (professionChoiceLeftAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                    RecyclerView.VERTICAL, false);
            rvLeft.setLayoutManager(layoutManager);
            rvLeft.setHasFixedSize(true);
            rvLeft.setNestedScrollingEnabled(false);
            professionChoiceLeftAdapter = new ProfessionChoiceLeftAdapter(null);
            professionChoiceLeftAdapter.bindToRecyclerView(rvLeft);
            professionChoiceLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the profession that is already chosen is ignored, so its right-side
                    // selection is not rebuilt.
                    if (checkItemClick((Course) professionChoiceLeftAdapter.getItem(position))) {
                        changeData(position);
                    }
                }
            });
        }
        return professionChoiceLeftAdapter;
    }

    /**
     * Moves the single left choice to position, then picks which children of that profession start
     * chosen on the right.
     */
    private void changeData(int position) {
        //设置左边选择项
        for (int i = 0; i < getLeftAdapter().getData().size(); i++) {
            getLeftAdapter().getData().get(i).setChoose(false);
        }
        getLeftAdapter().getData().get(position).setChoose(true);
        getLeftAdapter().notifyDataSetChanged();
        //名字
        tvName.setText(getLeftAdapter().getData().get(position).getName());
        //设置右边选择项
        String coursepro = SPUtils.getInstance().getString("selectcoursepro");

        selectProfessionalCourseList = new Gson().fromJson(coursepro, new TypeToken<List<SelectProfessionalCourse>>() {
        }.getType());

        // Saved so the next opening of the popup scrolls back to this profession.
        SPUtils.getInstance().put("LEFT_POSITION", position);
        if (selectProfessionalCourseList != null) {

            List<Integer> list = new ArrayList<>();
            for (SelectProfessionalCourse selectProfessionalCourse : selectProfessionalCourseList
            ) {
                // Finds the saved entry whose course id equals this profession's id; if several
                // match, the last one wins.
                if (getLeftAdapter().getData().get(position).getId().equals(selectProfessionalCourse.getCourse())) {
                    list = selectProfessionalCourse.getSubCourseList();
                }
            }

            // The list is copied so the adapter gets its own list, while the Course objects stay
            // shared.
            childCourses = new ArrayList<>(getLeftAdapter().getData().get(position).getChildrens());
            int i = 0;
            for (int i1 = 0; i1 < childCourses.size(); i1++) {
                if (list.contains(childCourses.get(i1).getId())) {
                    childCourses.get(i1).setChoose(true);
                    i++;
                }
            }
            // Falls back to the first child when no saved id matches. Example: saved ids [12, 15]
            // and children 10, 12, 15 mark 12 and 15 (i = 2); saved [99] gives i = 0, so child 10
            // is marked.
            if (i == 0) {
                if(!ObjectUtils.isEmpty(childCourses)) {
                    childCourses.get(0).setChoose(true);
                }
            }

        } else {
            childCourses = new ArrayList<>(getLeftAdapter().getData().get(position).getChildrens());
            if(!ObjectUtils.isEmpty(childCourses)) {
                childCourses.get(0).setChoose(true);
            }
        }

        getRightAdapter().setNewData(childCourses);
    }

    /**
     * Returns false only when the tapped course is the one already chosen; intValue avoids
     * comparing Integer objects by identity.
     */
    private boolean checkItemClick(Course data) {
        for (Course course : getLeftAdapter().getData()) {
            if (course.isChoose()) {
                if (course.getId().intValue() == data.getId().intValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Created lazily like the left adapter, bound to rvRight with a vertical layout.
     */
    private ProfessionChoiceRightAdapter getRightAdapter() {
        if (professionChoiceRightAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            rvRight.setLayoutManager(layoutManager);
            rvRight.setHasFixedSize(true);
            rvRight.setNestedScrollingEnabled(false);
            professionChoiceRightAdapter = new ProfessionChoiceRightAdapter(null);
            professionChoiceRightAdapter.bindToRecyclerView(rvRight);
            professionChoiceRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Deselecting is refused when it would leave no child chosen; selecting is
                    // always allowed, so at least one stays chosen once one is.
                    if (professionChoiceRightAdapter.getData().get(position).isChoose()) {
                        if (getChooseCount() <= 1) {
                            //至少需要选择一个专业
                            ToastUtils.showShort("至少需要选择一个专业");
                            return;
                        }
                    }
                    professionChoiceRightAdapter.getData().get(position).setChoose(!professionChoiceRightAdapter.getData().get(position).isChoose());
                    professionChoiceRightAdapter.notifyItemChanged(position);
                }
            });
        }
        return professionChoiceRightAdapter;
    }

    /**
     * Counts the chosen items in the right adapter's current data; used by the click guard to keep
     * at least one.
     */
    private int getChooseCount() {
        int count = 0;
        for (Course course : getRightAdapter().getData()) {
            if (course.isChoose()) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvLeft = this.findViewById(R.id.rv_profession_choice_left);
        rvRight = this.findViewById(R.id.rv_profession_choice_right);
        tvName = this.findViewById(R.id.tv_profession_choice_name);
        tvSave = this.findViewById(R.id.tv_profession_choice_save);
        llTop = this.findViewById(R.id.ll_profession_choice_top);
        tvSave.setOnClickListener(this);
        llTop.setOnClickListener(this);
        // Defaults to 0 when no position has been saved yet.
        selectLeftPosition=SPUtils.getInstance().getInt("LEFT_POSITION",0);
        // The Runnable runs only after the delay, so initData below has already filled the left
        // adapter before the scroll happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rvLeft.smoothScrollToPosition(selectLeftPosition);
            }
        }, 200);

        initData();
    }

    private void initData() {

        // With no saved choice, the first profession and its first child are chosen; otherwise the
        // saved profession is matched by id and its saved children are marked.
        allCourses = LocalDataUtils.getInstance().getCourseList();
        professionSaveLocalBean = LocalDataUtils.getInstance().getProfessionChoose();
        if (professionSaveLocalBean == null) {
            allCourses.get(0).setChoose(true);
            childCourses = new ArrayList<>(allCourses.get(0).getChildrens());
            if(!ObjectUtils.isEmpty(childCourses)) {
                childCourses.get(0).setChoose(true);
            }
        } else {
            if (allCourses != null && allCourses.size() > 0) {
                for (int i = 0; i < allCourses.size(); i++) {
                    if (professionSaveLocalBean != null && professionSaveLocalBean.getProfession() != null
                            && allCourses.get(i).getId() != null && professionSaveLocalBean.getProfession().getId() != null
                            && allCourses.get(i).getId().intValue() == professionSaveLocalBean.getProfession().getId().intValue()) {
                        allCourses.get(i).setChoose(true);
                        tvName.setText(allCourses.get(i).getName());
                        // Unlike changeData, this uses the profession's own child list without
                        // copying it.
                        childCourses = allCourses.get(i).getChildrens();

                        List<Integer> list = new ArrayList<>();
                        for (Course course : professionSaveLocalBean.getChildCourses()
                        ) {
                            list.add(course.getId());
                        }
                        if (!ObjectUtils.isEmpty(childCourses)) {

                            int i1 = 0;
                            for (int i2 = 0; i2 < childCourses.size(); i2++) {
                                if (list.contains(childCourses.get(i2).getId())) {
                                    childCourses.get(i2).setChoose(true);
                                    i1++;
                                }
                            }
                            // Same fallback as changeData: if none of the saved child ids exist
                            // any more, the first child is chosen.
                            if (i1 == 0) {
                                if(!ObjectUtils.isEmpty(childCourses)) {
                                    childCourses.get(0).setChoose(true);
                                }
                            }
                        }

                        break;
                    }
                }

            }
        }

        // The adapters are filled only after all choose flags are set, so the first draw already
        // shows the selection.
        getLeftAdapter().setNewData(allCourses);
        getRightAdapter().setNewData(childCourses);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_select_profession_pop;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_profession_choice_top: //返回键退出
                dismiss();
                break;
            case R.id.tv_profession_choice_save:  //保存专业选择
                saveProfession();
                break;
            default:
                break;
        }
    }

    private void saveProfession() {

        ProfessionSaveLocalBean pb = new ProfessionSaveLocalBean();
        // The first chosen left course becomes both the saved profession and the default course
        // that the rest of this method reads.
        for (Course course : getLeftAdapter().getData()) {
            if (course.isChoose()) {
                pb.setProfession(course);
                LocalDataUtils.getInstance().setDeftCourse(course);
                break;
            }
        }
        // Only for default course id 491, the chosen child ids are also mapped to matching
        // CourseNew entries from LocalDataUtils and saved separately.
        if (LocalDataUtils.getInstance().getDeftCourse().getId() == 491){
            List<Integer> list = new ArrayList<>();
            for (Course course : getRightAdapter().getData()) {
                if (course.isChoose()) {
                    list.add(course.getId());
                }
            }
            List<CourseNew> courselist = new ArrayList<>();
            List<CourseNew> courseNewList = LocalDataUtils.getInstance().getCourseNewList();
              for (CourseNew courseNew : courseNewList){
                if (list.contains(courseNew.getId())){
                    courselist.add(courseNew);
                }
              }
            pb.setZkChildCourses(courselist);
        }
        // Every chosen child in the right list is saved; the click guard keeps this list from
        // being empty.
        List<Course> childCoursesList = new ArrayList<>();
        for (Course course : getRightAdapter().getData()) {
            if (course.isChoose()) {
                childCoursesList.add(course);
            }
        }
        pb.setChildCourses(childCoursesList);

        List<SelectProfessionalCourse> selectProfessionalCourseList = new ArrayList<>();

           //获取保存在本地的
            String coursepro = SPUtils.getInstance().getString("selectcoursepro");

            selectProfessionalCourseList = new Gson().fromJson(coursepro, new TypeToken<List<SelectProfessionalCourse>>() {
            }.getType());
        // Replaces this profession's entry in the per-profession JSON. Example: stored [{course 5,
        // subs [1, 2]}], default course 5 and chosen child 3 give [{course 5, subs [3]}]. When
        // Gson finds nothing stored, a new one-entry list is written instead.
        if (selectProfessionalCourseList != null){
            for (int i=0;i<selectProfessionalCourseList.size();i++){
                if (LocalDataUtils.getInstance().getDeftCourse().getId().equals(selectProfessionalCourseList.get(i).getCourse())){
                    selectProfessionalCourseList.remove(i);
                }
            }
            SelectProfessionalCourse selectProfessionalCourse = new SelectProfessionalCourse();
            selectProfessionalCourse.setCourse(LocalDataUtils.getInstance().getDeftCourse().getId());
            List<Integer> sublist=new ArrayList<>();
            for (Course curCourse:childCoursesList){
                sublist.add(curCourse.getId());
            }
            selectProfessionalCourse.setSubCourseList(sublist);
            selectProfessionalCourseList.add(selectProfessionalCourse);

            SPUtils.getInstance().put("selectcoursepro", new Gson().toJson(selectProfessionalCourseList));
        }else {
            List<SelectProfessionalCourse> newselectProfessionalCourseList = new ArrayList<>();
            SelectProfessionalCourse selectProfessionalCourse = new SelectProfessionalCourse();
            selectProfessionalCourse.setCourse(LocalDataUtils.getInstance().getDeftCourse().getId());
            List<Integer> sublist=new ArrayList<>();
            for (Course curCourse:childCoursesList){
                sublist.add(curCourse.getId());
            }
            selectProfessionalCourse.setSubCourseList(sublist);
            newselectProfessionalCourseList.add(selectProfessionalCourse);
            SPUtils.getInstance().put("selectcoursepro", new Gson().toJson(newselectProfessionalCourseList));

        }

        LocalDataUtils.getInstance().setProfessionChoose(pb);

        {//如果已经下载过，发送刷新事件
            // The key joins "LAST_DOWN_LOAD_TIME", the user id and the default course id; a
            // REFRESH_CHART event is posted only when this value is non-empty and not "default".
            String downtime = LocalDataUtils.getInstance().getValueForApplication("LAST_DOWN_LOAD_TIME" + HaoOuBaUtils.getUserId() + LocalDataUtils.getInstance().getDeftCourse().getId());
            if (!TextUtils.isEmpty(downtime) && !"default".equals(downtime)) {
                EventBus.getDefault().post(new MessageEvent("REFRESH_CHART", null));
            }
        }

        // The listener is optional; the popup is dismissed whether or not one was given.
        if (onProfessionChooseListener != null) {
            onProfessionChooseListener.onProfessionChoose();
        }
        dismiss();
    }

    /**
     * Called once after a save has been stored, just before the popup closes.
     */
    public interface OnProfessionChooseListener {
        void onProfessionChoose();
    }
}
