/*
 * Builds a tab strip and a pager of live-course pages from the locally saved profession choice,
 * with one ZkLiveChildFragment per child course, each given that course's id as a string argument.
 * Each page change writes the page index to the static Constant.ZK_CURRENT_MAJOR_POSITION.
 * lazyLoad reads that index back when the fragment is visible, so the chosen tab is shared across
 * fragment instances. Both header controls open a profession-choice popup from the top, and a
 * choice there posts two EventBus events with no payload.
 */
package com.zenretix.lorvivo.ui.activity.live;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.base.Constant;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.ProfessionSaveLocalBean;
import com.zenretix.lorvivo.ui.dialog.ProfessionChoicePop;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZkLiveFragment extends BaseLazyFragment {

	@BindView(R.id.tl_zk_live)
	SlidingTabLayout tlZkLive;
	@BindView(R.id.vp_zk_live)
	ViewPager vpZkLive;

	private ProfessionSaveLocalBean professionSaveLocalBean;
	private ProfessionChoicePop indexMenu;

	@Override
	public void finishCreateView(Bundle savedInstanceState) {
		initView();
	}

	@Override
	protected BasePresenter getPresenter() {
		// No presenter is used; this screen only reads local data and builds views.
		return null;
	}

	@Override
	protected void lazyLoad() {
		// Only when visible, the tab stored in the shared position is selected without animation;
		// any exception is printed and ignored, so a failed restore leaves the current tab as it
		// was.
		if (isVisible) {
			try {
				tlZkLive.setCurrentTab(Constant.ZK_CURRENT_MAJOR_POSITION, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initView() {
		initViewPager();
	}

	private void initViewPager() {

		professionSaveLocalBean = LocalDataUtils.getInstance().getProfessionChoose();
		// With no saved choice nothing is built, and the pager is left without an adapter.
		if (professionSaveLocalBean == null) {
			return;
		}
		List<String> title = new ArrayList<>();
		//内容
		List<Fragment> fragments = new ArrayList<>();

		List<Course> childCourses = professionSaveLocalBean.getChildCourses();
		// Titles and fragments are appended in the same loop, so index i in both lists describes
		// the same course; the adapter and the stored position depend on this pairing. For courses
		// A and B, the titles are [A, B] and the fragments carry A's and B's ids.
		for (Course childCours : childCourses) {
			ZkLiveChildFragment zkLiveChildFragment = new ZkLiveChildFragment();
			Bundle bundle = new Bundle();
			// The id is turned into a string by concatenating it with an empty string, and the
			// child reads it under the key "courseId".
			bundle.putString("courseId", childCours.getId() + "");
			zkLiveChildFragment.setArguments(bundle);
			fragments.add(zkLiveChildFragment);
			title.add(childCours.getName());
		}

		TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), title, fragments);
		vpZkLive.setAdapter(adapter);
		// The tab layout is linked only after the adapter is set, so it can take its titles from
		// the pager.
		tlZkLive.setViewPager(vpZkLive);
		vpZkLive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Every selection overwrites the shared static position that lazyLoad later
				// restores.
				Constant.ZK_CURRENT_MAJOR_POSITION = i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});

	}


	@Override
	public int getLayoutResId() {
		return R.layout.fragment_zk_live;
	}


	@OnClick({ R.id.tv_zk_live_cut, R.id.iv_zk_live_add })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.tv_zk_live_cut:
		case R.id.iv_zk_live_add:
			// Both controls fall through to the same action: show the popup, sliding in from the
			// top.
			new XPopup.Builder(getActivity())
					.popupAnimation(PopupAnimation.TranslateFromTop)
					.asCustom(getSelectCoursePop()).show();
			break;
		}
	}

	private ProfessionChoicePop getSelectCoursePop() {
		// A new popup is built on every click, and it replaces the one held in indexMenu.
		indexMenu = new ProfessionChoicePop(getActivity(), new ProfessionChoicePop.OnProfessionChooseListener() {
			@Override
			public void onProfessionChoose() {
				// Both events go on the default bus in this order, CUT_COURSE first, each with a
				// null payload.
				EventBus.getDefault().post(new MessageEvent("CUT_COURSE", null));
				EventBus.getDefault().post(new MessageEvent("SELECTVEDIO", null));
			}
		});
		return indexMenu;
	}

}
