/*
 * Serializable holder for one answered question: the question and chapter ids, the answer given,
 * an answerCorrect value and a score.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class SaveProblem implements Serializable {
	private static final long serialVersionUID = 4089862879646132398L;

	/**
	 * This is the only constructor, and it fills every field except id, which stays null until
	 * setId is called. Declaring it removes the implicit no-argument constructor, so every
	 * instance must be built with these five values.
	 */
	public SaveProblem(Integer chapterId, Integer didQuestionId, String didAnswer, Integer answerCorrect,
			Double score) {
		this.chapterId = chapterId;
		this.didQuestionId = didQuestionId;
		this.didAnswer = didAnswer;
		this.answerCorrect = answerCorrect;
		this.score = score;
	}

	/**
	 * Every field is boxed, so each one may hold null.
	 */
	private Integer id;
	private Integer didQuestionId;
	private String didAnswer;
	private Integer chapterId;
	private Integer answerCorrect;
	private Double score;

	public Integer getAnswerCorrect() {
		return answerCorrect;
	}

	public Integer getChapterId() {
		return chapterId;
	}

	public String getDidAnswer() {
		return didAnswer;
	}

	public Integer getDidQuestionId() {
		return didQuestionId;
	}

	public Integer getId() {
		return id;
	}

	public Double getScore() {
		return score;
	}

	public void setAnswerCorrect(Integer answerCorrect) {
		this.answerCorrect = answerCorrect;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public void setDidAnswer(String didAnswer) {
		this.didAnswer = didAnswer;
	}

	public void setDidQuestionId(Integer didQuestionId) {
		this.didQuestionId = didQuestionId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setScore(Double score) {
		this.score = score;
	}

}
