/*
 * Opens the private idconfig preferences and, through init, writes the imei entry once; AESCrypt
 * derives a key only after that entry exists. The stored value is the decimal hashCode of a string
 * taken either from a fixed text or from the device id joined with a fixed suffix.
 */
package com.soltavex.localInfo.en.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.soltavex.exception.AppLockApplication;
import com.soltavex.localInfo.Utils;

/**
 *  创建一个存放密码的SharedPreferences;
 * */
@SuppressLint({})
public class PasswordPreferences{
    public static volatile PasswordPreferences instance;
    public Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public PasswordPreferences(){
        context = AppLockApplication.getContext();
        if(context == null){
            context = AppLockApplication.getContext();
        }

        prefs = context.getSharedPreferences("idconfig", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    // The application context replaces both the AppLockApplication context and the context passed
    // in.
    public PasswordPreferences(Context context){
        this.context = AppLockApplication.getContext();
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("idconfig", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public final void init(){
        String imei = "";

        // Runs only while the entry is empty, so later calls keep the first stored value.
        if(Utils.isEmpty(prefs.getString("imei", ""))){
            if(Utils.isEmpty("")){
                editor.putString("imei", "" + "0clnq_password".hashCode());
                editor.commit();
            }else if(Utils.isEmpty(prefs.getString("imei", ""))){
                TelephonyManager phoneManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                try{
                    // A missing phone-state permission throws SecurityException; imei then stays
                    // empty and is replaced with chl.
                    imei = phoneManager.getDeviceId();
                }catch ( SecurityException e){
                    e.printStackTrace();
                }

                if(imei.isEmpty()){
                    imei = "chl";
                }

                editor.putString("imei", "" + ((imei.hashCode() + "clnq_password").hashCode()));
                editor.commit();
            }
        }
    }
}
