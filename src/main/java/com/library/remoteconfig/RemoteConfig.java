/*
 * Holds remote configuration as string key-value pairs in a RemoteConfigStore and parses them in
 * typed getters. Those getters fall back to a caller default when a key is missing, empty or
 * unparsable. One instance is created lazily once the ad library context is initialized, and its
 * constructor hands this object to a RemoteConfigRepository and asks it to inflate the config
 * straight away. Reads take the read lock, while puts, map replacement and clearing take the write
 * lock of a fair ReentrantReadWriteLock. Listener management and refresh are passed through to the
 * repository.
 */
package com.library.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import com.library.ad.AdLibraryContext;
import com.library.remoteconfig.data.RemoteConfigRepository;

import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

public class RemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final int DEFAULT_VALUE_FOR_INT = 0;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static volatile RemoteConfig mRemoteConfig;
    /**
     * Read only inside the constructor, so it must be set before the getInstance call that
     * actually creates the instance.
     */
    public static String CONFIG_FILE_NAME = null;
    private static byte[] lock = new byte[0];
    /**
     * Matched without regard to case, so "1", "true" and "TRUE" all match.
     */
    public static final Pattern BooleanPattern = Pattern.compile("^(1|true)$", Pattern.CASE_INSENSITIVE);
    private final Context mContext;
    private RemoteConfigStore mRemoteConfigStore;
    private RemoteConfigRepository mRepository;
    private final ReadWriteLock readWriteLock;

    private RemoteConfig(final Context context) {
        this.mContext = context;
        this.readWriteLock = new ReentrantReadWriteLock(true);
        this.mRemoteConfigStore = new RemoteConfigStore();
        this.mRepository = new RemoteConfigRepository(context, this);
        if (CONFIG_FILE_NAME != null) {
            this.mRepository.setConfigFileName(CONFIG_FILE_NAME);
        }
        // Runs after setConfigFileName, so the repository already holds the chosen name when it
        // inflates.
        this.mRepository.inflateConfig();
    }

    /**
     * Returns null while AdLibraryContext.isInit() is false. A later call made after
     * initialization creates the instance.
     */
    public static RemoteConfig getInstance() {
        if (RemoteConfig.mRemoteConfig == null) {
            synchronized (RemoteConfig.lock) {
                if (RemoteConfig.mRemoteConfig == null && AdLibraryContext.isInit()) {
                    RemoteConfig.mRemoteConfig = new RemoteConfig(AdLibraryContext.getInstance());
                }
            }
        }
        return RemoteConfig.mRemoteConfig;
    }

    public boolean addInfoRequestListener(final RemoteLoadListener remoteLoadListener) {
        return this.mRepository.addInfoRequestListener(remoteLoadListener);
    }

    public boolean getBoolean(final String key) {
        return this.getBoolean(key, DEFAULT_VALUE_FOR_BOOLEAN);
    }

    public boolean getBoolean(final String key, final boolean defValue) {
        final String value = this.getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        // A non-empty value that is neither "1" nor "true" in any case, for example "yes" or "0",
        // yields false rather than defValue.
        return RemoteConfig.BooleanPattern.matcher(value).matches();
    }

    public double getDouble(final String key) {
        return this.getDouble(key, DEFAULT_VALUE_FOR_DOUBLE);
    }

    public double getDouble(final String key, final double defValue) {
        final String value = this.getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception ignored) {
            return defValue;
        }
    }

    public int getInt(final String key) {
        return this.getInt(key, DEFAULT_VALUE_FOR_INT);
    }

    public int getInt(final String key, final int defValue) {
        final String value = this.getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            // A value such as "3.5" or " 7" throws NumberFormatException here, and the method
            // returns defValue.
            return Integer.parseInt(value);
        } catch (Exception ignored) {
            return defValue;
        }
    }

    public long getLong(final String key) {
        return this.getLong(key, DEFAULT_VALUE_FOR_LONG);
    }

    public long getLong(final String key, final long defValue) {
        final String value = this.getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception ignored) {
            return defValue;
        }
    }

    public String getValue(final String key) {
        return this.getValue(key, DEFAULT_VALUE_FOR_STRING);
    }

    public String getValue(final String key, final String defValue) {
        this.readWriteLock.readLock().lock();
        final String value = this.mRemoteConfigStore.get(key);
        this.readWriteLock.readLock().unlock();
        // A key mapped to null reads the same as an absent key, so hasKey also returns false for
        // it.
        if (value != null) {
            return value;
        }
        return defValue;
    }

    public boolean hasKey(final String key) {
        return this.getValue(key, null) != null;
    }

    public void putValue(final String key, final String value) {
        this.readWriteLock.writeLock().lock();
        this.mRemoteConfigStore.put(key, value);
        this.readWriteLock.writeLock().unlock();
    }

    public void refreshData() {
        this.mRepository.checkRefreshData();
    }

    /**
     * Clears the in-memory values under the write lock, then has the repository clean its local
     * copy outside the lock.
     */
    public void removeAll() {
        this.readWriteLock.writeLock().lock();
        this.mRemoteConfigStore.removeAll();
        this.readWriteLock.writeLock().unlock();
        this.mRepository.cleanConfigLocal();
    }

    public boolean removeInfoRequestListener(final RemoteLoadListener remoteLoadListener) {
        return this.mRepository.removeInfoRequestListener(remoteLoadListener);
    }

    /**
     * Replaces the backing map outright. The store keeps the given map object itself, so later
     * changes the caller makes to it show through without the lock.
     */
    public void setStoreMap(final Map<String, String> storeMap) {
        this.readWriteLock.writeLock().lock();
        this.mRemoteConfigStore.setStoreMap(storeMap);
        this.readWriteLock.writeLock().unlock();
    }
}
