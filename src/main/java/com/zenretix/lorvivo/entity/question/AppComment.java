/*
 * Serializable discussion comment that nests its replies as further AppComment objects in a list,
 * making a tree of comments, each carrying its author, text, time and like data.
 */
package com.zenretix.lorvivo.entity.question;

import com.zenretix.lorvivo.entity.personal.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题讨论实体类
 *
 */
public class AppComment implements Serializable {
    /**
     * Changing this value makes previously serialized AppComment data fail to deserialize.
     */
    private static final long serialVersionUID = 823572695067581558L;

    private int id;                          // 评论id
    private String content;               // 评论内容
    private String recordTime;            // 评论时间
    private int diggUp;                      // 评论点赞数
    /**
     * Stored as an int flag rather than a boolean, so any non-zero value set by callers is kept as
     * is.
     */
    private int isLike;                      // 用户是否点赞（默认为0）
    private User user;                    // 评论用户
    /**
     * Starts as an empty list so a freshly built comment returns a non-null reply list, and only
     * setToAppComment can make it null. Each element is itself an AppComment, so replies can nest
     * to any depth and serialize recursively.
     */
    private List<AppComment> toAppComment = new ArrayList<>(0);


    public String getContent() {
        return content;
    }

    public int getDiggUp() {
        return diggUp;
    }

    public int getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public List<AppComment> getToAppComment() {
        return toAppComment;
    }

    public User getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiggUp(int diggUp) {
        this.diggUp = diggUp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setToAppComment(List<AppComment> toAppComment) {
        this.toAppComment = toAppComment;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
