/*
 * Hosts one question-bank fragment in a frame layout and forwards every CourseView callback to
 * QuestionViewHelper. When the base activity calls initData, this activity sets the status bar to
 * white and sets the header title. It then builds the fragment: it reads the intent extras, uses
 * the stored default course to pick one of two fragment classes, and places that fragment in the
 * container with a synchronous transaction. The header back button finishes the activity. The
 * CoursePresenter created here reports results through the CourseView methods, and each one passes
 * this activity and its unchanged arguments to the static helper method of the same name.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseMvpFragment;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankFragment;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.List;

/**
 * The class is typed on CoursePresenter so the base activity can hold the presenter that
 * createPresenter returns, and implementing CourseView is what lets that presenter call back into
 * this screen.
 */
public class StudyQuestionBankAct extends BaseActivity<CoursePresenter>
  implements CourseView

{
  /**
   * ButterKnife binds this from the layout that getLayoutId returns, and it is the container whose
   * content initFragment replaces.
   */
  @BindView(R.id.fl_contair)
  FrameLayout fl_contair;
  /**
   * These are kept as fields, but initFragment begins a new transaction on each call, so the
   * stored transaction is always the latest one.
   */
  FragmentManager fragmentManager;
  FragmentTransaction fragmentTransaction;
  /**
   * This stays false unless the launching intent sets the isFromCourse extra.
   */
  boolean isFromCourse = false;
  @BindView(R.id.main_top_title)
  TextView main_top_title;
  /**
   * The default is -1, and loadIntentExtras uses the same value as its fallback when the intent
   * carries no fromCourseId extra.
   */
  int fromCourseId = -1;

  /**
   * Both extras are read with the same defaults as the field initialisers, so an intent without
   * extras leaves isFromCourse false and fromCourseId at -1.
   */
  private void loadIntentExtras() {
    Intent intent = getIntent();
    this.isFromCourse = intent.getBooleanExtra("isFromCourse", false);
    this.fromCourseId = intent.getIntExtra("fromCourseId", -1);
  }


  /**
   * This must run after the views are bound, because the transaction targets the fl_contair
   * container by its id.
   */
  private void initFragment() {
    this.loadIntentExtras();
    this.fragmentManager = getSupportFragmentManager();
    this.fragmentTransaction = this.fragmentManager.beginTransaction();
    // The choice depends only on the default course's id, not on the extras read just before. For
    // example, a stored course with id 491 gets StudyZkQuestionBankFragment, and a course with any
    // other id gets QuestionBankFragment.
    final Course defultCourse = LocalDataUtils.getInstance().getDeftCourse();
    BaseMvpFragment questionBankFragment;
    // course 491 has its own question bank screen
    if (defultCourse.getId() == 491) {
      questionBankFragment = StudyZkQuestionBankFragment.newInstance(null);
    } else {
      questionBankFragment = QuestionBankFragment.newInstance(null);
    }
    // replace removes any fragment already in the container, so calling initFragment again swaps
    // in a fresh instance instead of stacking a second one.
    fragmentTransaction.replace(R.id.fl_contair, questionBankFragment);
    // Committing now runs the replacement synchronously before the next lines execute, and this
    // variant does not throw if the activity's state has already been saved.
    this.fragmentTransaction.commitNowAllowingStateLoss();
    this.fragmentTransaction.show(questionBankFragment);
    // Both fragment types get setUserVisibleHint(true) so the newly attached fragment is marked
    // visible right away. The instanceof checks are needed because the local variable is typed
    // only as BaseMvpFragment.
    if (questionBankFragment instanceof StudyZkQuestionBankFragment) {
      ((StudyZkQuestionBankFragment) questionBankFragment).setUserVisibleHint(true);
    } else if (questionBankFragment instanceof QuestionBankFragment) {
      ((QuestionBankFragment) questionBankFragment).setUserVisibleHint(true);
    }

  }

  /**
   * ButterKnife wires this handler only to the header back button, and the switch acts only on
   * that id.
   */
  @OnClick({R.id.main_top_back})
  void Clicked(View paramView) {
    switch (paramView.getId()) {
      default:
        break;
      case R.id.main_top_back:
        finish();
        break;
    }
  }

  /**
   * savedInstanceState is not consulted, so all three steps run on every call, including
   * recreation. The replace in initFragment keeps that from leaving two fragments in the
   * container.
   */
  @Override
  protected void initData(Bundle savedInstanceState) {
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    // The header title is a fixed string and does not come from the intent or the course.
    this.main_top_title.setText("题库");
    this.initFragment();
  }

  /**
   * This layout must contain fl_contair, main_top_title and main_top_back, because the bindings
   * and the click handler refer to those ids.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_study_question_bank;
  }

  /**
   * The presenter is a new instance bound to this view, and its results come back through the
   * CourseView methods below.
   */
  @Override
  protected CoursePresenter createPresenter() {
    return new CoursePresenter(this);
  }

  /**
   * From here on, each CourseView method is a one-line delegation that passes this activity and
   * the unchanged arguments to the QuestionViewHelper method of the same name. The behaviour for
   * each callback therefore lives in that helper and not in this class.
   */
  @Override
  public void showCourseNotice(String paramString) {
    QuestionViewHelper.showCourseNotice(this, paramString);
  }

  @Override
  public void showItemList(List paramExamCategPoint) {
    QuestionViewHelper.showItemList(this, paramExamCategPoint);
  }

  @Override
  public void showCourseList2(List paramList) {
    QuestionViewHelper.showCourseList2(this, paramList);
  }

  @Override
  public void showCollectError(String paramString, int paramInt) {
    QuestionViewHelper.showCollectError(this, paramString, paramInt);
  }

  @Override
  public void showBaseList2(BaseListBaen paramBaseListBaen) {
    QuestionViewHelper.showBaseList2(this, paramBaseListBaen);
  }

  @Override
  public void showMaterialError(String paramString, int paramInt) {
    QuestionViewHelper.showMaterialError(this, paramString, paramInt);
  }

  @Override
  public void showCommentError(String paramString, int paramInt) {
    QuestionViewHelper.showCommentError(this, paramString, paramInt);
  }

  @Override
  public void showCommentList(List paramList) {
    QuestionViewHelper.showCommentList(this, paramList);
  }

  @Override
  public void showTopicError(String paramString, int paramInt) {
    QuestionViewHelper.showTopicError(this, paramString, paramInt);
  }

  @Override
  public void showReviewError(String paramString, int paramInt) {
    QuestionViewHelper.showReviewError(this, paramString, paramInt);
  }

  @Override
  public void showReviewNotice(String paramString) {
    QuestionViewHelper.showReviewNotice(this, paramString);
  }

  @Override
  public void showLiveReviewList(List liveReviewBeanList) {
    QuestionViewHelper.showLiveReviewList(this, liveReviewBeanList);
  }

  @Override
  public void showPracticeError(String paramString, int paramInt) {
    QuestionViewHelper.showPracticeError(this, paramString, paramInt);
  }

  @Override
  public void showCourseError(String paramString, int paramInt) {
    QuestionViewHelper.showCourseError(this, paramString, paramInt);
  }

  @Override
  public void showVideoInfo(CCVideoInfo paramCCVideoInfo) {
    QuestionViewHelper.showVideoInfo(this, paramCCVideoInfo);
  }

  @Override
  public void showProgressError(String paramString, int paramInt) {
    QuestionViewHelper.showProgressError(this, paramString, paramInt);
  }

  @Override
  public void showMaterials(MaterialsBean paramMaterialsBean) {
    QuestionViewHelper.showMaterials(this, paramMaterialsBean);
  }

  @Override
  public void showDownloadNotice(String paramString) {
    QuestionViewHelper.showDownloadNotice(this, paramString);
  }

  @Override
  public void showNewsError(String paramString, int paramInt) {
    QuestionViewHelper.showNewsError(this, paramString, paramInt);
  }

  @Override
  public void showStudyError(String paramString, int paramInt) {
    QuestionViewHelper.showStudyError(this, paramString, paramInt);
  }

  @Override
  public void showSubmitError(String paramString, int paramInt) {
    QuestionViewHelper.showSubmitError(this, paramString, paramInt);
  }

  @Override
  public void showCourseMaterials(List paramList) {
    QuestionViewHelper.showCourseMaterials(this, paramList);
  }

  @Override
  public void showLikeError(String paramString, int paramInt) {
    QuestionViewHelper.showLikeError(this, paramString, paramInt);
  }

  @Override
  public void showLoadError(String paramString, int paramInt) {
    QuestionViewHelper.showLoadError(this, paramString, paramInt);
  }

  @Override
  public void showRecommendCourses(List paramList) {
    QuestionViewHelper.showRecommendCourses(this, paramList);
  }

  @Override
  public void showCollectedCourses(List paramList) {
    QuestionViewHelper.showCollectedCourses(this, paramList);
  }

  @Override
  public void showBuyError(String paramString, int paramInt) {
    QuestionViewHelper.showBuyError(this, paramString, paramInt);
  }

  @Override
  public void showFreeCourses(List paramList) {
    QuestionViewHelper.showFreeCourses(this, paramList);
  }

  @Override
  public void showCourses(List paramList) {
    QuestionViewHelper.showCourses(this, paramList);
  }

  @Override
  public void showTimeError(String paramString, int paramInt) {
    QuestionViewHelper.showTimeError(this, paramString, paramInt);
  }

  @Override
  public void showSectionList(List paramList) {
    QuestionViewHelper.showSectionList(this, paramList);
  }

  /**
   * The result arrives as a plain Object, so any type checking is left to the helper.
   */
  @Override
  public void showSubmitResult(Object paramObject) {
    QuestionViewHelper.showSubmitResult(this, paramObject);
  }

  @Override
  public void showHistoryError(String paramString, int paramInt) {
    QuestionViewHelper.showHistoryError(this, paramString, paramInt);
  }

  @Override
  public void showOrderError(String paramString, int paramInt) {
    QuestionViewHelper.showOrderError(this, paramString, paramInt);
  }

  @Override
  public void showNoteError(String paramString, int paramInt) {
    QuestionViewHelper.showNoteError(this, paramString, paramInt);
  }

  @Override
  public void showQuizError(String paramString, int paramInt) {
    QuestionViewHelper.showQuizError(this, paramString, paramInt);
  }

  @Override
  public void showCourseLoadError(String paramString, int paramInt) {
    QuestionViewHelper.showCourseLoadError(this, paramString, paramInt);
  }

  @Override
  public void showHotCourses(List paramExamCategPoint) {
    QuestionViewHelper.showHotCourses(this, paramExamCategPoint);
  }

  @Override
  public void showToast2(String paramString) {
    QuestionViewHelper.showToast2(this, paramString);
  }

  @Override
  public void showTopics(List paramExamCategPoint) {
    QuestionViewHelper.showTopics(this, paramExamCategPoint);
  }

  @Override
  public void showCourseDetails(List paramList) {
    QuestionViewHelper.showCourseDetails(this, paramList);
  }

  @Override
  public void showPlayError(String paramString, int paramInt) {
    QuestionViewHelper.showPlayError(this, paramString, paramInt);
  }

  @Override
  public void showSearchCourses(List paramList) {
    QuestionViewHelper.showSearchCourses(this, paramList);
  }

  @Override
  public void showDailyPractice(List paramExamCategPoint) {
    QuestionViewHelper.showDailyPractice(this, paramExamCategPoint);
  }

  @Override
  public void showChapterList(List chapterList) {
    QuestionViewHelper.showChapterList(this, chapterList);
  }

  @Override
  public void showRatingError(String paramString, int paramInt) {
    QuestionViewHelper.showRatingError(this, paramString, paramInt);
  }

  @Override
  public void showCourse(Course paramCourse) {
    QuestionViewHelper.showCourse(this, paramCourse);
  }

  @Override
  public void showEmptyHint(String paramString) {
    QuestionViewHelper.showEmptyHint(this, paramString);
  }

  @Override
  public void showNewsList(List paramList) {
    QuestionViewHelper.showNewsList(this, paramList);
  }

  @Override
  public void showShareError(String paramString, int paramInt) {
    QuestionViewHelper.showShareError(this, paramString, paramInt);
  }

  @Override
  public void showUserDid(UserDidBean paramUserDidBean) {
    QuestionViewHelper.showUserDid(this, paramUserDidBean);
  }

  /**
   * The string, int and boolean are passed on in the same order, so the helper receives exactly
   * what the presenter supplied.
   */
  @Override
  public void showSaveResult(String paramString, int paramInt, boolean paramBoolean) {
    QuestionViewHelper.showSaveResult(this, paramString, paramInt, paramBoolean);
  }


}
