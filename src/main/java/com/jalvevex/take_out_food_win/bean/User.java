/*
 * Holds the logged-in user's id, token, type, invite code, avatar, nickname and phone, all set
 * once in the constructor. With no setters, changing any value means building a new User.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 登录用户(由SharePreferenceUtils以JSON保存): mId为lt-id, mToken为lt-token, mType为"2"时为配送员
 */
public class User {
    private String mId;
    private String mToken;
    /**
     * mType is a String, so role checks compare text, e.g. "2".equals(getmType()).
     */
    private String mType;
    private String iCode;
    private String mImage;
    private String mNick;
    private String mPhone;

    public User(String mId, String mToken, String mType, String iCode, String mImage, String mNick, String mPhone) {
        this.mId = mId;
        this.mToken = mToken;
        this.mType = mType;
        this.iCode = iCode;
        this.mImage = mImage;
        this.mNick = mNick;
        this.mPhone = mPhone;
    }

    public String getmId() {
        return mId;
    }

    public String getmToken() {
        return mToken;
    }

    public String getmType() {
        return mType;
    }

    public String getiCode() {
        return iCode;
    }

    public String getmImage() {
        return mImage;
    }

    public String getmNick() {
        return mNick;
    }

    public String getmPhone() {
        return mPhone;
    }
}
