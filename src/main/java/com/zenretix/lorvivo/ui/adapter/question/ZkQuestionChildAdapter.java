/*
 * Adapter for the second level of the question bank, with one row per sub-course in chaplist. Each
 * row has three buttons that open a test, a material-based test or a chapter practice screen.
 * getView recycles rows through ViewHolder and shows the practice button only when the sub-course
 * has chapters. It also rebinds the three click listeners for the row's position on every call.
 * Each listener checks for a logged-in user at click time and builds a Course from the sub-course
 * id and name. It then starts the target Activity with that Course and the parent idCourse, or
 * shows the login popup when there is no user.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.ui.activity.question.QuestionTestPagerActivity;
import com.zenretix.lorvivo.ui.activity.question.ZKQuestionTrainActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.List;

/**
 * 题库二级适配器
 *
 */
public class ZkQuestionChildAdapter extends BaseAdapter {

    private List<CourseNew> chaplist;
    private List<ProblemInfoLocalBean> forproblemList;
    private Activity mcontext;
    private CourseNew idCourse;
    /**
     * Read once when the adapter is created. The click handlers call HaoOuBaUtils.getUserInfo
     * again, so a login made after construction is seen there.
     */
    private User user = HaoOuBaUtils.getUserInfo();
    /**
     * 练习
     */
    private QuestionChildAdptClick childAdptClick;

    /**
     * The lists are kept by reference, so changes the caller makes to chaplist appear after
     * notifyDataSetChanged. The context must be an Activity because it starts screens directly.
     */
    public ZkQuestionChildAdapter(Activity context, List<CourseNew> chaplist,
                                  List<ProblemInfoLocalBean> forproblemList, CourseNew idCourse) {
        mcontext = context;
        this.chaplist = chaplist;
        this.forproblemList = forproblemList;
        this.idCourse = idCourse;
    }

    public void setQuestionChildAdptClick(
            QuestionChildAdptClick questionChildAdptClick) {
        this.childAdptClick = questionChildAdptClick;
    }

    @Override
    public int getCount() {
        return chaplist.size();
    }

    @Override
    public Object getItem(int position) {
        return chaplist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Inflates the layout and caches its child views only for a new row; a recycled row reuses
        // the ViewHolder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.question_list_item, parent, false);
            holder.q_item_title = (TextView) view.findViewById(R.id.q_item_title);
            holder.q_item_test = view.findViewById(R.id.q_item_test);
            holder.q_item_zuoti = view.findViewById(R.id.q_item_zuoti);
            holder.q_item_lianxi = view.findViewById(R.id.q_item_lianxi);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();

        }

        // INVISIBLE rather than GONE keeps the practice button's space, so rows with and without
        // chapters keep the same layout.
        if (chaplist.get(position).getChapterCount() >0) {
            holder.q_item_lianxi.setVisibility(View.VISIBLE);
        } else {
            holder.q_item_lianxi.setVisibility(View.INVISIBLE);
        }
        holder.q_item_title.setText(chaplist.get(position).getSubCourseName());

        // Listeners are set anew on every bind so that a recycled row captures its current final
        // position, not the position it was first built for.
        holder.q_item_test.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HaoOuBaUtils.getUserInfo() != null) {
                    Course Deftlac = new Course();
                    Deftlac.setId(chaplist.get(position).getSubCourseId());
                    Deftlac.setName(chaplist.get(position).getSubCourseName());
                    // Plain test launch: the sub-course goes as idCourse and the parent course as
                    // zkidCourse.
                    mcontext.startActivity(new Intent(mcontext, QuestionTestPagerActivity.class)
                            .putExtra("idCourse", Deftlac).putExtra("zkidCourse", idCourse));
                } else {
                    ShowPopForLogin();
                }
            }
        });
        holder.q_item_zuoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HaoOuBaUtils.getUserInfo() != null) {
                    Course Deftlac = new Course();
                    Deftlac.setId(chaplist.get(position).getSubCourseId());
                    Deftlac.setName(chaplist.get(position).getSubCourseName());
                    // Opens the same screen as the test button; setting materiaProper to 2 is the
                    // only difference.
                    mcontext.startActivity(new Intent(mcontext, QuestionTestPagerActivity.class)
                            .putExtra("idCourse", Deftlac).putExtra("materiaProper", 2).
                                    putExtra("zkidCourse", idCourse));
                } else {
                    ShowPopForLogin();
                }
            }
        });
        holder.q_item_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HaoOuBaUtils.getUserInfo() != null) {
                    Course Deftlac = new Course();
                    Deftlac.setId(chaplist.get(position).getSubCourseId());
                    Deftlac.setName(chaplist.get(position).getSubCourseName());
                    // Practice opens ZKQuestionTrainActivity with the same two extras as the test
                    // button.
                    mcontext.startActivity(new Intent(mcontext, ZKQuestionTrainActivity.class)
                            .putExtra("idCourse", Deftlac).putExtra("zkidCourse", idCourse));
                } else {
                    ShowPopForLogin();
                }
            }
        });

        return view;
    }

    /**
     * Shows the login popup with the person_course string as its message; all three buttons share
     * it.
     */
    private void ShowPopForLogin() {
        CustomUtils.showLoginPop(mcontext, mcontext.getResources().getString(R.string.person_course));
    }


    public class ViewHolder {
        TextView q_item_title;
        View q_item_test;
        View q_item_zuoti;
        View q_item_lianxi;
    }

    /**
     * Callback a host can register through setQuestionChildAdptClick, receiving the clicked view
     * and the row position.
     */
    public interface QuestionChildAdptClick {
        void onClickToExercise(View view, int position);
    }
}
