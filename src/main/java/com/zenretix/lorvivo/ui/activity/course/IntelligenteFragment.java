/*
 * Shows a practice or mock-exam report: a score ring, question counts, a 1–5 star level with
 * matching text, a predicted overall score, and expert suggestions fetched from the server. A
 * report either arrives as a JSON string through newInstance, which sets the exam score or correct
 * rate and the counters, or is requested with LoadList. OnRersh turns the report JSON into the
 * overall score cnum, renders with GetNumScore, and then asks for suggestions based on that score.
 * The QuestionPersenter answers through the IQuestionView callbacks, and the buttons in clicked
 * set result 9 before opening other question screens and closing this one.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.taltevan.base.common.BaseLazyFragment;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.QuestionPersenter;
import com.zenretix.lorvivo.api.view.IQuestionView;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.personal.UserColligationScore;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.PaperRepot;
import com.zenretix.lorvivo.ui.activity.question.QuestionCollectionOrDelActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionEveryDayAct;
import com.zenretix.lorvivo.ui.activity.question.QuestionRecordActivity;
import com.zenretix.lorvivo.ui.activity.question.ZKQuestionRecordActivity;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePopup;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.json.JsonData;
import com.zenretix.lorvivo.widget.other.LoadingHelper;
import com.zenretix.lorvivo.widget.other.PercentLemon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习评价
 */

public class IntelligenteFragment extends BaseLazyFragment<QuestionPersenter> implements IQuestionView {
	@BindView(R.id.predictionscore)
	TextView predictionscore;
	@BindView(R.id.study_percentlemon)
	PercentLemon study_percentlemon;
	@BindView(R.id.lookanwer)
	TextView lookanwer;
	@BindView(R.id.all_scoreview)
	View all_scoreview;
	@BindView(R.id.intelt_itl_bgyuce)
	View intelt_itl_bgyuce;
	@BindView(R.id.study_percentlemon_all)
	LinearLayout study_percentlemon_all;
	@BindView(R.id.textView3)
	TextView textView3;
	@BindView(R.id.evaluation_all)
	TextView evaluation_all;
	@BindView(R.id.evaluation_done)
	TextView evaluation_done;
	@BindView(R.id.evaluation_do_right)
	TextView evaluation_do_right;
	@BindView(R.id.itl_advice)
	TextView itl_advice;
	@BindView(R.id.test_num)
	LinearLayout testnum;
	@BindView(R.id.evaluation_correct_rate)
	TextView evaluation_correct_rate;
	@BindView(R.id.appraise)
	RatingBar ratingBar;
	@BindView(R.id.inte_percentlemon)
	PercentLemon inte_percentlemon;
	@BindView(R.id.load_view)
	View load_view;

	private int PaperId;
	LoadingHelper lohelper;
	List<Course> chCourses;
	PaperRepot paLists;
	UserColligationScore userScores;
	List<ExpertsSuggest> expertsSuggests;

	/**
	 * -1 means there is no exam score; GetNumScore and ExpertSuggestion then fall back to
	 * correctRate and practice mode.
	 */
	Integer examscore = -1;// 总得分
	Integer correctRate = 0;// 正确率
	String mess;
	private int roptid = 0;
	/**
	 * Practice type sent with the suggestion request: 1 by default, set to 3 once an exam score
	 * was parsed.
	 */
	private int dotypeid = 1;
	private int didQuestionIds = 0; // 做过多少题
	private int answerCorrectNum = 0;
	private int selectedQuestionIds = 0;

	private int idCourse;

	private CustomerServicePopup popGg;

	@Override
	public int getLayoutResId() {
		return R.layout.lorvivo_intelligente;
	}

	/**
	 * The index argument is not stored. With this factory, zkidCourse stays null.
	 */
	public static IntelligenteFragment newInstance(int index, int idCourse,
			String message, int paperId) {
		IntelligenteFragment fragment = new IntelligenteFragment();
		fragment.idCourse = idCourse;
		fragment.mess = message;
		fragment.PaperId = paperId;
		return fragment;
	}

	private CourseNew zkidCourse = null;

	/**
	 * Also keeps the course object that is passed on when the question-bank button opens the ZK
	 * record screen.
	 */
	public static IntelligenteFragment newInstance(int index, int idCourse,
			String message, int paperId, CourseNew zkidCourse) {
		IntelligenteFragment fragment = new IntelligenteFragment();
		fragment.idCourse = idCourse;
		fragment.mess = message;
		fragment.PaperId = paperId;
		fragment.zkidCourse = zkidCourse;
		return fragment;
	}

	@Override
	public void finishCreateView(Bundle state) {
		calledAfterViewInjection();
	}

	void calledAfterViewInjection() {
		lohelper = new LoadingHelper(getActivity(), load_view);
		if (mess != null) {
			try {
				// A nonzero PaperId marks an exam, so examScore is read; otherwise correctRate is
				// read. If a key is missing, the JSONException stops parsing and the remaining
				// fields keep their defaults.
				JSONObject object = new JSONObject(CustomUtils.ReJsonVtr(mess));
				if (PaperId != 0) {
					examscore = object.getInt("examScore");
				} else {
					correctRate = object.getInt("correctRate");
				}
				roptid = object.getInt("reportId");
				selectedQuestionIds = object.getInt("selectedQuestionIds");
				didQuestionIds = object.getInt("didQuestionIds");
				answerCorrectNum = object.getInt("answerCorrectNum");
				if (examscore != -1) {
					dotypeid = 3;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Rendered from the raw mess, not the string returned by ReJsonVtr, even when parsing
			// fails.
			OnRersh(mess);
		} else {
			// With no report passed in, the answer button, counts and predicted score are hidden
			// before the summary is requested.
			testnum.setVisibility(View.GONE);
			lookanwer.setVisibility(View.GONE);
			predictionscore.setVisibility(View.GONE);
			intelt_itl_bgyuce.setVisibility(View.VISIBLE);
			study_percentlemon_all.setVisibility(View.VISIBLE);
			LoadList();
		}
	}

	long lastClick = 0;

	@OnClick({ R.id.lookanwer, R.id.personal_everyday_exercise,
			R.id.personal_report_need_teacher_line,
			R.id.personal_question_bank,
			R.id.personal_question_collection, R.id.personal_question_my_fault })
	void clicked(View view) {
		// Taps within 1000 ms of the previous accepted tap are ignored, which stops double taps
		// from opening two screens.
		if (System.currentTimeMillis() - lastClick <= 1000) {
			return;
		}
		lastClick = System.currentTimeMillis();
		switch (view.getId()) {
		case R.id.lookanwer:
			getActivity().finish();
			break;
		case R.id.personal_everyday_exercise:
			// Result 9 is set before finishing, so the activity that opened this screen receives
			// it.
			getActivity().setResult(9);
			Intent toQuestion = new Intent(getActivity(),
					QuestionEveryDayAct.class);
			toQuestion.putExtra("chaCourse",
					LocalDataUtils.getInstance().getDeftCourse());
			startActivity(toQuestion);
			getActivity().finish();
			break;
		case R.id.personal_report_need_teacher_line:
			// The popup is created on first use and reused afterwards.
			if (null == popGg)
				popGg = new CustomerServicePopup(getActivity(), 1);
			popGg.show(view, getString(R.string.main_get_teacher_wechat));
			break;
		case R.id.personal_question_bank:
			getActivity().setResult(9);
			Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
			// A default course with id 491 opens the ZK record screen with zkidCourse, which is
			// null when the four-argument factory was used. Any other id opens the normal record
			// screen with the default course.
			if (deftCourse.getId() == 491) {
				Intent mIntent = new Intent(getActivity(),
						ZKQuestionRecordActivity.class);
				mIntent.putExtra("SubId", idCourse);
				mIntent.putExtra("Dotypeid", 3);
				mIntent.putExtra("chaCourse", zkidCourse);
				startActivity(mIntent);
			} else {
				Intent mIntent = new Intent(getActivity(),
						QuestionRecordActivity.class);
				mIntent.putExtra("SubId", idCourse);
				mIntent.putExtra("Dotypeid", 3);
				mIntent.putExtra("chaCourse", deftCourse);
				startActivity(mIntent);
			}
			getActivity().finish();
			break;
		case R.id.personal_question_collection:
			getActivity().setResult(9);
			Intent intentscdl = new Intent(getActivity(),
					QuestionCollectionOrDelActivity.class);
			intentscdl.putExtra("CourseId", idCourse).putExtra(
					"chaCourse", LocalDataUtils.getInstance().getDeftCourse()).putExtra(
							"Litype", 0);
			startActivity(intentscdl);
			getActivity().finish();
			break;
		case R.id.personal_question_my_fault:
			getActivity().setResult(9);
			Intent intentscd = new Intent(getActivity(),
					QuestionCollectionOrDelActivity.class);
			intentscd.putExtra("CourseId", idCourse).putExtra(
					"chaCourse", LocalDataUtils.getInstance().getDeftCourse()).putExtra(
							"Litype", 2);
			startActivity(intentscd);
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 数据处理
	 */
	public void GetNumScore() {
		// Practice reports show correctRate as a percentage. Exam reports show examscore capped at
		// 100 with the minute label, so 112 is displayed as 100. Both show the same three counters
		// and the correct rate computed from done and right counts.
		if (examscore == null || examscore == -1) {
			if (inte_percentlemon != null)
				inte_percentlemon.animatToPercent(correctRate == null ? 0
						: correctRate, "%");
			evaluation_all.setText(selectedQuestionIds + getString(R.string.evaluation_question));// 总共
			evaluation_done.setText(didQuestionIds + getString(R.string.evaluation_question));// 做了
			evaluation_do_right
					.setText(answerCorrectNum + getString(R.string.evaluation_question));// 做对
			evaluation_correct_rate.setText(CustomUtils.probability(
					didQuestionIds, answerCorrectNum));// 正确率
		} else {
			if (examscore > 100) {
				examscore = 100;
			}
			if (inte_percentlemon != null)
				inte_percentlemon.animatToPercent(examscore, getString(R.string.evaluation_minute));
			evaluation_all.setText(selectedQuestionIds + getString(R.string.evaluation_question));// 总共
			evaluation_done.setText(didQuestionIds + getString(R.string.evaluation_question));// 做了
			evaluation_do_right
					.setText(answerCorrectNum + getString(R.string.evaluation_question));// 做对
			evaluation_correct_rate.setText(CustomUtils.probability(
					didQuestionIds, answerCorrectNum));// 正确率
		}
		// The star level comes from whichever value the ring showed; CustomUtils.evaluationLevel
		// maps it to 1–5.
		Integer score = 0;
		if (examscore == -1) {
			score = CustomUtils.evaluationLevel(correctRate);
		} else {
			score = CustomUtils.evaluationLevel(examscore);
		}
		ratingBar.setRating(score);
		// A level outside 1–5 leaves both texts unchanged. Expert suggestions may later replace
		// itl_advice.
		switch (score) {// 1到5星对应的评语
		case 1:
			textView3.setText(getString(R.string.evaluate_diligence_index1));
			itl_advice.setText(getString(R.string.evaluate_recommendations1));
			break;
		case 2:
			textView3.setText(getString(R.string.evaluate_diligence_index2));
			itl_advice.setText(getString(R.string.evaluate_recommendations2));
			break;
		case 3:
			textView3.setText(getString(R.string.evaluate_diligence_index3));
			itl_advice.setText(getString(R.string.evaluate_recommendations3));
			break;
		case 4:
			textView3.setText(getString(R.string.evaluate_diligence_index4));
			itl_advice.setText(getString(R.string.evaluate_recommendations4));
			break;
		case 5:
			textView3.setText(getString(R.string.evaluate_diligence_index5));
			itl_advice.setText(getString(R.string.evaluate_recommendations5));
			break;
		}
		predictionscore.setText(cnum + "分", TextView.BufferType.SPANNABLE);
		// The ring gets the overall score truncated, so 87.6 becomes 87, while the text keeps the
		// full double.
		study_percentlemon.animatToPercent(new Double(cnum).intValue(), getString(R.string.evaluation_minute));
		CustomUtils.setTextSpan(getActivity(), predictionscore, 0, String
				.valueOf(cnum), R.color.progress_bg_color, 90);
		predictionscore.setPadding(0, 0, 0, 0);//去掉各种padding
		predictionscore.setIncludeFontPadding(false);
	}

	/**
	 * Overall score from userColligationScore. It stays 0, or keeps its last value, when the
	 * report has none, and it is read by both GetNumScore and ExpertSuggestion.
	 */
	double cnum = 0;

	public void OnRersh(String messjson) {
		// The chapters and paper are parsed and stored, but only userScores affects what this
		// fragment displays.
		chCourses = (List<Course>) new JsonData().jsonToList(CustomUtils
				.reJsonListStr(messjson, "chapters"), new TypeToken<List<Course>>() {
				}.getType());// 知识点
		paLists = (PaperRepot) new JsonData().jsonToBean(CustomUtils
				.reJsonObjectStr(messjson, "paper"), PaperRepot.class);// 试卷
		userScores = (UserColligationScore) new JsonData().jsonToBean(
				CustomUtils.reJsonObjectStr(messjson, "userColligationScore"),
				UserColligationScore.class);// 学习分析及模考成绩
		// cnum has to be set before GetNumScore and ExpertSuggestion run, because both read it.
		if (userScores != null) {
			cnum = userScores.getFinalColligationScore();
		}
		GetNumScore();
		ExpertSuggestion();
		lohelper.HideLoading(View.GONE);
	}

	public void LoadList() {
		// The error view is set first, so with no network it stays visible; with a connection it
		// is replaced by the loading view.
		lohelper.showError("");
		pMap = new HashMap<String, String>();
		pMap.put("subcourseId", idCourse + "");
		if (CustomUtils.isNetWorkConnected(getActivity())) {
			mPresenter.getReportSummary(pMap);
			lohelper.showLoading();
		}
	}

	@Override
	public void getReportSummarySuc(String textData) {
		if (StringUtils.isEmpty(textData)) {
			lohelper.showError("");
			return;
		}
		// Only status 1 renders the report. In this path the counters and rates keep the values
		// they had, because they are only parsed from mess. Loading is hidden for every non-empty
		// reply.
		int code = CustomUtils.getJsonStringToS(textData);
		if (code == 1) {
			OnRersh(textData);
		} else {
			ToastUtils.showShort("服务器异常(" + code + ")");
		}
		lohelper.HideLoading(View.GONE);
	}

	@Override
	public void getReportSummaryFail(String message, int code) {
		lohelper.showError("");
	}

	Map<String, String> pMap = null;

	/**
	 * Reuses the pMap field that LoadList also fills. The score is truncated, so 59.9 is sent as
	 * 59. Nothing is sent without a network connection.
	 */
	public void ExpertSuggestion() {
		pMap = new HashMap<>();
		pMap.put("doTypeId", dotypeid + "");
		pMap.put("courseChapterId", idCourse + "");
		pMap.put("colligationScoreBegin", (int) cnum + "");
		if (CustomUtils.isNetWorkConnected(getActivity())) mPresenter.getExpertsSuggest(pMap);
	}

	@Override
	public void getExpertsSuggestSuc(
            List<ExpertsSuggest> expertsSuggests) {// 专家建议
		// An empty result keeps the star-level advice that GetNumScore set.
		if(StringUtils.isListEmpty(expertsSuggests)) {
			return;
		}
		this.expertsSuggests = expertsSuggests;
		String adv = "";
		// Builds a numbered HTML list: two suggestions "A" and "B" give "→1.A<br>→2.B<br>", which
		// replaces the star-level advice text.
		for (int i = 0; i < this.expertsSuggests.size(); i++) {
			adv += "→" + (i + 1) + "." + this.expertsSuggests.get(i).getContent()
					+ "<br>";
		}
		if (!adv.equals(""))
			itl_advice.setText(Html.fromHtml(adv));
	}
	@Override
	public void getExpertsSuggestFail(String message, int code) {
		showToast(message+"("+code+")");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected QuestionPersenter getPresenter() {
		return new QuestionPersenter(this);
	}

}
