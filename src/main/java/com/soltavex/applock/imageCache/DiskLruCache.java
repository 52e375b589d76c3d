/*
 * Declares a closeable disk cache whose isClosed always reports open and whose close does nothing,
 * plus an Editor that records stream failures in its hasErrors flag. Its nested stream passes
 * every write, flush and close to the stream it wraps. Any IOException sets the enclosing editor's
 * flag instead of reaching the caller, so a writer learns whether its data arrived only by
 * checking hasErrors afterwards.
 */
package com.soltavex.applock.imageCache;

import java.io.Closeable;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

public final class DiskLruCache implements Closeable {
    static
    {
        Charset.forName("UTF-8");
    }

    public final boolean isClosed() {
        return false;
    }

    public final void checkSize() {
        if (0L > 0L) {
            throw null;
        }
    }

    @Override
    public final synchronized void close() {
    }

    public final class Editor {
        /**
         * Only ever set to true by the nested stream. It stays set for the rest of this editor's
         * life, so one failed write marks all of the editor's output.
         */
        public boolean hasErrors;

        /**
         * Forwards every write, flush and close to the wrapped stream; an I/O error marks the
         * editor instead of reaching the caller.
         */
        public class FaultHidingOutputStream extends FilterOutputStream {
            @Override
            public final void close() {
                try {
                    this.out.close();
                }
                catch (IOException e) {
                    // Because the exception is caught here, close never throws, and a failed close
                    // shows up only through hasErrors.
                    hasErrors = true;
                }
            }

            @Override
            public final void flush() {
                try {
                    this.out.flush();
                }
                catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public final void write(final int b) {
                try {
                    this.out.write(b);
                }
                catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public final void write(final byte[] buffer, final int offset, final int length) {
                try {
                    this.out.write(buffer, offset, length);
                }
                catch (IOException e) {
                    hasErrors = true;
                }
            }

            /**
             * As an inner class of Editor, each instance needs an enclosing Editor, and that
             * editor's flag is the one it sets.
             */
            protected FaultHidingOutputStream(final OutputStream out) {
                super(out);
            }
        }
    }

    public final class Entry {
    }

    public final class Snapshot implements Closeable {
        @Override
        public final void close() {
            throw null;
        }
    }

    static class FailingCallable implements Callable {
        @Override
        public final Object call() {
            throw null;
        }
    }
}
