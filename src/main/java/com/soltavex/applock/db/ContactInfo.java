/*
 * Contact or call-log record that extends ShowSelfRecord with message, call, thread and password
 * fields; identity is defined by the inherited phone field only.
 */
package com.soltavex.applock.db;

public class ContactInfo
        extends ShowSelfRecord {
    public String body;
    public int callHandle;
    public int call_type;
    public int count;
    public int duration;

    public boolean encrypt;
    public int group;
    public long indexID;
    public boolean isRestoreing;
    public String name;
    public long newId;
    public int photoId;

    public int pwd_id;

    public String smsReply;
    public int threadId;
    public String time;

    public int unReadCount;

    /**
     * Two records are equal when their phone values are equal or both are null; every other field,
     * name included, is ignored.
     */
    @Override
    public final boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        if (paramObject == null) {
            return false;
        }
        if (getClass() != paramObject.getClass()) {
            return false;
        }
        ShowSelfRecord record = (ContactInfo) paramObject;
        if (this.phone == null) {
            if (record.phone != null) {
                return false;
            }
        } else if (!this.phone.equals(record.phone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing phone only; for example, a null phone gives 31 + 0 = 31.
        return 31 + (this.phone == null ? 0 : this.phone.hashCode());
    }

    @Override
    public final String toString() {
        return "name:" + this.name + ",phone:" + this.phone + ", callOrSms:" + this.smsOrCallog;
    }
}
