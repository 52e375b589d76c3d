/*
 * Abstract base for tasks with no executor of its own. Subclasses supply doInBackground and may
 * override the two empty result hooks.
 */
package com.soltavex.utility;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of background tasks: the work runs in doInBackground, its result goes to onPostExecute, or
 * to onCancelled once the task was cancelled.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    /**
     * Starts false. Being atomic, a value set on one thread is seen by the thread that runs the
     * work.
     */
    protected final AtomicBoolean cancelled = new AtomicBoolean();

    protected abstract Object doInBackground(Object[] params);

    protected void onCancelled(Object result) {
    }

    protected void onPostExecute(Object result) {
    }
}
