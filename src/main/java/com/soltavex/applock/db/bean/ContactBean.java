/*
 * Holds one contact row as a plain mutable bean: a row id, several integer references, a name,
 * phone data and an SMS reply text. Every field starts at -1 or null, and neither constructor
 * assigns the row id, so it reads -1 until setId is called.
 */
package com.soltavex.applock.db.bean;

public class ContactBean {
    /**
     * Row id kept as a long, unlike the other integer references; only setId changes it.
     */
    private long _id = -1;
    private int passwordId = -1;
    private int photoId = -1;
    private int callHandle = -1;
    private String smsReply = null;
    private int groupId = -1;
    private int type = -1;
    private String name = null;
    private String phone = null;
    private int contactIndex = -1;
    private int phoneId = -1;
    private int phoneType = -1;
    private String phoneLabel = null;
    private int masterRowid = -1;
    /**
     * Package-private with no modifier, unlike the other fields; the full constructor resets it to
     * null, and only setNumberIndex gives it a value.
     */
    String numberIndex = null;

    public ContactBean() {
        super();
    }

    /**
     * Assigns every field from the arguments except _id and numberIndex, so a bean built here
     * still reports -1 from getId until a row id is set.
     */
    public ContactBean(int passwordId, int photoId, int callHandle, String smsReply, int groupId, int type, String name, String phone, int contactIndex, int phoneId, int phoneType, String phoneLabel, int masterRowid) {
        this.numberIndex = null;
        this.passwordId = passwordId;
        this.photoId = photoId;
        this.callHandle = callHandle;
        this.smsReply = smsReply;
        this.groupId = groupId;
        this.type = type;
        this.name = name;
        this.phone = phone;
        this.contactIndex = contactIndex;
        this.phoneId = phoneId;
        this.phoneType = phoneType;
        this.phoneLabel = phoneLabel;
        this.masterRowid = masterRowid;
    }

    public int getCallHandle() {
        return callHandle;
    }

    public int getContactIndex() {
        return contactIndex;
    }

    public int getGroupId() {
        return groupId;
    }

    public long getId() {
        return _id;
    }

    public int getMasterRowid() {
        return masterRowid;
    }

    public String getName() {
        return name;
    }

    public String getNumberIndex() {
        return numberIndex;
    }

    public int getPasswordId() {
        return passwordId;
    }

    public String getPhone() {
        return phone;
    }

    public int getPhoneId() {
        return phoneId;
    }

    public String getPhoneLabel() {
        return phoneLabel;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public int getPhotoId() {
        return photoId;
    }

    public String getSmsReply() {
        return smsReply;
    }

    public int getType() {
        return type;
    }

    public void setCallHandle(int callHandle) {
        this.callHandle = callHandle;
    }

    public void setContactIndex(int contactIndex) {
        this.contactIndex = contactIndex;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Takes a long to match _id; the constructors never touch this field, so callers set it after
     * a row is stored or read.
     */
    public void setId(long id) {
        this._id = id;
    }

    public void setMasterRowid(int masterRowid) {
        this.masterRowid = masterRowid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberIndex(String numberIndex) {
        this.numberIndex = numberIndex;
    }

    public void setPasswordId(int passwordId) {
        this.passwordId = passwordId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneId(int phoneId) {
        this.phoneId = phoneId;
    }

    public void setPhoneLabel(String phoneLabel) {
        this.phoneLabel = phoneLabel;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setSmsReply(String smsReply) {
        this.smsReply = smsReply;
    }

    public void setType(int type) {
        this.type = type;
    }
}
