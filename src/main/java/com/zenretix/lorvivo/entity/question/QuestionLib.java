/*
 * Holds one question record: the title, option texts a to j, the answers, the analysis text and
 * video link, counters, and the attached question type and situation data. Most text setters trim
 * their input. The getters of options a to j, the title, subAnswer and analyzeWord strip paragraph
 * markup and write the result back into the field, so calling a getter changes the stored state.
 * The item type given to the multi-item list adapter comes from the attached question type.
 */
package com.zenretix.lorvivo.entity.question;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class QuestionLib implements Serializable, MultiItemEntity {

	/**
	 * Fixed serialization version: stored instances can be read back only while this value stays
	 * the same.
	 */
	private static final long serialVersionUID = -4037964050567606085L;

	private String a;
	private String analyzeVideoUrl;
	private String analyzeWord;

	private int answeredCount;
	/**
	 * Set to 0 explicitly. The other int counters also start at 0 by default.
	 */
	private int collectionState = 0;
	/**
	 * The accessors use a camel-case name, but the field keeps this snake-case spelling. Its
	 * setter stores the value untrimmed.
	 */
	private String question_title_audio_url;

	/**
	 * The cleanup is written back to the field, so after the first read the stored text no longer
	 * holds the markup, and later serialization carries the stripped text. Example:
	 * "<p>x&nbsp;1</p><br/>" reads as "x 1". Only the exact lowercase tags <p>, </p> and <br/> are
	 * removed; a tag with attributes stays. The same steps run in getB to getJ.
	 */
	public String getA() {
		if (a != null) {
			a = a.replaceAll("\\<p>|</p>", ""); //去除p标签
			a = a.replaceAll("\\<br/>", ""); //去除br标签
			a = a.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return a;
	}

	/**
	 * 视频解析链接
	 */
	public String getAnalyzeVideoUrl() {
		return analyzeVideoUrl;
	}

	/**
	 * 解析
	 */
	public String getAnalyzeWord() {
		// Only paragraph tags and &nbsp; are handled here, so a <br/> stays in the text. As in
		// getA, the cleaned text replaces the field.
		if (analyzeWord != null) {
			analyzeWord = analyzeWord.replaceAll("\\<p>|</p>", ""); //去除p标签
			analyzeWord = analyzeWord.replaceAll("&nbsp;", " ");  //去除nbsp
		} else {
			// A missing analysis is replaced by a fixed placeholder, and that placeholder is
			// stored. After the first call the field is never null, and serialization carries the
			// placeholder.
			analyzeWord = "略";
		}
		return analyzeWord;
	}

	/**
	 * 总答题数
	 */
	public int getAnsweredCount() {
		return answeredCount;
	}

	private String b;
	private String c;

	public String getB() {
		if (b != null) {
			b = b.replaceAll("\\<p>|</p>", ""); //去除p标签
			b = b.replaceAll("\\<br/>", ""); //去除br标签
			b = b.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return b;
	}

	public String getC() {
		if (c != null) {
			c = c.replaceAll("\\<p>|</p>", ""); //去除p标签
			c = c.replaceAll("\\<br/>", ""); //去除br标签
			c = c.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return c;
	}

	/**
	 * 科目ID
	 */
	private int chapterId;

	public int getChapterId() {
		return chapterId;
	}

	public int getCollectionCount() {
		return collectionCount;
	}

	public int getCollectionState() {
		return collectionState;
	}

	public int getCorrectRate() {
		return correctRate;
	}

	private String d;

	public int getDidWrongCount() {
		return didWrongCount;
	}

	public int getDifficulty() {
		return difficulty;
	}

	/**
	 * 收藏总数
	 */
	private int collectionCount;

	/**
	 * 正确率
	 */
	private int correctRate;

	/**
	 * 错误题数
	 */
	private int didWrongCount;

	/**
	 * 难度
	 */
	private int difficulty;
	private String e;
	private String f;
	private String g;
	private String h;
	private String i;

	/**
	 * An unset id reads as 0, so callers cannot tell an unset id from an id of 0. Calling
	 * setId(null) returns to that state.
	 */
	public Integer getId() {
		if (id != null) {
			return id;
		}
		return 0;
	}

	public int getIsPublic() {
		return isPublic;
	}

	public String getIsSituation() {
		return isSituation;
	}

	@Override
	public int getItemType() {
		// The view type for the multi-item adapter comes from the attached QuestionType's id, not
		// from questionTypeId. With no type attached it is 0. Both calls read the same field.
		if (getQuestionType() != null) {
			return getQuestionType().getId();
		} else {
			return 0;
		}
	}

	private String j;
	private String obAnswer;
	private String questionTitle;
	/**
	 * questionType and questionTypeId are set separately, and nothing in this class keeps them in
	 * step.
	 */
	private QuestionType questionType;
	private int questionTypeId;
	private String recordTime;
	private double score;
	private SituationData situationData;
	private int source;
	private int state;
	private String subAnswer;

	/**
	 * Boxed so that an unset id can be held as null. getId reads that null as 0.
	 */
	private Integer id;
	private int isPublic;
	private String isSituation;
	private String wrongTime;

	public String getD() {
		if (d != null) {
			d = d.replaceAll("\\<p>|</p>", ""); //去除p标签
			d = d.replaceAll("\\<br/>", ""); //去除br标签
			d = d.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return d;
	}

	public String getE() {
		if (e != null) {
			e = e.replaceAll("\\<p>|</p>", ""); //去除p标签
			e = e.replaceAll("\\<br/>", ""); //去除br标签
			e = e.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return e;
	}

	public String getF() {
		if (f != null) {
			f = f.replaceAll("\\<p>|</p>", ""); //去除p标签
			f = f.replaceAll("\\<br/>", ""); //去除br标签
			f = f.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return f;
	}

	public String getG() {
		if (g != null) {
			g = g.replaceAll("\\<p>|</p>", ""); //去除p标签
			g = g.replaceAll("\\<br/>", ""); //去除br标签
			g = g.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return g;
	}

	public String getH() {
		if (h != null) {
			h = h.replaceAll("\\<p>|</p>", ""); //去除p标签
			h = h.replaceAll("\\<br/>", ""); //去除br标签
			h = h.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return h;
	}

	public String getI() {
		if (i != null) {
			i = i.replaceAll("\\<p>|</p>", ""); //去除p标签
			i = i.replaceAll("\\<br/>", ""); //去除br标签
			i = i.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return i;
	}

	public String getJ() {
		if (j != null) {
			j = j.replaceAll("\\<p>|</p>", ""); //去除p标签
			j = j.replaceAll("\\<br/>", ""); //去除br标签
			j = j.replaceAll("&nbsp;", " ");  //去除nbsp
		}
		return j;
	}

	/**
	 * 正确答案
	 */
	public String getObAnswer() {
		return obAnswer;
	}

	/**
	 * 问题标题
	 */
	public String getQuestionTitle() {
		// Only paragraph tags are removed from the title; &nbsp; and <br/> stay.
		if (questionTitle != null) {
			questionTitle = questionTitle.replaceAll("\\<p>|</p>", ""); //去除p标签
		}
		return questionTitle;
	}

	public String getQuestionTitleAudioUrl() {
		return question_title_audio_url;
	}


	/**
	 * 问题类型
	 */
	public QuestionType getQuestionType() {
		return questionType;
	}

	/**
	 * 问题类型id
	 */
	public int getQuestionTypeId() {
		return questionTypeId;
	}

	/**
	 * 记录时间
	 */
	public String getRecordTime() {
		return recordTime;
	}

	/**
	 * 当前题目分值
	 */
	public double getScore() {
		return score;
	}

	public SituationData getSituationData() {
		return situationData;
	}

	public int getSource() {
		return source;
	}

	public int getState() {
		return state;
	}

	/**
	 * 答案
	 */
	public String getSubAnswer() {
		// An empty answer is returned as is. Otherwise only paragraph tags are removed and the
		// result is written back, leaving &nbsp; and <br/> in place.
		if (subAnswer != null && !subAnswer.equals("")) {
			subAnswer = subAnswer.replaceAll("\\<p>|</p>", ""); //去除p标签
		}
		return subAnswer;
	}

	public String getWrongTime() {
		if (wrongTime == null) {
			// A missing time reads as an empty string, but the field itself stays null.
			return "";
		}
		return wrongTime;
	}

	public void setA(String a) {
		// Trimming happens when the value is set and tag removal when it is read. For example, "
		// <p>x&nbsp;</p> " is stored as "<p>x&nbsp;</p>" and read back as "x " with a trailing
		// space that no step trims.
		this.a = a == null ? null : a.trim();

	}

	/**
	 * 视频链接
	 */
	public void setAnalyzeVideoUrl(String analyzeVideoUrl) {
		this.analyzeVideoUrl = analyzeVideoUrl == null ? null : analyzeVideoUrl.trim();
	}

	/**
	 * 解析
	 */
	public void setAnalyzeWord(String analyzeWord) {
		// Unlike the option setters, this one stores the text untrimmed. A null stays null until
		// getAnalyzeWord replaces it.
		this.analyzeWord = analyzeWord == null ? null : analyzeWord;
	}

	public void setAnsweredCount(int answeredCount) {
		this.answeredCount = answeredCount;
	}


	// a null value leaves the current option B unchanged
	public void setB(String b) {
		if (b != null) {
			this.b = b.trim();
		}
	}

	/**
	 * C选项
	 */
	public void setC(String c) {
		this.c = c == null ? null : c.trim();
	}

	/**
	 * 科目ID
	 */
	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}

	public void setCollectionState(int collectionState) {
		this.collectionState = collectionState;
	}

	public void setCorrectRate(int correctRate) {
		this.correctRate = correctRate;
	}

	public void setD(String d) {
		this.d = d == null ? null : d.trim();
	}

	public void setDidWrongCount(int didWrongCount) {
		this.didWrongCount = didWrongCount;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public void setE(String e) {
		this.e = e == null ? null : e.trim();
	}

	public void setF(String f) {
		this.f = f == null ? null : f.trim();
	}

	public void setG(String g) {
		this.g = g == null ? null : g.trim();
	}

	public void setH(String h) {
		this.h = h == null ? null : h.trim();
	}

	public void setI(String i) {
		this.i = i == null ? null : i.trim();
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public void setIsSituation(String isSituation) {
		this.isSituation = isSituation;
	}

	public void setJ(String j) {
		this.j = j == null ? null : j.trim();
	}

	public void setObAnswer(String obAnswer) {
		this.obAnswer = obAnswer == null ? null : obAnswer.trim();
	}

	public void setQuestionTitle(String questionTitle) {
		// The title is trimmed here, while getQuestionTitle later removes only paragraph tags.
		this.questionTitle = questionTitle == null ? null : questionTitle.trim();
	}

	public void setQuestionTitleAudioUrl(String question_title_audio_url) {
		this.question_title_audio_url = question_title_audio_url;
	}

	public void setQuestionType(QuestionType questionType) {
		this.questionType = questionType;
	}

	public void setQuestionTypeId(int questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setSituationData(SituationData situationData) {
		this.situationData = situationData;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSubAnswer(String subAnswer) {
		// An empty or all-blank input is stored as an empty string. getSubAnswer then returns it
		// without cleanup.
		this.subAnswer = subAnswer == null ? null : subAnswer.trim();
	}

	public void setWrongTime(String wrongTime) {
		this.wrongTime = wrongTime;
	}


}
