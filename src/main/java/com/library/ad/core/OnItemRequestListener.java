/*
 * Reports progress per ad request plus one closing all-finished signal. RequestManager forwards
 * these to its registered listeners only during a parallel run. The nested Adapter leaves every
 * callback empty so a subclass implements just the ones it needs.
 */
package com.library.ad.core;

@SuppressWarnings("unused")
public interface OnItemRequestListener {
    void onStart(String placeId);

    void onSuccess(BaseAdRequest<?> res, BaseAdResult<?> paAdResult, BaseResource<?> bean);

    void onFailure(String placeId);

    void onAllFinish(boolean success);

    abstract class Adapter implements OnItemRequestListener {
        @Override
        public void onStart(String placeId) {
            // do nothing
        }

        @Override
        public void onSuccess(BaseAdRequest<?> res, BaseAdResult<?> paAdResult, BaseResource<?> bean) {
            // do nothing
        }

        @Override
        public void onFailure(String placeId) {
            // do nothing
        }

        @Override
        public void onAllFinish(boolean success) {
            // do nothing
        }
    }
}
