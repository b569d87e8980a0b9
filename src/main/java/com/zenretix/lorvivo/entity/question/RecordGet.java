/*
 * Serializable holder grouping two Course objects (chapter and subcourse), a Paper, an int
 * doTypeId and a two-dimensional Integer array. Its accessors store and return these references
 * directly.
 */
package com.zenretix.lorvivo.entity.question;

import com.zenretix.lorvivo.entity.course.Course;

import java.io.Serializable;

public class RecordGet implements Serializable {

	private static final long serialVersionUID = -3905195200265461801L;

	private Course chapter;
	private int doTypeId;
	private Paper paper;
	private Integer[][] questionIdTypes;
	private Course subcourse;

	public Course getChapter() {
		return chapter;
	}

	public int getDoTypeId() {
		return doTypeId;
	}

	public Paper getPaper() {
		return paper;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes show up in this object. Its
	 * elements are boxed and can be null.
	 */
	public Integer[][] getQuestionIdTypes() {
		return questionIdTypes;
	}

	public Course getSubcourse() {
		return subcourse;
	}

	public void setChapter(Course chapter) {
		this.chapter = chapter;
	}

	public void setDoTypeId(int doTypeId) {
		this.doTypeId = doTypeId;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}

	public void setQuestionIdTypes(Integer[][] questionIdTypes) {
		this.questionIdTypes = questionIdTypes;
	}

	public void setSubcourse(Course subcourse) {
		this.subcourse = subcourse;
	}

}
