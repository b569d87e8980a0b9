/*
 * Serializable holder for one report entry: didRecordId, doTypeId and id, an optional paperId, a
 * title, a record time and usedTime. Each has a plain accessor.
 */
package com.zenretix.lorvivo.entity.question;

import java.io.Serializable;

public class Report implements Serializable {

	private static final long serialVersionUID = 3077207070483319016L;

	private int didRecordId;
	private int doTypeId;
	private int id;
	/**
	 * Unlike the other ids, paperId is boxed and can be null. Unboxing it into an int without a
	 * check throws a NullPointerException.
	 */
	private Integer paperId;
	private String recordTime;
	private String reportTitle;
	private int usedTime;

	public int getDidRecordId() {
		return didRecordId;
	}

	public int getDoTypeId() {
		return doTypeId;
	}

	public int getId() {
		return id;
	}

	public Integer getPaperId() {
		return paperId;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public String getReportTitle() {
		return reportTitle;
	}

	public int getUsedTime() {
		return usedTime;
	}

	public void setDidRecordId(int didRecordId) {
		this.didRecordId = didRecordId;
	}

	public void setDoTypeId(int doTypeId) {
		this.doTypeId = doTypeId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPaperId(Integer paperId) {
		this.paperId = paperId;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	public void setUsedTime(int usedTime) {
		this.usedTime = usedTime;
	}

}
