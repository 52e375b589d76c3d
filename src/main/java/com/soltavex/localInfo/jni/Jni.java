/*
 * Declares only a public static int, which starts at zero until something assigns it.
 */
package com.soltavex.localInfo.jni;

/**
 * The native part that held the settings key lives outside these sources. Without it nothing sets
 * AESCrypt.password, so the settings store keeps its values as they are given.
 */
public class Jni {
    public static int initialValue;
}
