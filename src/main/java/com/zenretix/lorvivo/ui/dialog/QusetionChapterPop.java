/*
 * Centered popup for one chapter or all chapters. It shows a three-column grid of question-type
 * tabs, counts done questions per subject for the selected tab, and passes those counts to a
 * listener from the exercise, retry and test buttons. onCreate first runs initViews, which binds
 * the views, may take the filter from the list and labels the exercise button. Then initStates
 * builds the tabs and calls loadCounts(0). A later tab tap runs loadCounts again. loadCounts
 * rewrites counts and selectedType, the shared state that onClick hands to the listener.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ScreeningState;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QusetionChapterPop extends CenterPopupView implements View.OnClickListener {
	private Context context;
	private ChapterAdapter chapterAdapter;
	private RelativeLayout chapterView;
	private RecyclerView recyclerView;
	private TextView retryButton;
	private TextView exerciseButton;
	private TextView testButton;
	private TextView closeButton;
	private OnChapterActionListener chapterListener;
	/**
	 * Tab 0 is always 全部, and other tabs appear only for types that have questions. A tab's
	 * position can therefore differ from its tid, for example when 多选 is absent.
	 */
	List<ScreeningState> screeningStates=null;

	/**
	 * 记录筛选的科目的汇总
	 */
	private Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

	/**
	 * 0 全部，1单选，2多选，3判断，4不定，5简答
	 */
	private int selectedType = 0;
	private Filter filter;
	private List<Filter> filters;
	/**
	 * -1 means counts cover every filter. Any other value is an index into filters.
	 */
	private int currentIndex;

	public QusetionChapterPop(@NonNull Context context, List<Filter> list, int position, Filter filter) {
		super(context);
		this.context = context;
		this.filters = list;
		this.currentIndex = position;
		this.filter = filter;
	}

	/**
	 * 加载类别题目数量
	 */
	private void loadCounts(int position, List<Filter> filters) {
		// For the tapped tab, counts done questions either for the single filter at currentIndex
		// or for each filter. Tab 0 counts all of didQuestionIds. Any other tab counts only done
		// ids that are keys of that type's map. For example, done ids 5, 8, 9 and single-choice
		// keys 5, 9 give 2 for 单选 and 3 for 全部.
		ScreeningState type = getChapterRvAdapter().getItem(position);
		// The map is replaced before the null check, so with null filters counts ends up empty and
		// the selection is not repainted.
		counts = new LinkedHashMap<Integer, Integer>();

		if (filters == null)
			return;

		if (currentIndex != -1) {
			// This local variable shadows the field and is read from the list, not from the
			// constructor's filter.
			Filter filter = filters.get(currentIndex);

			int id = 0;
			if (filter.getInforprobm() != null) {
				id = filter.getInforprobm().getDidQuestionIds().length;
			}

			Map<Integer, Integer> map;

			// tid 0 picks getSecrenmap, but that map is read only when position is not 0.
			if (type.getTid() == 1) {
				map = filter.getTidanMap();
			} else if (type.getTid() == 2) {
				map = filter.getTiduoMap();
			} else if (type.getTid() == 3) {
				map = filter.getTipanMap();
			} else if (type.getTid() == 4) {
				map = filter.getTibuMap();
			} else if (type.getTid() == 5) {
				map = filter.getTijianeMap();
			} else {
				map = filter.getSecrenmap();
			}

			if (position != 0 && filter.getInforprobm() != null) {
				id = 0;
				// count done question ids that belong to the selected type
				for (Integer s : filter.getInforprobm().getDidQuestionIds()) {
					for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
						// Comparing the string forms of two Integers matches equal numbers. A done
						// id listed twice is counted twice.
						if (String.valueOf(entry.getKey()).equals(String.valueOf(s))) {
							id++;
						}
					}
				}
			}

			counts.put(filter.getSubid(), id);
		} else {
			// Adds one entry per filter keyed by subid, so a later filter with the same subid
			// overwrites an earlier one.
			for (int i = 0; i < filters.size(); i++) {
				Map<Integer, Integer> map;

				Integer[] ids = null;
				int id = 0;

				// Without inforprobm the count stays 0 for every tab.
				if (filters.get(i).getInforprobm() != null){
					ids = filters.get(i).getInforprobm().getDidQuestionIds();
					id=ids.length;
				}

				if (type.getTid() == 1) {
					map = filters.get(i).getTidanMap();
				} else if (type.getTid() == 2) {
					map = filters.get(i).getTiduoMap();
				} else if (type.getTid() == 3) {
					map = filters.get(i).getTipanMap();
				} else if (type.getTid() == 4) {
					map = filters.get(i).getTibuMap();
				} else if (type.getTid() == 5) {
					map = filters.get(i).getTijianeMap();
				} else {
					map = filters.get(i).getSecrenmap();
				}
				if (position != 0) {
					if (ids != null) {
						id = 0;
						   // count done question ids that belong to the selected type
						   for(Integer s:ids) {
							   for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
									 if(String.valueOf(entry.getKey()).equals(String.valueOf(s))) {
										    id++;
									 }
								}
						    }
					}
				}

				counts.put(filters.get(i).getSubid(), id);
			}
		}

		// selectedType holds the tab's tid, while the adapter selection below uses its position.
		selectedType = type.getTid();
		getChapterRvAdapter().setSelectedPosition(position);
		getChapterRvAdapter().notifyDataSetChanged();

	}

	private void initStates() {
		
		
		// Without a filter no tabs are built and loadCounts never runs, so counts stays empty.
		if(this.filter==null) {
			
			return;
		}
		
		screeningStates = new ArrayList<>();
		screeningStates.add(new ScreeningState(0, " 全部 "));
		if(filter.getTidanMap().size() !=0) {
			screeningStates.add(new ScreeningState(1, " 单选 "));
		}
		if(filter.getTiduoMap().size()!=0) {
			screeningStates.add(new ScreeningState(2, " 多选 "));
		}
		if(filter.getTipanMap().size()!=0) {
			screeningStates.add(new ScreeningState(3, " 判断 "));
		}
		if(filter.getTibuMap().size()!=0) {
			screeningStates.add(new ScreeningState(4, " 不定项 "));
		}
		if(filter.getTijianeMap().size()!=0) {
			screeningStates.add(new ScreeningState(5, " 简答 "));
		}
		
		getChapterRvAdapter().setNewData(screeningStates);
		// selectedType is still 0 here, so the 全部 tab is highlighted. loadCounts(0) then sets the
		// same state again.
		getChapterRvAdapter().setSelectedPosition(selectedType);
		loadCounts(0, filters);
	}

	private void initViews() {
		chapterView = findViewById(R.id.chapter_view);
		recyclerView = findViewById(R.id.recyclerView);
		retryButton = findViewById(R.id.chap_pop_retry);
		exerciseButton = findViewById(R.id.chap_pop_exe);
		testButton = findViewById(R.id.chap_pop_test);
		closeButton = findViewById(R.id.chap_pop_close);
		closeButton.setOnClickListener(this);
		chapterView.setOnClickListener(this);
		exerciseButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		testButton.setOnClickListener(this);
		// With a real index the list entry replaces the constructor's filter. With -1 the
		// constructor's filter is kept.
		if (currentIndex != -1)
			filter = filters.get(currentIndex);

		// The label depends on whether LocalDataUtils has a stored chapter id for this subject.
		if (!StringUtils.isEmpty(LocalDataUtils.getInstance().getDidChaptId(filter.getSubid())))
			exerciseButton.setText("继续练习");
		else
			exerciseButton.setText("开始练习");

	}

	/**
	 * Creates the adapter on first use. It needs recyclerView, so initViews must run before this.
	 */
	private ChapterAdapter getChapterRvAdapter() {
		if (chapterAdapter == null) {
			chapterAdapter = new ChapterAdapter(null);
			recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
			chapterAdapter.bindToRecyclerView(recyclerView);
			chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					ScreeningState type = (ScreeningState) adapter.getData().get(position);
					// Recounts for the tapped tab and moves the highlight to it.
					loadCounts(position, filters);
				}
			});
		}
		return chapterAdapter;
	}

	@Override
	public void onClick(View v) {
		// exercise sends exercise=true and retry=false, retry sends true and true, and test sends
		// false and false. Tapping chapter_view or close only dismisses.
		switch (v.getId()) {
		case R.id.chap_pop_exe:
			if (chapterListener != null) {
				chapterListener.onChapterAction(v, counts, filter, selectedType, true, false);
			}
			break;
		case R.id.chap_pop_retry:
			if (chapterListener != null) {
				chapterListener.onChapterAction(v, counts, filter, selectedType, true, true);
			}
			break;
		case R.id.chap_pop_test:
			if (chapterListener != null) {
				chapterListener.onChapterAction(v, counts, filter, selectedType, false, false);
			}
			break;
		case R.id.chapter_view:
			dismiss();
			break;
		case R.id.chap_pop_close:
			dismiss();
			break;
		}

	}

	public void setmOnChapterClickListener(OnChapterActionListener mOnChapterClickListener) {
		this.chapterListener = mOnChapterClickListener;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		initViews();
		initStates();

	}

	class ChapterAdapter extends BaseListAdapter<ScreeningState> {

		/**
		 * While this is -1, convert leaves each tab's selected state and color untouched.
		 */
		int selectedPosition = -1;

		/**
		 *
		 * @param data 数据集合
		 */
		public ChapterAdapter(@Nullable List<ScreeningState> data) {
			super(R.layout.chapter_selecttype_item, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, ScreeningState item) {

			TextView tv = (TextView) helper.getView(R.id.typoe_txt);
			tv.setText(item.getTname());
			// Compared against the adapter position. setSelectedPosition does not redraw, so
			// callers must notify.
			int position = helper.getLayoutPosition();

			if (selectedPosition != -1) {
				if (position != selectedPosition) {
					tv.setSelected(false);
					tv.setTextColor(context.getResources().getColor(R.color.edu_prj_txt));
				} else {
					tv.setSelected(true);
					tv.setTextColor(context.getResources().getColor(R.color.white));
				}
			}
		}

		public void setSelectedPosition(int position) {

			this.selectedPosition = position;
		}
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.pop_question_chapter;
	}

	public interface OnChapterActionListener {
		void onChapterAction(View v, Map<Integer, Integer> counts, Filter filter, int selectedType, boolean exercise,
				boolean retry);
	}
}
