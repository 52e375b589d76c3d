/*
 * Keeps process-wide state for a guided flow in one lazily created instance: a guide flag, an
 * origin code, and lists of numbers, IDs and contacts. reset ends the flow by first broadcasting a
 * finish action to this app's package and then clearing that state.
 */
package com.soltavex.applock.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.soltavex.applock.db.ContactInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class GuideHelper implements Serializable {

    private static final long serialVersionUID = -3409292607430100L;
    private boolean isGuide = false;

    private int mFromWhere;

    private ArrayList<String> mNumbers;
    private ArrayList<Long> mIds;
    private ArrayList<ContactInfo> mContacts;

    private Parcelable mParcelable;

    public static GuideHelper instance;

    private GuideHelper() {

    }

    public static GuideHelper getInstance() {
        if (instance == null)
            instance = new GuideHelper();
        return instance;
    }

    /**
     * A null context skips only the broadcast; the flag, lists and origin are cleared either way.
     */
    public void reset(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage("com.soltavex.applock");
            intent.setAction("com.netqin.ps.FINISH_EVENT");
            context.sendBroadcast(intent);
        }
        isGuide = false;
        mNumbers = null;
        mIds = null;
        mContacts = null;
        // 0 is also the value a new instance starts with, so after reset getFromWhere matches a
        // fresh helper.
        mFromWhere = 0;
    }

    public void setGuide(boolean isGuide) {
        this.isGuide = isGuide;
    }

    public ArrayList<Long> getIds() {
        return mIds;
    }

    /**
     * Drops only the ID list, leaving numbers, contacts and the guide flag as they were.
     */
    public void clearIds() {
        mIds = null;
    }

    public int getFromWhere() {
        return mFromWhere;
    }

    public void resetFromWhere() {
        mFromWhere = 0;
    }
}
