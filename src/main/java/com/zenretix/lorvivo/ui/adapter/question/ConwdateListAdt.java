/*
 * Lists chapter groups, each shown as a title above a grid of that group's questions backed by
 * SavaPolmGridBigAdapter. Row views are built once per position and cached, rather than recycled
 * through convertView. Tapping a question cell reads its text as a one-based number and moves to
 * that zero-based page on every question-paging screen whose static pager is currently set,
 * dismissing that screen's popup as well.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionChallordayZproblemAct;
import com.zenretix.lorvivo.ui.activity.question.problem.LookAnswerActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.widget.other.CustomGridView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能：习题（章节）列表适配器
 */
public class ConwdateListAdt extends BaseAdapter {
	private LayoutInflater inflater;
	LayoutInflater mInflater;
	Activity context;
	public List<String> group;
	List<List<QuestionLib>> childArray;
	List<SaveProblem> savplm;

	public ConwdateListAdt(Activity context, List<String> group, List<List<QuestionLib>> childArray, List<SaveProblem> savplm) {

		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.group = group;
		this.childArray = childArray;
		this.savplm = savplm;
	}

	@Override
	public int getCount() {
		return group.size();
	}

	@Override
	public Object getItem(int position) {
		return group.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cache of built row views keyed by list position; entries are never removed.
	 */
	HashMap<Integer, View> lmap = new LinkedHashMap();

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		// The passed-in view is ignored: a position is inflated only the first time, and later
		// changes to group or childArray at an existing position do not show in its cached row.
		if (lmap.get(position) == null) {

			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.channel_expandablelistview, arg2,false);
			holder.textView = view.findViewById(R.id.channel_group_name);
			holder.gridView = view.findViewById(R.id.channel_item_child_gridView);


				SavaPolmGridBigAdapter sbadt ;
				// Each group's grid gets its own adapter over that group's child list, and all of
				// them share the same savplm list.
				sbadt = new SavaPolmGridBigAdapter(context, childArray.get(position), savplm);
				holder.gridView.setAdapter(sbadt);

			holder.textView.setText(getItem(position).toString());
			view.setTag(holder);
			lmap.put(position, view);
		} else {
			view = lmap.get(position);
			holder = (ViewHolder) view.getTag();
		}
		// The listener is replaced on each getView call; the page comes from the tapped cell's
		// text, not from the grid position passed in.
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(view instanceof TextView){
				// For example, a cell showing "12" moves to page 11; text that is not an integer
				// throws NumberFormatException.
				Integer integer = Integer.valueOf(((TextView) view).getText().toString().trim())-1;
				// Each screen is checked on its own, so every screen with a non-null pager moves,
				// not only the first one found.
				if (ExaminationActivity.pager != null) {
					ExaminationActivity.pager.setCurrentItem(integer);
					if (ExaminationActivity.sharedPopup != null) {
						ExaminationActivity.sharedPopup.dismiss();
					}
				}
				if (LookAnswerActivity.viewPager != null) {//答案解析
					LookAnswerActivity.viewPager.setCurrentItem(integer);
					if (LookAnswerActivity.answerCardPop != null) {
						LookAnswerActivity.answerCardPop.dismiss();
					}
				}
				if (ZcollectionOrDelAct.viewPager != null) {
					ZcollectionOrDelAct.viewPager.setCurrentItem(integer);
					if (ZcollectionOrDelAct.questionPopup != null) {
						ZcollectionOrDelAct.questionPopup.dismiss();
					}
				}
				if (ZproblemActivity.viewPager != null) {
					ZproblemActivity.viewPager.setCurrentItem(integer);
					if (ZproblemActivity.answerCardPop != null) {
						ZproblemActivity.answerCardPop.dismiss();
					}
				}
					/**
					 * 每日一题
					 */
				if (QuestionChallordayZproblemAct.questionPager != null) {
					QuestionChallordayZproblemAct.questionPager.setCurrentItem(integer);
					if (QuestionChallordayZproblemAct.questionListPopup != null) {
						QuestionChallordayZproblemAct.questionListPopup.dismiss();
					}
				}
				}
			}
		});
		holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 取消gridview默认的背景选择器
		return view;
	}

	public class ViewHolder {
		TextView textView;
		ImageView imageView;
		CustomGridView gridView;
		View recod_btmview;
		TextView recod_redo;//重做
	}

	/**
	 * 重做
	 */
	class Recod_redoClick implements View.OnClickListener {
		Report report;

		public Recod_redoClick(Report report) {
			super();
			this.report = report;
		}

		@Override
		public void onClick(View v) {
		}

	}
}
