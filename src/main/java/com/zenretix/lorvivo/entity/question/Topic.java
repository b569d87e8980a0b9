/*
 * Serializable holder for one topic post: its title, content, id, record time, the User who posted
 * it, a userAddr string and the list of Reply objects attached to it.
 */
package com.zenretix.lorvivo.entity.question;

import com.zenretix.lorvivo.entity.personal.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Topic implements Serializable {

	private static final long serialVersionUID = -1613200618142451705L;
	private String content;
	private int id;
	private String recordTime;
	private String title;
	private User user;
	private String userAddr;
	/**
	 * Starts as an empty list, so the getter returns a non-null list unless setAskUserReplyList is
	 * given null. The getter hands back the stored list itself, so items added through it change
	 * this topic.
	 */
	private List<Reply> askUserReplyList = new ArrayList<Reply>(0);

	public List<Reply> getAskUserReplyList() {
		return askUserReplyList;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public String getTitle() {
		return title;
	}

	public User getUser() {
		return user;
	}

	public String getUserAddr() {
		return userAddr;
	}

	public void setAskUserReplyList(List<Reply> askUserReplyList) {
		this.askUserReplyList = askUserReplyList;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserAddr(String userAddr) {
		this.userAddr = userAddr;
	}

}
