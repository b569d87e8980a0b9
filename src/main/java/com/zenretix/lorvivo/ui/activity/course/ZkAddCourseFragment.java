/*
 * Course search entry screen that reads past keywords from SharedPreferences under
 * "SEARCH_COURSE_HISTORY" and shows them as tappable tags, or a no-data text when there are none.
 * A typed keyword, a history tag and any of six hot-course labels all go through goToSearch.
 * goToSearch opens ZkSearchResultActivity with request code 1. When that screen returns, the
 * history is read again so the tags follow the stored list. The delete icon empties both the
 * in-memory and the stored history.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenretix.lorvivo.R;
import com.lorvivo.greendao.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ZkAddCourseFragment extends BaseLazyFragment {
    @BindView(R.id.et_fg_zk_add_course)
    EditText etFgZkAddCourse;
    @BindView(R.id.tv_fg_zk_add_course_search)
    TextView tvFgZkAddCourseSearch;
    @BindView(R.id.iv_fg_zk_add_course_delete)
    ImageView ivFgZkAddCourseDelete;
    @BindView(R.id.tfl_fg_zk_add_course_history)
    TagFlowLayout tflFgZkAddCourseHistory;
    @BindView(R.id.tv_fg_zk_add_course_no_data)
    TextView tvFgZkAddCourseNoData;
    /**
     * Backs both the tag adapter and the tag-click lookup; it is replaced by the stored list each
     * time initData runs.
     */
    private List<String> searchHistorys = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_add_course;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
        initData();
    }

    private void initView() {
        // The clicked position indexes searchHistorys, the same list the adapter was given, so the
        // keyword matches the tapped tag. Returning true marks the click as handled.
        tflFgZkAddCourseHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                goToSearch(searchHistorys.get(position));
                return true;
            }
        });
    }

    private void initData() {


        searchHistorys = SharedPreferencesUtil.getStringList(getActivity(), "SEARCH_COURSE_HISTORY");
        // The tag layout and the no-data text are toggled as a pair, so exactly one of them shows.
        if (!searchHistorys.isEmpty()) {
            tvFgZkAddCourseNoData.setVisibility(View.GONE);
            tflFgZkAddCourseHistory.setVisibility(View.VISIBLE);
            // A fresh adapter is set on each reload. Each tag is a TextView inflated from
            // search_history_item without being attached, because the flow layout adds it itself.
            tflFgZkAddCourseHistory.setAdapter(new TagAdapter(searchHistorys) {
                                                   @Override
                                                   public View getView(FlowLayout parent, int position, Object o) {
                                                       String item = (String) o;
                                                       TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.search_history_item, tflFgZkAddCourseHistory, false);
                                                       textView.setText(item);
                                                       return textView;
                                                   }
                                               }
            );
        } else {
            tvFgZkAddCourseNoData.setVisibility(View.VISIBLE);
            tflFgZkAddCourseHistory.setVisibility(View.GONE);
        }
    }

    private void goToSearch(String keyword) {
        // Null or empty keywords are ignored, so no search screen opens.
        if (!TextUtils.isEmpty(keyword)) {
            startActivityForResult(new Intent(getActivity(), ZkSearchResultActivity.class).putExtra("searchText", keyword), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from request code 1 reloads the history; the result code and data are not
        // checked.
        if (requestCode == 1) {
            initData();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // This fragment works without a presenter.
        return null;
    }

    @OnClick({R.id.tv_fg_zk_add_course_search, R.id.iv_fg_zk_add_course_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fg_zk_add_course_search:
                String keyword = etFgZkAddCourse.getText().toString().trim();
                // A blank or whitespace-only entry falls back to the fixed keyword "人力资源管理"
                // instead of being ignored.
                goToSearch(TextUtils.isEmpty(keyword) ? "人力资源管理" : keyword);
                break;
            case R.id.iv_fg_zk_add_course_delete:
                searchHistorys.clear();
                // An empty list is stored rather than the key being removed, so the next initData
                // reads an empty history and shows the no-data text.
                SharedPreferencesUtil.saveStringList(getActivity(), "SEARCH_COURSE_HISTORY", new ArrayList<>());
                tvFgZkAddCourseNoData.setVisibility(View.VISIBLE);
                tflFgZkAddCourseHistory.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.tv_fg_zk_add_course_1, R.id.tv_fg_zk_add_course_2, R.id.tv_fg_zk_add_course_3, R.id.tv_fg_zk_add_course_4, R.id.tv_fg_zk_add_course_5, R.id.tv_fg_zk_add_course_6})
    public void onHotCourseClicked(View view) {
        // The hot-course label's own displayed text is used as the search keyword.
        goToSearch(((TextView) view).getText().toString());
    }
}
