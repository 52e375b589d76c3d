/*
 * Callbacks for the stages of a config load. onLoadFinish reports which branch finished, using one
 * of the BRANCH_ constants.
 */
package com.library.remoteconfig;

public interface RemoteLoadListener {
    int BRANCH_DEFAULT = 1;
    int BRANCH_LOCAL = 2;
    int BRANCH_REMOTE = 3;

    void onLoadDefault();

    void onLoadFinish(int branch, boolean success);

    void onLoadLocal();

    void onLoadRemote();

    void onLoadRemoteFailed(int code);

    void onLoadRemoteSuccess();

    /**
     * Implements every callback as a no-op, so a listener can extend it and override only the
     * callbacks it needs.
     */
    abstract class Adapter implements RemoteLoadListener {
        public Adapter() {
        }

        public void onLoadDefault() {
        }

        public void onLoadFinish(int branch, boolean success) {
        }

        public void onLoadLocal() {
        }

        public void onLoadRemote() {
        }

        public void onLoadRemoteFailed(int code) {
        }

        public void onLoadRemoteSuccess() {
        }
    }
}
