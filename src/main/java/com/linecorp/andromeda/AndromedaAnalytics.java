/*
 * Builds a JSON statistics record from a stats string, nests the platform client info under "_kit"
 * when that info is non-empty, logs it, and keeps a natively compressed copy of its text in
 * compressed. The constructor and sendStatistics both work on the same info object, so the "_alt"
 * label that sendStatistics adds stays in info for later calls, and each call replaces compressed.
 */
package com.linecorp.andromeda;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import reference.Logger2;

public final class AndromedaAnalytics {

    public final JSONObject info;

    public byte[] compressed;

    public AndromedaAnalytics(String statsInfo, String platformClientInfo) {
        JSONObject json = null;
        try {
            json = new JSONObject(statsInfo);
            if (!TextUtils.isEmpty(platformClientInfo)) {
                json.put("_kit", new JSONObject(platformClientInfo));
            }
        } catch (JSONException ignored) {
            // any parse or put failure falls back to an empty object
            json = null;
        }
        this.info = json != null ? json : new JSONObject();
        String info = this.info.toString();
        Logger2.log("Statistics Info", info);
        // A failure in the native compressor escapes the constructor, whereas sendStatistics
        // swallows any Throwable from the same call.
        this.compressed = nCompressInfo(info);
    }

    private native byte[] nCompressInfo(String info);

    // Adds the "_alt" label to the statistics and compresses them again.
    public final void sendStatistics() {
        JSONObject json = info;
        try {
            String labelString = "{\"apt\":\"oa\"}";
            if (!TextUtils.isEmpty(labelString)) {
                // put replaces any earlier "_alt" entry, so repeated calls leave one label.
                json.put("_alt", new JSONObject(labelString));
            }
        } catch (JSONException ignored) {
        }
        String info = json.toString();
        try {
            Logger2.log("Statistics Info", info);
            this.compressed = nCompressInfo(info);
        } catch (Throwable ignored) {
        }
    }
}
