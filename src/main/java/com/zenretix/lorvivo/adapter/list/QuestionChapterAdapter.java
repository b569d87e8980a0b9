/*
 * Adapter for a ListView that shows one row per chapter in the supplied list, each row holding a
 * title and three buttons. Each button checks at click time whether a user is logged in. If so, it
 * builds a Course from the row's sub-course id and name and starts a question screen, also passing
 * the parent course given to the constructor. If not, it shows a login popup. Two buttons open the
 * same test pager, one of them adding a materiaProper extra of 2. The third button opens a
 * training screen and is shown only for chapters whose chapter count is above zero.
 */
package com.zenretix.lorvivo.adapter.list;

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

public class QuestionChapterAdapter extends BaseAdapter {
    private User user;
    private Activity activity;
    private List<CourseNew> chapters;
    private List<ProblemInfoLocalBean> problems;
    private ChildClickListener childListener;
    /**
     * Parent course that every button launch sends as the "zkidCourse" extra, next to the row's
     * own sub-course sent as "idCourse".
     */
    private CourseNew course;

    public void setChildListener(ChildClickListener childAdptClick) {
        this.childListener = childAdptClick;
    }

    public QuestionChapterAdapter(Activity context, List<CourseNew> chaplist, List<ProblemInfoLocalBean> forproblemList, CourseNew idCourse) {
        // Login state is read once here, but the click handlers ask HaoOuBaUtils again on each
        // tap, so a login or logout after construction still takes effect.
        user = HaoOuBaUtils.getUserInfo();
        activity = context;
        chapters = chaplist;
        problems = forproblemList;
        course = idCourse;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and has its views looked up. A recycled row gets its
        // ViewHolder back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.question_list_item, parent, false);
            holder.title = convertView.findViewById(R.id.q_item_title);
            holder.testButton = convertView.findViewById(R.id.q_item_test);
            holder.doButton = convertView.findViewById(R.id.q_item_zuoti);
            holder.exerciseButton = convertView.findViewById(R.id.q_item_lianxi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches must set visibility because a recycled row may still carry the state of
        // the chapter it showed before. INVISIBLE keeps the button's space, so row layouts stay
        // aligned.
        if (chapters.get(position).getChapterCount() > 0) {
            holder.exerciseButton.setVisibility(View.VISIBLE);
        } else {
            holder.exerciseButton.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(chapters.get(position).getSubCourseName());
        // Listeners are replaced on every bind, so a recycled row's buttons act on the position it
        // shows now, not the one it was created for.
        holder.testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HaoOuBaUtils.getUserInfo() != null) {
                    Course course = new Course();
                    // The Course built here carries only the chapter's sub-course id and name, for
                    // the "idCourse" extra.
                    course.setId(chapters.get(position).getSubCourseId());
                    course.setName(chapters.get(position).getSubCourseName());
                    activity.startActivity(new Intent(activity, QuestionTestPagerActivity.class).putExtra("idCourse", course).putExtra("zkidCourse", QuestionChapterAdapter.this.course));
                } else {
                    showLoginPrompt();
                }
            }
        });
        holder.doButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HaoOuBaUtils.getUserInfo() != null) {
                    Course course = new Course();
                    course.setId(chapters.get(position).getSubCourseId());
                    course.setName(chapters.get(position).getSubCourseName());
                    // Same launch as the test button, with the extra materiaProper value 2 that
                    // the pager screen receives.
                    activity.startActivity(new Intent(activity, QuestionTestPagerActivity.class).putExtra("idCourse", course).putExtra("materiaProper", 2).putExtra("zkidCourse", QuestionChapterAdapter.this.course));
                } else {
                    showLoginPrompt();
                }
            }
        });
        holder.exerciseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HaoOuBaUtils.getUserInfo() != null) {
                    Course course = new Course();
                    course.setId(chapters.get(position).getSubCourseId());
                    course.setName(chapters.get(position).getSubCourseName());
                    // Opens the training screen instead of the pager. The button is only visible
                    // when getChapterCount() is above zero.
                    activity.startActivity(new Intent(activity, ZKQuestionTrainActivity.class).putExtra("idCourse", course).putExtra("zkidCourse", QuestionChapterAdapter.this.course));
                } else {
                    showLoginPrompt();
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView title;
        View testButton;
        View doButton;
        View exerciseButton;
    }

    public interface ChildClickListener {

        void onChildClick(View childView, int position);
    }

    /**
     * Shows the login popup, with its message taken from the person_course string resource, for
     * any button tapped while no user is logged in.
     */
    private void showLoginPrompt() {
        CustomUtils.showLoginPop(activity,activity.getResources().getString(R.string.person_course));
    }
}
