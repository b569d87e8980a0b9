/*
 * Binds the knowledge points of one chapter inside a chapter row, showing each point's done and
 * total counts, a play icon for points with a video, and a divider under every row but the last.
 * It holds the owning CourseChapterAdapter, the chapter and the chapter's Filter, which its two
 * click listeners read when a title or action is tapped.
 */
package com.zenretix.lorvivo.course.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.KnowledgePointBean;

import java.util.List;

class KnowledgePointAdapter extends BaseListAdapter<KnowledgePointBean> {
    final CourseChapterAdapter chapterAdapter;
    /**
     * The chapter whose points are shown, not the enclosing course; passed on unchanged to action
     * clicks.
     */
    final Course course;
    final Filter filter;

    KnowledgePointAdapter(final CourseChapterAdapter chapterAdapter, int layoutResId, List data, final Course course, final Filter filter) {
        super(layoutResId, data);
        this.chapterAdapter = chapterAdapter;
        this.course = course;
        this.filter = filter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final KnowledgePointBean item) {
        TextView mName = helper.getView(R.id.tv_knowledge_name);
        TextView mPlay = (RTextView) helper.getView(R.id.tv_knowledge_play);
        TextView mTvNum = helper.getView(R.id.tv_knowledge_num);
        TextView mTvTotal = helper.getView(R.id.tv_knowledge_total);
        ProgressBar mProgressBar = helper.getView(R.id.chater_item_progressBar);
        final RTextView action = helper.getView(R.id.tv_knowledge_action);

        mName.setText(item.getTitle());
        mTvTotal.setText(item.getAllQuestionNum() + "");

        mProgressBar.setMax(item.getAllQuestionNum());

        // Done counts above the total are capped. Example: 15 done of 10 shows "10/" and a full
        // bar; 4 of 10 shows "4/".
        if (item.getDidQuestionNum() > item.getAllQuestionNum()) {
            mTvNum.setText(item.getAllQuestionNum() + "/");
            mProgressBar.setProgress(item.getAllQuestionNum());
        } else {
            mProgressBar.setProgress(item.getDidQuestionNum());
            mTvNum.setText(item.getDidQuestionNum() + "/");
        }

        action.setOnClickListener(new KnowledgeActionClickListener(this, action, item));

        mName.setOnClickListener(new KnowledgeTitleClickListener(this, item));


        // The separate play view is hidden either way. A video id above zero instead puts a 12dp
        // play icon right of the title, matching the title click that fires only for such points.
        if (item.getVideoId() > 0) {
            mPlay.setVisibility(View.GONE);
            mName.setCompoundDrawables(null, null, chapterAdapter.loadIcon(R.drawable.ic_knowledge_play2), null);
        } else {
            mPlay.setVisibility(View.GONE);
            mName.setCompoundDrawables(null, null, null, null);
        }

        // Compares against the chapter's point list, the same list this adapter displays, to hide
        // the divider under the last row.
        if (helper.getLayoutPosition() == course.getGetKnowledgePoint().size() - 1) {
            helper.getView(R.id.iv_line_bottom).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.iv_line_bottom).setVisibility(View.VISIBLE);
        }
    }
}
