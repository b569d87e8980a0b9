/*
 * Binds one row per course chapter, showing how many of its questions are done, a start, continue
 * or completed label, and a collapsible list of knowledge points. For each bound chapter, convert
 * sorts the chapter's question id/type pairs into five per-type maps on a fresh Filter, attaches
 * the matching progress record from problemInfoList, and stores that Filter in filters, keyed by
 * chapter id through filterIndexes. The nested KnowledgePointAdapter and its click listeners call
 * back into this adapter for loadIcon and knowledgePointListener. They also receive the same
 * Filter, so knowledge-point actions carry the chapter's progress.
 */
package com.zenretix.lorvivo.course.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseClickListener;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.KnowledgePointBean;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.core.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseChapterAdapter extends BaseListAdapter<Course> {

    /**
     * Progress records supplied by the caller; may be null, in which case each filter gets a new
     * record built from the outer course id.
     */
    private List<ProblemInfoLocalBean> problemInfoList;
    /**
     * The enclosing course; its id is written into matched progress records and used to build new
     * ones.
     */
    private Course course;
    /**
     * Done-question count per chapter id, written whenever a progress record matches a bound
     * chapter.
     */
    private Map<Integer, Integer> didCounts = new HashMap<>();
    /**
     * One Filter per chapter in first-bind order; getFilters exposes this list.
     */
    private List<Filter> filters = new ArrayList<>();
    /**
     * Maps chapter id to its slot in filters, so rebinding a chapter replaces its Filter instead
     * of appending. Example: binding ids 7 then 9 gives {7:0, 9:1}, and binding 7 again overwrites
     * filters[0].
     */
    private Map<Integer, Integer> filterIndexes = new HashMap<>();
    /**
     * Read by the knowledge-point click listeners at click time, so a listener set after rows are
     * bound still receives clicks; while it is null, those clicks are ignored.
     */
    KnowledgePointClickListener knowledgePointListener;

    /**
     * Bounds are set here because setCompoundDrawables draws with the drawable's own bounds; this
     * gives a 12dp square. KnowledgePointAdapter also uses it for its play icon.
     */
    final Drawable loadIcon(int id) {
        Drawable icon = mContext.getResources().getDrawable(id);
        icon.setBounds(0, 0, DisplayUtils.dp2px(mContext, 12), DisplayUtils.dp2px(mContext, 12));
        return icon;
    }

    /**
     * Same as loadIcon but sized 9dp wide by 6dp high for the expand/collapse arrow.
     */
    private Drawable loadArrowIcon(int id) {
        Drawable arrowDown = ContextCompat.getDrawable(mContext, id);
        arrowDown.setBounds(0, 0, DisplayUtils.dp2px(mContext, 9), DisplayUtils.dp2px(mContext, 6));
        return arrowDown;
    }

    /**
     * A fresh KnowledgePointAdapter is attached on each bind, holding this adapter, the chapter
     * and its Filter; an empty point list leaves the RecyclerView untouched.
     */
    private void setupKnowledgeList(RecyclerView recyclerView, final Course item, final Filter filter) {
        if (StringUtils.isListEmpty(item.getGetKnowledgePoint()))
            return;

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new KnowledgePointAdapter(this, R.layout.chapter_knowledge_item, item.getGetKnowledgePoint(), item, filter));
    }

    /**
     * Red background, white text and a right arrow; applied to both the completed and the continue
     * label.
     */
    private void applyUnfinishedStyle(RTextView zuotiTxt) {
        zuotiTxt.setBackgroundColorNormal(Color.parseColor("#F73943"));
        zuotiTxt.setTextColorNormal(Color.parseColor("#ffffff"));
        zuotiTxt.setCompoundDrawables(null, null, loadIcon(R.mipmap.ic_arrow_right_white), null);

    }


    public CourseChapterAdapter(@NonNull List<Course> data, List<ProblemInfoLocalBean> problemInfoList, Course course) {
        super(R.layout.chapter_list_item_sub, data);
        this.problemInfoList = problemInfoList;
        this.course = course;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Course item) {
        TextView zuotiName = (TextView) helper.getView(R.id.zuoti_name);
        TextView zuotiContext = (TextView) helper.getView(R.id.zuoti_context);
        TextView zuotitxtCountTxtTotal = (TextView) helper.getView(R.id.zuoti_context_total);
        RTextView zuotiTxt = helper.getView(R.id.zuoti_ztstate);
        ProgressBar progressBar = helper.getView(R.id.chater_item_progressBar);
        final TextView tvKnowledge = helper.getView(R.id.tv_knowledge);
        final RecyclerView rvKnowledge = helper.getView(R.id.rv_knowledge);
        final RelativeLayout rlKnowledge = helper.getView(R.id.rl_knowledge);


        // Each entry is a pair: index 0 is the question id and index 1 its type, 1 to 5; other
        // types are dropped. A repeated id within one type keeps a single map entry.
        final Integer[][] idTypes = item.getQuestionIdTypes();
        Map<Integer, Integer> tidanMap = new LinkedHashMap();
        Map<Integer, Integer> tiduoMap = new LinkedHashMap();
        Map<Integer, Integer> tipanMap = new LinkedHashMap();
        Map<Integer, Integer> tibuMap = new LinkedHashMap();
        Map<Integer, Integer> tijianeMap = new LinkedHashMap();
        final Filter filter = new Filter();
        // A null array returns before anything is bound, so the row keeps its previous views and
        // no Filter is stored.
        if (idTypes == null)
            return;

        if (idTypes.length != 0) {
            for (int i = 0; i < idTypes.length; i++) {
                int idt = idTypes[i][0];
                int type = idTypes[i][1];
                if (type == 1) {
                    tidanMap.put(idt, type);

                } else if (type == 2) {
                    tiduoMap.put(idt, type);
                } else if (type == 3) {
                    tipanMap.put(idt, type);
                } else if (type == 4) {
                    tibuMap.put(idt, type);
                } else if (type == 5) {
                    tijianeMap.put(idt, type);
                }

            }

            filter.setTidanMap(tidanMap);
            filter.setTiduoMap(tiduoMap);
            filter.setTipanMap(tipanMap);
            filter.setTibuMap(tibuMap);
            filter.setTijianeMap(tijianeMap);
            filter.setQuesIdTypessize(idTypes.length);
            filter.setSubid(item.getId());

            // Counts and progress are reset before the record lookup, so a chapter without a
            // record shows 0 of its total.
            zuotiContext.setText("" + 0 + " / ");
            zuotitxtCountTxtTotal.setText("" + idTypes.length);
            progressBar.setProgress(0);
            progressBar.setMax(idTypes.length);
            // The label starts as the layout has it, so a recycled row shows no earlier state.
            zuotiTxt.setText(R.string.question_chapter_start);
            zuotiTxt.setBackgroundColorNormal(Color.TRANSPARENT);
            zuotiTxt.setTextColorNormal(Color.parseColor("#F73943"));
            zuotiTxt.setCompoundDrawables(null, null, null, null);

        }
        if (problemInfoList != null) {
            for (ProblemInfoLocalBean bean : problemInfoList) {

                // The first record whose id equals the chapter id is used, and the loop stops
                // there.
                if (bean.getId().equals(item.getId())) {//如果存在当前章节
                    // Changes the shared record so it carries the enclosing course id.
                    bean.setSubcourseId(course.getId());
                    filter.setInforprobm(bean);
                    // ProgressBar clamps to the max set above, so more done ids than questions
                    // simply fills the bar.
                    progressBar.setProgress(bean.getDidQuestionIds().length);
                    didCounts.put(item.getId(), bean.getDidQuestionIds().length);
                    // Example: 12 done of 10 shows "10 / " and the completed label; 3 of 10 shows
                    // "3 / " and the continue label; 0 of 10 keeps the start label. With a
                    // zero-length array, 0 done already counts as completed.
                    zuotiContext.setText(Math.min(bean.getDidQuestionIds().length, idTypes.length) + " / ");
                    zuotitxtCountTxtTotal.setText("" + idTypes.length);

                    if (bean.getDidQuestionIds().length >= idTypes.length) {
                        zuotiTxt.setText("已完成");
                        applyUnfinishedStyle(zuotiTxt);
                    } else if (bean.getDidQuestionIds().length < idTypes.length && bean.getDidQuestionIds().length != 0) {
                        zuotiTxt.setText("继续做题");
                        applyUnfinishedStyle(zuotiTxt);
                    }


                    break;
                }
            }
        } else {
            // Reached only when the list itself is null; a non-null list with no matching record
            // leaves the filter without a record.
            filter.setInforprobm(new ProblemInfoLocalBean(course.getId()));
        }
        // The Filter is stored after the record lookup, so the stored copy already carries the
        // progress record.
        Integer filterIndex = filterIndexes.get(item.getId());
        if (filterIndex != null) {
            filters.set(filterIndex, filter);
        } else {
            filterIndexes.put(item.getId(), filters.size());
            filters.add(filter);
        }
        zuotiName.setText(item.getName());

        // Toggles the knowledge panel and swaps the label and arrow; the panel's current
        // visibility is the only state consulted.
        tvKnowledge.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                if (rlKnowledge.getVisibility() == View.VISIBLE) {
                    tvKnowledge.setText("查看知识点");
                    tvKnowledge.setCompoundDrawables(null, null, loadArrowIcon(R.drawable.ic_knowledge_arrow_down), null);
                    rlKnowledge.setVisibility(View.GONE);
                } else {
                    tvKnowledge.setText("收起");
                    tvKnowledge.setCompoundDrawables(null, null, loadArrowIcon(R.drawable.ic_knowledge_arrow_up), null);
                    rlKnowledge.setVisibility(View.VISIBLE);
                }
            }
        });

        //进入默认收起状态
        rlKnowledge.setVisibility(View.GONE);
        // The toggle is hidden when the chapter has no knowledge points, so an empty panel cannot
        // be opened.
        if (StringUtils.isListEmpty(item.getGetKnowledgePoint())) {
            tvKnowledge.setVisibility(View.GONE);
        } else {
            tvKnowledge.setVisibility(View.VISIBLE);
            setupKnowledgeList(rvKnowledge, item, filter);
        }
    }

    /**
     * Returns the live list, so the caller sees updates from later binds; it holds filters only
     * for chapters bound so far.
     */
    public List<Filter> getFilters() {
        return filters == null ? new ArrayList<>() : filters;
    }

    /**
     * 点击知识点监听
     */
    public interface KnowledgePointClickListener {
        /**
         * 跳转到视听播放界面
         */
        void onKnowledgePointClick(KnowledgePointBean point);

        /**
         * x x知识点练习(来源)
         *
         * @param point  知识点
         * @param course 课程
         * @param filter 章节做题记录
         */
        void onKnowledgeActionClick(com.ruffian.library.RTextView actionView, KnowledgePointBean point, Course course, Filter filter);
    }

    /**
     * Stores the listener used by both knowledge-point click paths.
     */
    public void setmOnKnowLedgePointClickListener(KnowledgePointClickListener mOnKnowLedgePointClickListener) {
        this.knowledgePointListener = mOnKnowLedgePointClickListener;
    }
}
