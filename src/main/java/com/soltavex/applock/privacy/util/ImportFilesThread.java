/*
 * Thread subclass that nests an empty listener interface and an empty bean class.
 */
package com.soltavex.applock.privacy.util;

public class ImportFilesThread extends Thread {
    public interface ImportProgressListener {
    }

    public static class PrivateSpaceBean {
    }

    @Override
    public final void run() {
        throw null;
    }
}
