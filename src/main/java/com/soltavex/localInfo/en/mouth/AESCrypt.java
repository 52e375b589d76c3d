/*
 * Derives an AES key from a stored device value and runs AES encryption and decryption for
 * EncryptManager. The constructor turns password into its lowercase hex MD5 and seeds SHA1PRNG
 * with it to fill keyBytes. It does this only when the idconfig preferences hold a non-empty imei
 * entry; otherwise password becomes empty and EncryptManager passes data through unchanged.
 * encrypt and decrypt build secretKey and one Cipher per direction on first use and keep them in
 * static fields, so every later call reuses the first key.
 */
package com.soltavex.localInfo.en.mouth;

import android.annotation.SuppressLint;
import android.os.Build;

import com.soltavex.applock.encrypt.SHA1PRNG_SecureRandomImpl;
import com.soltavex.localInfo.Utils;
import com.soltavex.localInfo.en.preferences.PasswordPreferences;
import com.soltavex.localInfo.jni.Jni;

import java.lang.reflect.Constructor;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密
 * */
@SuppressLint({})
public class AESCrypt extends EncryptInterface{
    //单例模式;
    public volatile static AESCrypt instance;

    // Created lazily by encrypt and decrypt and never reset, so the raw key passed to any later
    // call is ignored.
    public static Cipher encryptCipher = null;
    public static Cipher decryptCipher = null;
    // Key material shared with EncryptManager, which regenerates it from password when it is null
    // or empty.
    public static byte[] keyBytes;
    public static SecretKeySpec secretKey = null;

    // An empty value means encryption is off, and EncryptManager then returns its inputs
    // unchanged.
    public static String password;

    public AESCrypt(){
        if(PasswordPreferences.instance == null){
            synchronized(PasswordPreferences.class){
                if(PasswordPreferences.instance == null){
                    PasswordPreferences.instance = new PasswordPreferences();
                }
            }
        }
        // PasswordPreferences.init writes this entry, and no key is derived until it exists.
        if(Utils.isEmpty(PasswordPreferences.instance.prefs.getString("imei", ""))){
            password = "";
        }else {
            // 以当前password的MD5(小写十六进制)作为新的password
            String message = password;
            char hexDigits[] = {// 用来将字节转换成 16 进制表示的字符
                    '0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'a', 'b',
                    'c', 'd', 'e', 'f' };
            String hash;
            try {
                MessageDigest mdTemp = MessageDigest.getInstance("MD5");
                mdTemp.update(message.getBytes());

                //执行摘要操作后, MessageDigest对象即被还原为初始状态;
                byte[] md = mdTemp.digest();
                int j = md.length;
                char str[] = new char[j * 2];
                int k = 0;
                // Each byte yields two characters, high nibble first. The mask after >>> drops the
                // sign bits added when the byte is promoted to int, so byte 0xAB (-85) gives 'a'
                // then 'b'. A 16-byte MD5 digest gives 32 characters.
                for (int i = 0; i < j; i++) {
                    byte byte0 = md[i];
                    str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    str[k++] = hexDigits[byte0 & 0xf];
                }
                hash = new String(str);
            } catch (Exception e) {
                e.printStackTrace();
                hash = null;
            }
            password = hash;

            int mDebugPointForJNI = Jni.initialValue;
            try{
                keyBytes = generateKey(password.getBytes("utf-8"));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    // SHA1PRNG is seeded before it produces any output, so the 128-bit key depends only on the
    // seed. The same password therefore yields the same key on every run, which previously stored
    // ciphertext needs.
    public static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException{
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;

        //<editor-fold desc="SDK version tricks">
        try{
            // From API 24 the provider object is passed in directly, while older releases look up
            // a registered provider named Crypto.
            if(Build.VERSION.SDK_INT >= 24){
                sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            }else{
                sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            }
        }catch (NoSuchProviderException | NoSuchAlgorithmException e){
            // 通过反射直接构造SHA1PRNG实现
            try {
                // If neither lookup works, SecureRandom's non-public constructor is called by
                // reflection with a SHA1PRNG_SecureRandomImpl and no provider.
                Constructor<SecureRandom> secureRandomConstructor =
                        SecureRandom.class.getDeclaredConstructor(SecureRandomSpi.class, Provider.class);
                secureRandomConstructor.setAccessible(true);
                sr = secureRandomConstructor.newInstance(new SHA1PRNG_SecureRandomImpl(), null);
            } catch (Exception ex) {
                e.printStackTrace();
                sr = null;
            }
        }
        //</editor-fold>

        sr.setSeed(seed);

        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    //<editor-fold desc="tricks">
    public static final class CryptoProvider extends Provider {
        /**
         * Creates a Provider and puts parameters
         */
        public CryptoProvider() {
            // Registers SHA1PRNG under the provider name Crypto and maps it to the implementation
            // class named in the put below.
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
    //</editor-fold>

    /**
     * 加密
     */
    public static byte[] encrypt(byte[] raw, byte[] source) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        // Cached on the first call and shared by encrypt and decrypt, so whichever of them runs
        // first fixes the key for both.
        if(secretKey == null){
            secretKey = new SecretKeySpec(raw, "AES");
        }
        if(encryptCipher == null){
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        }
        // doFinal returns the cipher to its initialized state, which lets this one instance be
        // reused. EncryptManager holds the singleton's lock around these calls.
        return encryptCipher.doFinal(source);
    }

    /**
     * 解密
     */
    public static byte[] decrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        if(secretKey == null){
            secretKey = new SecretKeySpec(raw, "AES");
        }
        if(decryptCipher == null){
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
        }
        return decryptCipher.doFinal(encrypted);
    }

    /**
     * byte数组转换成十六进制
     */
    public static String toHexString(byte[] b){
        // Null gives an empty string. Every other byte becomes two uppercase hex digits, so byte 5
        // gives 05 and byte -1 gives FF.
        if(b == null){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(b.length * 2);
        for(byte b1 : b){
            int v = b1 & 0xff;
            if(v < 16){
                stringBuffer.append('0');
            }
            stringBuffer.append(Integer.toHexString(v));
        }
        return stringBuffer.toString().toUpperCase();
    }

    static class ByteListThread extends Thread {
        @Override
        public final void run() {
            ArrayList<Byte> byteArrayList = new ArrayList<Byte>();
        }
    }

    static class IntegerListThread extends Thread {
        @Override
        public final void run() {
            ArrayList<Integer> intArrayList = new ArrayList<Integer>();
            throw new NullPointerException();
        }
    }
}
