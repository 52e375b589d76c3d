/*
 * Fills a RemoteConfig in layers through putValue, where a later put overwrites an earlier one for
 * the same key. inflateConfig writes the raw JSON defaults, then the values kept in private
 * preferences from the last successful remote load. checkRefreshData fetches fresh values through
 * Volley, replaces the kept set with them, writes them into the config, and reports each stage to
 * the registered listeners. The listeners live in a copy-on-write list shared by both callback
 * paths.
 */
package com.library.remoteconfig.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.ad.data.net.DefaultNetCallBack;
import com.library.ad.data.net.NetConstants;
import com.library.ad.data.net.VolleySingleton;
import com.library.ad.data.net.request.BaseReq;
import com.library.ad.data.net.response.BaseResp;
import com.library.ad.utils.AdUtil;
import com.library.remoteconfig.RemoteConfig;
import com.library.remoteconfig.RemoteLoadListener;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where RemoteConfig's values come from: the defaults of a JSON object in res/raw (named by the
 * config file name), over them the values kept from the last remote load, and a remote load from
 * the remote config server, which replaces the kept values.
 */
public class RemoteConfigRepository {
    /**
     * Name of the preferences file that holds the last remote values, one string per key.
     */
    private static final String LOCAL_FILE = "remote_config_local";

    private final Context context;
    private final RemoteConfig remoteConfig;
    /**
     * Copy-on-write, so listeners can be added or removed while a callback loop is running. Each
     * loop sees the list as it was when the loop started.
     */
    private final List<RemoteLoadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Base name of the raw resource, without extension. It only takes effect if setConfigFileName
     * is called before inflateConfig.
     */
    private String configFileName = "remote_config";

    public RemoteConfigRepository(Context context, RemoteConfig remoteConfig) {
        this.context = context;
        this.remoteConfig = remoteConfig;
    }

    public void setConfigFileName(String configFileName) {
        this.configFileName = configFileName;
    }

    /**
     * Puts the defaults, then the kept remote values, into the config.
     */
    public void inflateConfig() {
        // getIdentifier returns 0 when no raw resource has that name, and then the defaults step
        // is skipped.
        int id = context.getResources().getIdentifier(configFileName, "raw", context.getPackageName());
        if (id != 0) {
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(id), StandardCharsets.UTF_8)) {
                // The JSON must be a flat object of key to string value. On any read or parse
                // error, the error is logged and the defaults are skipped, but the kept values
                // below are still applied.
                Map<String, String> defaults = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {
                }.getType());
                put(defaults);
            } catch (Exception e) {
                AdUtil.error("remote config defaults", configFileName, e);
            }
        }
        for (Map.Entry<String, ?> entry : local().getAll().entrySet()) {
            // String.valueOf turns each stored value into text. This class only ever stores
            // strings.
            remoteConfig.putValue(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Loads the values from the remote config server; they are kept for the next start.
     */
    public void checkRefreshData() {
        // With no server URL set, nothing is sent and listeners hear nothing, not even
        // onLoadFinish.
        if (TextUtils.isEmpty(NetConstants.REMOTE_CONFIG_URL)) {
            return;
        }
        // Listeners are told before the request is queued, so onLoadRemote always comes before the
        // success or failure callbacks.
        for (RemoteLoadListener listener : listeners) {
            listener.onLoadRemote();
        }
        VolleySingleton.getInstance(context).sendRequest(new RemoteReq(), RemoteResp.class,
                new DefaultNetCallBack<RemoteResp>() {
                    @Override
                    public void onResponse(RemoteResp response) {
                        // A null response changes nothing and notifies no listener.
                        if (response == null) {
                            return;
                        }
                        // The editor is cleared before writing, so keys missing from the new
                        // response are dropped from the kept set. The config in memory still holds
                        // those keys until the next start, because put never removes a key.
                        SharedPreferences.Editor editor = local().edit().clear();
                        // A response without values still clears the kept set and counts as a
                        // success.
                        if (response.values != null) {
                            for (Map.Entry<String, String> entry : response.values.entrySet()) {
                                editor.putString(entry.getKey(), entry.getValue());
                            }
                            put(response.values);
                        }
                        // apply writes in the background, but the config in memory was already
                        // updated above.
                        editor.apply();
                        for (RemoteLoadListener listener : listeners) {
                            listener.onLoadRemoteSuccess();
                            // Each listener gets onLoadRemoteSuccess and then onLoadFinish before
                            // the next listener is called.
                            listener.onLoadFinish(RemoteLoadListener.BRANCH_REMOTE, true);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Only a VolleyError that carries a server response has a status code.
                        // Timeouts, no connection and other exceptions report -1.
                        NetworkResponse response = exception instanceof VolleyError ? ((VolleyError) exception).networkResponse : null;
                        for (RemoteLoadListener listener : listeners) {
                            listener.onLoadRemoteFailed(response == null ? -1 : response.statusCode);
                            listener.onLoadFinish(RemoteLoadListener.BRANCH_REMOTE, false);
                        }
                    }
                }, null);
    }

    public boolean addInfoRequestListener(RemoteLoadListener listener) {
        return listeners.add(listener);
    }

    public boolean removeInfoRequestListener(RemoteLoadListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Clears only the kept remote values. The config in memory is unchanged, and the next
     * inflateConfig applies just the defaults.
     */
    public void cleanConfigLocal() {
        local().edit().clear().apply();
    }

    private void put(Map<String, String> values) {
        // A null map is ignored.
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                remoteConfig.putValue(entry.getKey(), entry.getValue());
            }
        }
    }

    private SharedPreferences local() {
        // Looked up on each use; Android returns the same instance for the same file name.
        return context.getSharedPreferences(LOCAL_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Asks for this app's values.
     */
    static class RemoteReq extends BaseReq {
        @Override
        public String getUrl() {
            return NetConstants.REMOTE_CONFIG_URL;
        }
    }

    /**
     * The remote values by key.
     */
    static class RemoteResp extends BaseResp {
        /**
         * May be null, which onResponse checks before using it.
         */
        Map<String, String> values;
    }
}
