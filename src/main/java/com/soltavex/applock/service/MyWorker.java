/*
 * Background job that MyFirebaseMessagingService enqueues for data messages. doWork does nothing
 * and always reports success, so WorkManager marks the job finished without a retry.
 */
package com.soltavex.applock.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}
