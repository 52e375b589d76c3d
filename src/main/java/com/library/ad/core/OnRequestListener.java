/*
 * Listens to a whole request run. onStart fires when any run begins, but success or failure is
 * delivered only when a serial run ends. Adapter leaves all callbacks empty.
 */
package com.library.ad.core;

@SuppressWarnings("unused")
public interface OnRequestListener {
    void onStart();

    void onSuccess(AdInfo info);

    void onFailure(AdInfo info);

    abstract class Adapter implements OnRequestListener {
        @Override
        public void onStart() {
            // do nothing
        }

        @Override
        public void onSuccess(AdInfo info) {
            // do nothing
        }

        @Override
        public void onFailure(AdInfo info) {
            // do nothing
        }
    }
}
