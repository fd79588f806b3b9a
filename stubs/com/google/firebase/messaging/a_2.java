// Stand-in for Firebase Cloud Messaging's token store (not served): the stored tokens, each kept with the
// time it was fetched and the app version it was fetched for.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public final SharedPreferences a;

    public a_2(SharedPreferences preferences) {
        this.a = preferences;
    }

    /** A stored token: a the token. */
    public static final class a_3 {
        public final String a;

        public a_3(String token) {
            this.a = token;
        }

        /** The stored form of a token, or null when it cannot be made. */
        public static String a(long timestamp, String token, String appVersion) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
