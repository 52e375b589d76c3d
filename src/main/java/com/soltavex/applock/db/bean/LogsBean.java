/*
 * Mutable record for one logs entry, filled through setters only. Sizes, time and result are all
 * kept as text.
 */
package com.soltavex.applock.db.bean;

/**
 * Plain holder for one row of the logs table.
 */
public class LogsBean {
    /**
     * Unlike PasswordBean, there are no unset markers: ints start at 0 and Strings at null, so an
     * unset id or isShow can't be told apart from a real 0.
     */
    private int id;
    private String user;
    private String type;
    /**
     * Kept as text, in whatever form the caller writes it.
     */
    private String time;
    private String result;
    /**
     * Each backed-up kind of data has its own size field, all stored as strings rather than
     * numbers.
     */
    private String imageSize;
    private String videoSize;
    private String smsCallLogSize;
    private String contactSize;
    private String passwordId;
    private int isShow;
    private String comment;
    private String bookmarkSize;

    public void setId(int id) {
        this.id = id;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public void setSmsCallLogSize(String smsCallLogSize) {
        this.smsCallLogSize = smsCallLogSize;
    }

    public void setContactSize(String contactSize) {
        this.contactSize = contactSize;
    }

    public void setPasswordId(String passwordId) {
        this.passwordId = passwordId;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setBookmarkSize(String bookmarkSize) {
        this.bookmarkSize = bookmarkSize;
    }
}
