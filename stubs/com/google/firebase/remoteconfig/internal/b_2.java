// Stand-in for Firebase Remote Config's config container (not served here), handed to the listeners
// of a parameter read (app/emoji/TaskRunnable's kind 6).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public final class b_2 {
    public JSONArray d;
}
