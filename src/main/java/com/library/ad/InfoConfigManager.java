/*
 * Keeps the map from place id to PlaceConfig that the rest of the library reads through
 * getPlaceConfig. The map is built on the first lookup, or by init(). It comes from the JSON saved
 * in SharedPre after the last server answer, and from the bundled XML only when nothing has been
 * saved. init() then sends a ConfigReq through Volley. A usable answer is saved with the current
 * time and the app version code, then replaces the whole map at once. apply also copies the
 * configuration's eventSwitch into AdEvent, so whichever configuration is in force decides whether
 * events are recorded.
 */
package com.library.ad;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.ad.data.bean.PlaceConfig;
import com.library.ad.data.bean.RequestConfig;
import com.library.ad.data.net.DefaultNetCallBack;
import com.library.ad.data.net.NetConstants;
import com.library.ad.data.net.VolleySingleton;
import com.library.ad.data.net.request.BaseReq;
import com.library.ad.data.net.response.BaseResp;
import com.library.ad.statistics.AdEvent;
import com.library.ad.utils.AdUtil;
import com.library.ad.utils.PhoneUtil;
import com.library.ad.utils.SharedPre;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad configuration of every place: the copy cached from the last server answer, else the
 * default XML named by {@link AdLibraryContext#defualtXml}; init() also asks the config server for
 * a new one.
 */
public class InfoConfigManager {
    /**
     * How long the last AppLovin app-open load took, e.g. "A1-2S"; kept for diagnostics.
     */
    public static String AdApplovinRequestTime;

    /**
     * Created on the first getInstance call. getInstance is synchronized, so concurrent first
     * calls make only one instance.
     */
    private static InfoConfigManager instance;

    /**
     * Null until the first loadLocal. apply replaces it with a new map instead of changing it, and
     * both apply and getPlaceConfig are synchronized, so a lookup sees either the old
     * configuration or the new one, whole.
     */
    private Map<String, PlaceConfig> places;

    public static synchronized InfoConfigManager getInstance() {
        if (instance == null) {
            instance = new InfoConfigManager();
        }
        return instance;
    }

    /**
     * Loads the local configuration, then refreshes it from the config server.
     */
    public void init() {
        loadLocal();
        // With no config URL, the library runs on the local configuration alone.
        if (TextUtils.isEmpty(NetConstants.AD_CONFIG_URL)) {
            return;
        }
        // The answer arrives later through the callback. Until then, lookups use the map loaded
        // just above.
        VolleySingleton.getInstance(AdLibraryContext.getInstance()).sendRequest(new ConfigReq(), ConfigResp.class,
                new DefaultNetCallBack<ConfigResp>() {
                    @Override
                    public void onResponse(ConfigResp response) {
                        // An answer without a place list leaves both the saved copy and the
                        // current map untouched.
                        if (response == null || response.placeList == null) {
                            return;
                        }
                        SharedPre pre = SharedPre.instance();
                        // Saved as JSON so that loadLocal can read it back into the same
                        // ConfigResp class on the next start.
                        pre.saveString(SharedPre.KEY_AD_CONFIG, new Gson().toJson(response));
                        pre.saveLong(SharedPre.KEY_AD_UPDATE_TIME, System.currentTimeMillis());
                        pre.saveLong(SharedPre.KEY_AD_LAST_APP_VERSION, PhoneUtil.getAppVerCode());
                        // Applied only after saving, so the saved copy and the live map hold the
                        // same configuration.
                        apply(response);
                    }
                }, null);
    }

    public synchronized PlaceConfig getPlaceConfig(String placeId) {
        // A lookup made before init() loads the local configuration itself.
        if (places == null) {
            loadLocal();
        }
        // Returns null for a place id that is not configured. AdManager.units checks for this.
        return places.get(placeId);
    }

    private synchronized void loadLocal() {
        String cached = SharedPre.instance().getString(SharedPre.KEY_AD_CONFIG);
        // The bundled XML is read only when no server answer has ever been saved.
        apply(cached != null ? new Gson().fromJson(cached, ConfigResp.class) : readDefaultXml());
    }

    private synchronized void apply(ConfigResp config) {
        // When a place id appears twice, the later entry in the list wins.
        places = new HashMap<>();
        for (PlaceConfig place : config.placeList) {
            places.put(place.placeId, place);
        }
        AdEvent.eventSwitch = config.eventSwitch;
    }

    /**
     * Reads &lt;config eventSwitch&gt; with its &lt;place placeId model adSyId testType&gt; elements, each
     * holding &lt;ad source unitId adType priority timeout cacheTime cacheShowTime&gt; elements.
     */
    private static ConfigResp readDefaultXml() {
        ConfigResp config = new ConfigResp();
        config.placeList = new ArrayList<>();
        // 0 means no default XML resource was set. The result is an empty configuration with
        // events left on.
        if (AdLibraryContext.defualtXml == 0) {
            return config;
        }
        // try-with-resources closes the parser on every path, including errors.
        try (XmlResourceParser parser = AdLibraryContext.getInstance().getResources().getXml(AdLibraryContext.defualtXml)) {
            // Each ad element is added to the most recent place element that came before it.
            PlaceConfig place = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags carry data; text and end tags are skipped.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "config":
                        config.eventSwitch = parser.getAttributeBooleanValue(null, "eventSwitch", true);
                        break;
                    case "place":
                        place = new PlaceConfig();
                        place.placeId = parser.getAttributeValue(null, "placeId");
                        place.model = parser.getAttributeIntValue(null, "model", 1);
                        place.adSyId = parser.getAttributeValue(null, "adSyId");
                        place.testType = parser.getAttributeValue(null, "testType");
                        place.adList = new ArrayList<>();
                        config.placeList.add(place);
                        break;
                    case "ad":
                        RequestConfig ad = new RequestConfig();
                        ad.source = parser.getAttributeValue(null, "source");
                        ad.unitId = parser.getAttributeValue(null, "unitId");
                        // A missing attribute falls back to the default given here. For example,
                        // an ad with no adType gets 1 and one with no priority gets 0.
                        ad.adType = parser.getAttributeIntValue(null, "adType", 1);
                        ad.priority = parser.getAttributeIntValue(null, "priority", 0);
                        ad.timeout = parser.getAttributeIntValue(null, "timeout", 0);
                        ad.cacheTime = parser.getAttributeIntValue(null, "cacheTime", 0);
                        ad.cacheShowTime = parser.getAttributeIntValue(null, "cacheShowTime", 0);
                        place.adList.add(ad);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A parse error is logged, and whatever was read up to that point is still returned.
            AdUtil.error("default ad config", e);
        }
        return config;
    }

    /**
     * Asks for the configuration of this app.
     */
    static class ConfigReq extends BaseReq {
        @Override
        public String getUrl() {
            return NetConstants.AD_CONFIG_URL;
        }
    }

    /**
     * The configuration: every place, and whether ad events are recorded.
     */
    static class ConfigResp extends BaseResp {
        /**
         * Starts as true, so a server answer or saved copy without this field keeps events on.
         */
        boolean eventSwitch = true;
        List<PlaceConfig> placeList;
    }
}
