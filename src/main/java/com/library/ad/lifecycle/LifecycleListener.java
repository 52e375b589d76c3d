/*
 * Adapter is an abstract no-op implementation, so anonymous subclasses may leave onDestroy empty.
 */
package com.library.ad.lifecycle;

/**
 * Told when the Activity it was registered for is destroyed.
 */
public interface LifecycleListener {
    void onDestroy();

    abstract class Adapter implements LifecycleListener {
        @Override
        public void onDestroy() {
            // do nothing
        }
    }
}
