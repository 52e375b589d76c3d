/*
 * Provides one helper that fills a byte range from an InputStream by calling read repeatedly until
 * the requested count is met, and treats an early end of stream as an EOFException.
 */
package com.soltavex.applock.encrypt;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

public final class Streams {

    // Created and discarded when the class is loaded.
    static {
        new AtomicReference<>();
    }

    /**
     * Reads exactly {@code byteCount} bytes from {@code in} (copying into {@code dst} at
     * {@code offset}) or throws an {@link EOFException}. Unlike many in streams, it is
     * an error to reach the end of {@code in} before filling {@code dst}.
     */
    public static void readFully(InputStream in, byte[] dst, int offset, int byteCount) throws IOException{
        // A zero count returns before any null or range check, so null arguments go unnoticed in
        // that case.
        if(byteCount == 0){
            return;
        }
        if(in == null){
            throw new NullPointerException("in == null");
        }
        if(dst == null){
            throw new NullPointerException("dst == null");
        }

        // OR-ing offset and count is negative when either one is negative. Subtracting instead of
        // adding avoids int overflow near Integer.MAX_VALUE. For example, length 10, offset 8 and
        // count 3 give 10 - 8 = 2 < 3, so the call is rejected.
        if((offset | byteCount) < 0 || offset > dst.length || dst.length - offset < byteCount){
            throw new IOException("ArrayIndexOutOfBoundsException("+dst.length+", "+offset+","+byteCount+")");
        }

        // read may return fewer bytes than asked, so offset and the remaining count move by the
        // amount it actually returned.
        while(byteCount > 0){
            int bytesRead = in.read(dst, offset, byteCount);
            if(bytesRead < 0){
                throw new EOFException();
            }
            offset += bytesRead;
            byteCount -= bytesRead;
        }
    }

}
