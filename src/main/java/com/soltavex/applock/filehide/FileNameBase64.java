/*
 * Encodes bytes as Base64 with '#' in place of '/' and returns them as ASCII bytes or a String.
 * Each encode call builds a new Encoder with an empty tail and a full line, so no state carries
 * from one call to the next. The output array is sized in advance. Every three input bytes become
 * four characters, a newline follows every 19 groups, and a final partial group is padded with
 * '='.
 */
package com.soltavex.applock.filehide;

import java.io.UnsupportedEncodingException;

public class FileNameBase64 {

	public abstract static class Coder {
	    /**
	     * The output buffer.
	     */
	    public byte[] output;

	    protected Coder() {}
	}

	/**
	 * US-ASCII covers every alphabet character plus '=' and newline, so the conversion keeps one
	 * char per byte.
	 */
	public static String encodeToString(byte[] src) {
		try {
		    return new String(FileNameBase64.encode(src), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
		    // Impossible.
		    e.printStackTrace();
		    throw new AssertionError(e);
		}
	}
	
	public static class Encoder extends Coder {

	    /**
	     * Groups of four characters still allowed on the current line.
	     */
	    public int remainingOnLine;

	    /**
	     * Holds up to two bytes left over from a group; tailCount tells how many of them are
	     * valid.
	     */
	    public final byte[] tail;
	    public int tailCount;

	    /**
	     * Base64 alphabet in which '#' takes the place of '/'.
	     */
		public final static byte[] alphabet = { (byte) 'A', (byte) 'B', (byte) 'C',
		(byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
		(byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M',
		(byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q', (byte) 'R',
		(byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W',
		(byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b',
		(byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f', (byte) 'g',
		(byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l',
		(byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p', (byte) 'q',
		(byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
		(byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0',
		(byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5',
		(byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+',
		(byte) '#'};			

	    public Encoder() {
	        /* 2 bytes to store max 2 bytes tail. */
	    	super();
	        tail = new byte[2];
	        output = null;
	        tailCount = 0;
	        remainingOnLine = 19;
	    }
	}
	
	public static byte[] encode(byte[] input) {
    	Encoder encoder = new Encoder();
    	// For 58 input bytes, 19 full groups give 76 characters, the 1 leftover byte adds 4, and
    	// (58 - 1) / 57 + 1 = 2 newlines are added, so the array has 82 bytes. Each 57 input bytes
    	// fill one 76-character line.
    	int outputLength = (input.length / 3) * 4;
    	if ((input.length % 3) > 0) {
    	    // An incomplete group still takes four characters.
    	    outputLength += 4;
    	}
    	if (input.length > 0) {
    	    // Room for the line breaks.
    	    outputLength += ((input.length - 1) / 57) + 1;
    	}
    	encoder.output = new byte[outputLength];
    	byte[] alphabet = Encoder.alphabet;
    	
        // Counts the groups still allowed on the current line; reaching zero emits a newline and
        // resets it to 19.
        int linePos = encoder.remainingOnLine;
        
        int count = input.length;
        int inCount = 0, outCount = 0;
        int inEnd = 0+count;
        int b0, c;
        switch (encoder.tailCount) {
            case 1:
                if (0 + 2 <= inEnd) {
                    // One tail byte followed by two input bytes.
                    b0 = ((encoder.tail[0] & 0xFF) << 16)
                            + ((input[inCount++] & 0xFF) << 8)
                            + (input[inCount++] & 0xFF);
                    encoder.tailCount = 0;
                } else {
                    b0 = -1;
                }
                break;

            case 2:
                if (0 + 1 <= inEnd) {
                    // Two tail bytes followed by one input byte.
                    b0 = ((encoder.tail[0] & 0xFF) << 16)
                            + ((encoder.tail[1] & 0xFF) << 8)
                            + (input[inCount++] & 0xFF);
                    encoder.tailCount = 0;
                } else {
                    b0 = -1;
                }
                break;

            default:
                b0 = -1;
                break;
        }
        
        if (b0 != -1) {
        	// The 24-bit group is split into four 6-bit alphabet indexes, highest bits first.
        	encoder.output[outCount++] = alphabet[(b0 >> 18) & 0x3f];
            encoder.output[outCount++] = alphabet[(b0 >> 12) & 0x3f];
            encoder.output[outCount++] = alphabet[(b0 >> 6) & 0x3f];
            encoder.output[outCount++] = alphabet[b0 & 0x3f];
            if (--linePos == 0) {
                encoder.output[outCount++] = '\n';
                linePos = 19;
            }
        }

        // Handles only whole three-byte groups; c ends at the first byte that was not encoded.
        for (c = inCount; c + 3 <= inEnd; c += 3) {
            b0 = ((input[c] & 0xFF) << 16) + ((input[c + 1] & 0xFF) << 8) + (input[c + 2] & 0xFF);
            encoder.output[outCount++] = alphabet[(b0 >> 18) & 0x3f];
            encoder.output[outCount++] = alphabet[(b0 >> 12) & 0x3f];
            encoder.output[outCount++] = alphabet[(b0 >> 6) & 0x3f];
            encoder.output[outCount++] = alphabet[b0 & 0x3f];
            if (--linePos == 0) {
            	encoder.output[outCount++] = '\n';
                linePos = 19;
            }
        }

        // tailOffset is the position of the first unencoded byte. It equals inEnd - 1 when one
        // byte remains and inEnd - 2 when two remain.
        int tailOffset = c - encoder.tailCount;
        if (tailOffset == inEnd - 1) {
            int b = 0;
            int tailUsed = 0;
            if (encoder.tailCount > 0) {
                b = encoder.tail[tailUsed++] & 0xFF;
            } else {
                b = input[c] & 0xFF;
            }
            // One leftover byte gives 8 bits, and the shift by 4 makes 12 bits for two characters.
            // For example, 0xFF becomes 0xFF0, giving indexes 63 and 48, which are '#' and 'w'.
            b <<= 4;
            encoder.tailCount -= tailUsed;

            encoder.output[outCount++] = alphabet[(b >> 6) & 0x3f];
            encoder.output[outCount++] = alphabet[b & 0x3f];
            encoder.output[outCount++] = '=';
            encoder.output[outCount++] = '=';
            encoder.output[outCount++] = '\n';
        } else if (tailOffset == inEnd - 2) {
            int b = 0;
            int tailUsed = 0;
            if (encoder.tailCount > 1) {
                b = encoder.tail[tailUsed++] & 0xFF;
            } else {
                b = input[c++] & 0xFF;
            }
            // Two leftover bytes sit at bits 17 to 10 and 9 to 2, which gives 18 bits for three
            // 6-bit characters whose two lowest bits are zero.
            b <<= 10;
            if (encoder.tailCount > 0) {
                b |= (encoder.tail[tailUsed++] & 0xFF) << 2;
            } else {
                b |= (input[c++] & 0xFF) << 2;
            }
            encoder.tailCount -= tailUsed;

            encoder.output[outCount++] = alphabet[(b >> 12) & 0x3f];
            encoder.output[outCount++] = alphabet[(b >> 6) & 0x3f];
            encoder.output[outCount++] = alphabet[b & 0x3f];
            encoder.output[outCount++] = '=';
            encoder.output[outCount++] = '\n';
        } else {
            // No tail.
            if ((outCount > 0) && (linePos != 19)) {
                encoder.output[outCount++] = '\n';
            }
        }

        // Saves the line counter back into the encoder, although the encoder itself is dropped
        // once its output is returned.
        encoder.remainingOnLine = linePos;

        return encoder.output;
    
    }

	public static class Decoder extends Coder {}
}
