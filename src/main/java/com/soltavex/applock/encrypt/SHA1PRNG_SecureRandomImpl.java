/*
 * Generates bytes as SHA-1 digests of a seed state and a running counter. engineSetSeed folds each
 * new seed into the state, and engineNextBytes hands out digest bytes 20 at a time. If bytes are
 * requested before any seed is set, the generator first seeds itself from /dev/urandom. Both
 * methods that touch the state are synchronized on the instance.
 */
package com.soltavex.applock.encrypt;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandomSpi;

/**
 * SHA-1 based generator. Once seeded, its output depends only on the seeds it was given, which is
 * what AESCrypt needs to derive the same key from the same seed. Unseeded, it seeds itself from
 * /dev/urandom.
 */
public class SHA1PRNG_SecureRandomImpl extends SecureRandomSpi {
    private final MessageDigest digest;
    /**
     * Null until the first seed.
     */
    private byte[] state;
    /**
     * Empty at the start, so the first request computes a block.
     */
    private byte[] block = new byte[0];
    private int blockPos;
    private long counter;

    public SHA1PRNG_SecureRandomImpl() {
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new ProviderException(e);
        }
    }

    @Override
    protected synchronized void engineSetSeed(byte[] seed) {
        if (state != null) {
            // A later seed is hashed together with the current state, so seeds add up instead of
            // replacing each other.
            digest.update(state);
        }
        state = digest.digest(seed);
        // Marks the current block as used up, so output after a reseed comes from the new state.
        // The counter is not reset, so that output also depends on how many blocks were drawn
        // before.
        blockPos = block.length;
    }

    @Override
    protected synchronized void engineNextBytes(byte[] bytes) {
        if (state == null) {
            engineSetSeed(engineGenerateSeed(20));
        }
        for (int i = 0; i < bytes.length; i++) {
            if (blockPos >= block.length) {
                digest.update(state);
                // The counter is fed as 8 bytes, least significant first. For example, counter 1
                // gives 01 00 00 00 00 00 00 00.
                for (int b = 0; b < 8; b++) {
                    digest.update((byte) (counter >>> (8 * b)));
                }
                counter++;
                // Each block is 20 bytes, the SHA-1 length. For example, a 16-byte request uses
                // one block and leaves 4 bytes for the next call.
                block = digest.digest();
                blockPos = 0;
            }
            bytes[i] = block[blockPos++];
        }
    }

    @Override
    protected byte[] engineGenerateSeed(int numBytes) {
        byte[] seed = new byte[numBytes];
        try (InputStream in = new FileInputStream("/dev/urandom")) {
            // Any failure to read becomes a ProviderException.
            Streams.readFully(in, seed, 0, numBytes);
        } catch (Exception e) {
            throw new ProviderException(e);
        }
        return seed;
    }
}
