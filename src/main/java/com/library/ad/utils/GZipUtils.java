/*
 * Compresses a byte array into a single gzip stream held in memory.
 */
package com.library.ad.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GZipUtils {
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // Closing finishes the deflater and writes the gzip trailer. Reading the buffer before
        // this would give an incomplete stream.
        gzip.close();
        return out.toByteArray();
    }
}
