/*
 * Starts the shared regular timer task when the custom REGULAR broadcast arrives. Later broadcasts
 * are ignored while CommonMethod.ready stays true.
 */
package com.soltavex.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltavex.applock.common.CommonMethod;

import java.util.Timer;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.REGULAR".equals(intent.getAction())) {
            // Start the regular task only once
            if (!CommonMethod.ready) {
                // The flag is set before scheduling, so a second broadcast handled before the task
                // runs cannot start another one.
                CommonMethod.ready = true;
                // A zero delay runs the task once, right away, on the new Timer's own thread
                // instead of the receiver's thread.
                new Timer().schedule(new CommonMethod().new RegularTimerTask(), 0L);
            }
        }
    }
}
