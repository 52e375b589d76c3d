/*
 * Declares the base type for producing images on the project's AsyncTask. BitmapWorkerTask is
 * typed to take no input and yield a BitmapDrawable. Its overrides receive untyped Objects and
 * cast them back to Void arrays or BitmapDrawable. AsyncDrawable is a BitmapDrawable subtype.
 */
package com.soltavex.applock.imageCache;

import android.graphics.drawable.BitmapDrawable;

import com.soltavex.utility.AsyncTask;

public abstract class ImageWorker {
    public static class AsyncDrawable extends BitmapDrawable {
    }

    public class BitmapWorkerTask extends AsyncTask<Void, Void, BitmapDrawable> {
        @Override
        public final Object doInBackground(final Object[] array) {
            final Void[] voidParams = (Void[])array;
            throw null;
        }

        @Override
        public final void onCancelled(final Object o) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable)o;
            if (!cancelled.get()) {
                throw null;
            }
            throw null;
        }

        @Override
        public final void onPostExecute(final Object o) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable)o;
            throw null;
        }
    }
}
