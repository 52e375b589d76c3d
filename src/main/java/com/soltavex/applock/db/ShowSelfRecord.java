/*
 * Serializable record with public, mutable fields. Equality and hashing use only phone_eight,
 * treating null as a value, so records sharing phone_eight collapse into one entry in hash sets
 * and maps whatever their other fields hold; the getClass comparison means a subclass instance
 * never equals a ShowSelfRecord.
 */
package com.soltavex.applock.db;

import java.io.Serializable;

public class ShowSelfRecord implements Serializable {
    public int _id;
    public int callCount;
    public long date;
    public String description;
    public String phone;
    public String phone_eight;
    public int read;
    public int smsCount;
    public int smsOrCallog;
    public int type;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ShowSelfRecord showSelfRecord = (ShowSelfRecord) object;
        if (this.phone_eight == null) {
            if (showSelfRecord.phone_eight != null) {
                return false;
            }
        } else if (!this.phone_eight.equals(showSelfRecord.phone_eight)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 31 for a null phone_eight, consistent with equals.
        return 31 + (this.phone_eight == null ? 0 : this.phone_eight.hashCode());
    }
}
