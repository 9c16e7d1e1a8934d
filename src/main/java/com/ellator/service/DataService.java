/*
 * Loads home-screen ad entries and app version info as JSON from a ConfigSource and parses them
 * into domain objects. Each JSON text must have a head object, which is read first; the body is
 * parsed only when its respCode is "0". Non-empty ad JSON from the source is also saved to the
 * "ads" cache under the key "ad", so loadAdsFromCache can rebuild the same response offline from
 * the last saved copy. A single lazily created instance owns the DefaultConfigSource.
 */
package com.ellator.service;

import android.content.Context;

import com.ellator.b.ConfigSource;
import com.ellator.b.DefaultConfigSource;
import com.ellator.domain.ClientInfo;
import com.ellator.domain.HomeData;
import com.ellator.domain.HomeResponse;
import com.ellator.domain.KeyValuePair;
import com.ellator.update.FileUtil;
import com.ellator.update.Logger;
import com.ellator.update.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataService {
    private static DataService instance;
    private ConfigSource source;

    private DataService() {
        this.source = new DefaultConfigSource();
    }

    /**
     * synchronized so that two threads calling at the same time for the first time still create
     * only one instance.
     */
    public static synchronized DataService getInstance() {
        if (instance == null) {
            instance = new DataService();
        }
        return instance;
    }

    /**
     * Null or empty JSON leaves the response untouched, so the caller gets an empty response
     * instead of an exception; a missing adNo or url in any item throws JSONException out of the
     * caller.
     */
    private static void parseAds(HomeResponse response, String json) throws JSONException {
        if (!StringUtil.isEmpty(json)) {
            Logger.debug("DataService", "parse: " + json);
            JSONObject root = new JSONObject(json);

            parseHead(root, response.header);

            // A body is needed as well as respCode "0"; without one the response holds only the
            // header.
            if ("0".equals(response.header.respCode)
                    && root.has("body")) {
                JSONArray resultArray = root
                        .getJSONObject("body")
                        .getJSONArray("items");
                int length = resultArray.length();
                // Each array entry becomes one KeyValuePair, with adNo as key and url as value,
                // appended in array order.
                for (int i = 0; i < length; i++) {
                    KeyValuePair adInfo = new KeyValuePair();
                    JSONObject obj = resultArray.getJSONObject(i);
                    adInfo.key = obj.getString("adNo");
                    adInfo.value = obj.getString("url");
                    response.items.add(adInfo);
                }
            }
        }
    }

    /**
     * All four head fields are required.
     */
    private static void parseHead(JSONObject root, ClientInfo header) throws JSONException {
        // Fills the caller's header object in place, so results are read from the object passed
        // in.
        JSONObject headerObj = root.getJSONObject("head");
        //解析head对象的JSON数据
        header.respCode = headerObj.getString("respCode");
        header.respMsg = headerObj.getString("respMsg");
        header.timestamp = headerObj.getString("timestamp");
        header.tradeId = headerObj.getString("tradeId");
    }

    public static HomeResponse loadAdsFromCache(Context context) throws JSONException {
        HomeResponse response = new HomeResponse();
        // readString returns "" when no cached copy exists, and parseAds treats that as no data.
        String json = FileUtil.readString(context, "ads", "ad");
        parseAds(response, json);
        return response;
    }

    public final HomeResponse fetchAds(Context context) throws JSONException {
        HomeResponse response = new HomeResponse();

        // The raw text is cached before it is parsed, so the cache holds what the source returned
        // whether or not it parses.
        String json = source.getAdsInfo();

        if (!StringUtil.isEmpty(json)) {
            FileUtil.saveString(context, "ads", "ad", json);
        }
        parseAds(response, json);
        return response;
    }

    public final HomeData fetchVersion() throws JSONException {
        HomeData versionInfo = new HomeData();

        String json = source.getSoftUpdateInfo();
        if (!StringUtil.isEmpty(json)) {
            Logger.debug("DataService", "parse: " + json);
            JSONObject obj = new JSONObject(json);
            parseHead(obj, versionInfo.header);
            // getInt also accepts a numeric string; CheckVersionTask compares this value with the
            // installed versionCode.
            if ("0".equals(versionInfo.header.respCode) && obj.has("body")) {
                JSONObject bodyObj = obj.getJSONObject("body");
                versionInfo.newVersion = bodyObj.getString("newVersion");
                versionInfo.newVersionCode = bodyObj.getInt("newVersionCode");
                versionInfo.downloadUrl = bodyObj.getString("downloadUrl");
                versionInfo.desc = bodyObj.getString("desc");
            }
        }
        return versionInfo;
    }
}
