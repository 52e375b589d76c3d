/*
 * Wraps AESCrypt with string conversion: encrypt turns UTF-8 text into uppercase hex ciphertext,
 * and decrypt reverses it. Both create the AESCrypt singleton on demand and lock on it while the
 * shared ciphers run. Both also regenerate keyBytes from password if it is missing. An empty
 * input, an empty password or any exception returns the input unchanged, so callers cannot tell
 * plaintext apart from a failed conversion.
 */
package com.soltavex.localInfo.en.mouth;

import com.soltavex.localInfo.Utils;

public class EncryptManager {
    public static String decrypt(String source){
        if(Utils.isEmpty(source)){
            return source;
        }
        AESCrypt aesCrypt = getAesCrypt();
        if(aesCrypt != null){
            synchronized (aesCrypt){
                if(!Utils.isEmpty(AESCrypt.password)){
                    try{
                        if(AESCrypt.keyBytes == null || AESCrypt.keyBytes.length == 0){
                            AESCrypt.keyBytes = AESCrypt.generateKey(AESCrypt.password.getBytes("utf-8"));
                        }
                        // Two hex characters make one byte, so 0A1F gives bytes 0x0A and 0x1F.
                        // With an odd length the last character is ignored, and a non-hex pair
                        // throws, so the source comes back unchanged.
                        byte[] receiveBytes = new byte[source.length() >> 1];
                        for(int i = 0; i < receiveBytes.length; i++){
                            receiveBytes[i] =
                                    Integer.valueOf(source.substring(i << 1, (i << 1) + 2), 16).byteValue();
                        }
                        byte[] realBytes =
                                AESCrypt.decrypt(
                                        AESCrypt.keyBytes,
                                        receiveBytes);
                        return new String(realBytes);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            return source;
        }
        return source;
    }

    public static String encrypt(String source) {
        if(Utils.isEmpty(source)){
            return source;
        }
        // getAesCrypt is called twice, but both calls return the same singleton, so this lock is
        // the same one decrypt takes.
        if(getAesCrypt() != null){
            synchronized (getAesCrypt()){
                if(!Utils.isEmpty(AESCrypt.password)){
                    try{
                        if(AESCrypt.keyBytes == null || AESCrypt.keyBytes.length == 0){
                            AESCrypt.keyBytes = AESCrypt.generateKey(AESCrypt.password.getBytes("utf-8"));
                        }
                        byte[] keyBytes = AESCrypt.keyBytes;
                        byte[] sourceBytes = source.getBytes("utf-8");

                        byte[] resource = AESCrypt.encrypt(keyBytes, sourceBytes);

                        // The output is uppercase hex, the form that decrypt parses back.
                        String result = AESCrypt.toHexString(resource);

                        return result;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            return source;
        }
        return source;
    }

    /**
     * Double-checked lazy creation; because AESCrypt.instance is volatile, other threads see a
     * fully built instance.
     */
    public static AESCrypt getAesCrypt() {
        if(AESCrypt.instance == null){
            synchronized(AESCrypt.class){
                if(AESCrypt.instance == null){
                    AESCrypt.instance = new AESCrypt();
                }
            }
        }
        return AESCrypt.instance;
    }
}
