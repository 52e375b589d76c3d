/*
 * Scrambles the start of a file in place by XOR-ing its first 128 bytes with the low byte of an
 * integer key. When the first open fails on a file that exists, it runs chmod and tries the open
 * once more. Open failures are recorded through ScProvider or the process log, and I/O failures
 * through the process log. Any failure makes encrypt return false.
 */
package com.soltavex.applock.filehide;

import com.soltavex.NqUtil;
import com.soltavex.applock.ScProvider;
import com.soltavex.exception.CrashHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class EncryptFile {

	public int key;
	
	/**
	 * The key string must be a decimal integer, otherwise Integer.parseInt throws
	 * NumberFormatException here.
	 */
	public EncryptFile(String key) {
		this.key = Integer.parseInt(key);
	}
	
	public final boolean encrypt(String filePath){
		boolean bRead = true;
		RandomAccessFile ra = null;
		byte[] buf = new byte[128];
		try {
			try {
				ra = new RandomAccessFile(filePath, "rw");
			} catch (FileNotFoundException e2) {
				File f = new File(filePath);
				if (f.exists()) {
					try {
						String command = "chmod 777 " + filePath;
						Runtime.getRuntime().exec(command);
					
						ra = new RandomAccessFile(filePath, "rw");
					} catch (IOException e) {
						ScProvider.addRecord(filePath
								+ ": file open failed: EACCES (Permission denied)", 
								CrashHandler.getInstance().getCrashInfo(e2));
					}		
				}
			}
			
			if (ra != null) {
				ra.read(buf, 0, 128);
				// Rewinds to the start so that the scrambled block overwrites the same 128 bytes
				// that were just read.
				ra.seek(0);
				// Only the first 128 bytes are scrambled, and only for files longer than that.
				if(ra.length() > 128){
					byte[] buffer = new byte[128];
					for(int i = 0; i < 128; ++i){
						// The XOR yields an int and the cast keeps only its low 8 bits, so only
						// the key's lowest byte affects the output. A key of 0 is replaced by the
						// fixed constant. Running encrypt again with the same key restores the
						// original bytes.
						buffer[i] = (byte) (buf[i] ^ (key==0?0xc17aca99:key)) ;
					}
					ra.write(buffer);
				}
				ra.close();
			} else {
				FileOperationClass.getInstance().writeProcessLog(NqUtil.formatTimestamp(System.currentTimeMillis())+" Encrypt file failed!!!");
				bRead = false;
			}
		} catch (java.io.FileNotFoundException e) {
			File f = new File(filePath);
			if (f.exists()) {
				ScProvider.addRecord(filePath + ": file read and write permission denied", 
						CrashHandler.getInstance().getCrashInfo(e));
			} else {
				ScProvider.addRecord(e.toString(), CrashHandler.getInstance().getCrashInfo(e));
			}
			e.printStackTrace();
			bRead = false;
		} catch (IOException e) {
			FileOperationClass.getInstance().writeProcessLog(NqUtil.formatTimestamp(System.currentTimeMillis())+" IOException when encrypt file!!!");
			bRead = false;
		} finally {
			try {
				// Closing in finally also covers an exception thrown between the open and the
				// explicit close above.
				if (ra != null) ra.close();
			} catch (IOException e) {
			}
		}
        return bRead;
	}
}
