/*
 * Serializable holder for one reply: its content, id, record time, the User who posted it and a
 * userAddr string. The plain accessors store and return values unchanged.
 */
package com.zenretix.lorvivo.entity.question;

import com.zenretix.lorvivo.entity.personal.User;

import java.io.Serializable;

public class Reply implements Serializable {

	private static final long serialVersionUID = -4105520706589519826L;

	private String content;
	/**
	 * Boxed, so a reply without an id holds null rather than 0.
	 */
	private Integer id;
	private String recordTime;
	private User user;
	private String userAddr;

	public String getContent() {
		return content;
	}

	public Integer getId() {
		return id;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public User getUser() {
		return user;
	}

	public String getUserAddr() {
		return userAddr;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserAddr(String userAddr) {
		this.userAddr = userAddr;
	}
}
