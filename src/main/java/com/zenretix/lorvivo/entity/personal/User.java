/*
 * Holds a user's profile: strings, int counters and flags, plus a ProxyMsg and an OrderDetails
 * object reached through accessors whose names differ from their fields. Several string getters
 * swap null for a default, and some write that default back into the field, so merely reading a
 * User can change what it later serializes. Other getters, such as those for account, password,
 * smalImageUrl, wxNickName and wxImgUrl, return null when unset.
 */
package com.zenretix.lorvivo.entity.personal;

import com.zenretix.lorvivo.entity.course.OrderDetails;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.io.Serializable;

public class User implements Serializable {

    private static final long serialVersionUID = -7755833710137889590L;
    private String account;
    /**
     * Field names differ from accessor names here (orderDetial behind getOrderDetails, daili
     * behind getDialMSg), so field-based and accessor-based mapping see different property names.
     */
    private OrderDetails orderDetial;
    private ProxyMsg daili;
    private String dlId;
    private String fullName;
    private String idCard;
    private String nickName;
    private String password;
    private String phone;
    private String wxNickName;
    private String wxImgUrl;
    private String email;
    private String qq;
    private int xkwMoney;
    private int id;
    private int ranking=0;
    private int state;
    private int isDirectSale;
    private String smalImageUrl;
    private String msg;
    private String userSignToken;


    /**
     * Returns an empty string for null but leaves the field null, unlike getEmail and the other
     * getters below that store the empty string.
     */
    public String getUserSignToken() {
        return userSignToken==null? "":userSignToken;
    }
    public void setUserSignToken(String userSignToken) {
        this.userSignToken = userSignToken;
    }

    public int getIsDirectSale() {
        return isDirectSale;
    }

    public void setIsDirectSale(int isDirectSale) {
        this.isDirectSale = isDirectSale;
    }
    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    /**
     * Returns the field unchanged, so it can be null, unlike UploadPhotoBean's getter of the same
     * name.
     */
    public String getSmalImageUrl() {
        return smalImageUrl;
    }

    public void setSmalImageUrl(String smalImageUrl) {
        this.smalImageUrl = smalImageUrl;
    }

    /**
     * The first read of a null email stores "" in the field, so after any get the object holds ""
     * here; a later setEmail(null) restores null until the next read.
     */
    public String getEmail() {
        if (email == null) {
            email = "";
        }
        return email;
    }

    public String getDlId() {
        // When the project's StringUtils.isEmpty reports dlId empty, "0" is stored and returned,
        // so callers get "0" instead of null and the field keeps "0" afterwards.
        if (StringUtils.isEmpty(dlId)) {
            dlId = "0";
        }
        return dlId;
    }

    public void setDlId(String dlId) {
        this.dlId = dlId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        if (fullName == null) {
            fullName = "";
        }
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdCard() {
        if (idCard == null) {
            idCard = "";
        }
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getNickName() {
        if (nickName == null) {
            nickName = "";
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        if (phone == null) {
            phone = "";
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        if (qq == null) {
            qq = "";
        }
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getXkwMoney() {
        return xkwMoney;
    }

    public void setXkwMoney(int xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public ProxyMsg getDialMSg() {
        return daili;
    }

    public void setDialMSg(ProxyMsg proxyMsg) {
        daili = proxyMsg;
    }

    public OrderDetails getOrderDetails() {
        return this.orderDetial;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetial = orderDetails;
    }

    public String getWxImgUrl() {
        return this.wxImgUrl;
    }

    public void setWxImgUrl(String wxImgUrl) {
        this.wxImgUrl = wxImgUrl;
    }

    public String getWxNickName() {
        return this.wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
