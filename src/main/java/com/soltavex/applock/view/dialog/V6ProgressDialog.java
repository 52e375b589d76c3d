/*
 * Progress dialog on V6AlertDialog whose ProgressBar is created only in onCreate. max and progress
 * are kept in fields, so values set before creation are applied then and later values go straight
 * to the bar.
 */
package com.soltavex.applock.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A V6 dialog that shows progress: a spinner, or with progressStyle 1 a bar filled to progress of
 * max.
 */
public class V6ProgressDialog extends V6AlertDialog {
    /**
     * Read only in onCreate, so it must be set before the dialog is first created; any value other
     * than 1 gives the indeterminate spinner.
     */
    public int progressStyle;
    private ProgressBar progressBar;
    private int max;
    private int progress;

    public V6ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        progressBar = progressStyle == 1
                ? new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal)
                : new ProgressBar(getContext());
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        // The bar is handed to setView before super.onCreate runs.
        setView(progressBar);
        super.onCreate(savedInstanceState);
    }

    public void setMax(int max) {
        this.max = max;
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
