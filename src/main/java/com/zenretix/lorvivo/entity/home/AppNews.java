/*
 * Holds one news item: numeric tag, share and state codes, a nullable Integer id, and text fields
 * for tag name, time, summary, image, title and video url. Every String getter returns "" in place
 * of null without storing it, while the setters keep whatever they receive, null included.
 */
package com.zenretix.lorvivo.entity.home;

import java.io.Serializable;

public class AppNews implements Serializable {

	private static final long serialVersionUID = -8935143426662331170L;
	private int appMaterialTag;
	private String appMaterialTagName;// 资讯类别
	/**
	 * Boxed, unlike the other numeric fields, so getId can return null and unboxing the result to
	 * int throws NullPointerException.
	 */
	private Integer id;// 资讯id
	/**
	 * Kept as a raw String; getIsDl gives "" when it is unset, and nothing here parses it.
	 */
	private String isDl;
	private String recordTime;// 发布时间
	private int shareTag;
	/**
	 * appMaterialTag, shareTag and state are primitive ints, so values that are never set read 0.
	 */
	private int state;
	private String sumarry;// 摘要
	private String thumb;// 显示的图片
	private String title;// 显示的标题
	private String videoUrl;// 视频地址

	public int getAppMaterialTag() {
		return appMaterialTag;
	}

	public String getAppMaterialTagName() {
		return appMaterialTagName == null ? "" : appMaterialTagName;
	}

	public Integer getId() {
		return id;
	}

	public String getIsDl() {
		return isDl == null ? "" : isDl;
	}

	public String getRecordTime() {
		return recordTime == null ? "" : recordTime;
	}

	public int getShareTag() {
		return shareTag;
	}

	public int getState() {
		return state;
	}

	public String getSumarry() {
		return sumarry == null ? "" : sumarry;
	}

	public String getThumb() {
		return thumb == null ? "" : thumb;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public String getVideoUrl() {
		return videoUrl == null ? "" : videoUrl;
	}

	public void setAppMaterialTag(int appMaterialTag) {
		this.appMaterialTag = appMaterialTag;
	}

	public void setAppMaterialTagName(String appMaterialTagName) {
		this.appMaterialTagName = appMaterialTagName;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsDl(String isDl) {
		this.isDl = isDl;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setShareTag(int shareTag) {
		this.shareTag = shareTag;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSumarry(String sumarry) {
		this.sumarry = sumarry;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

}
