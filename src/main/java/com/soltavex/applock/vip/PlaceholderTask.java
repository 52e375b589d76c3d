/*
 * Runnable whose run always throws a NullPointerException by throwing null.
 */
package com.soltavex.applock.vip;

class PlaceholderTask implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
