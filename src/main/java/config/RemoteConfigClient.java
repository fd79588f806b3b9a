/*
 * Groups the activated config cache, experiment tracker and rollouts publisher, and turns an
 * experiments JSON array into a list of string maps, one map for each array element in array
 * order.
 */
package config;

import abtesting.ExperimentTracker;

import configstore.ConfigCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rollouts.RolloutsPublisher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The remote config client: its activated cache, experiments and rollouts. */
public final class RemoteConfigClient {
    public final ConfigCache configCache;
    public final ExperimentTracker experimentTracker;
    public final RolloutsPublisher rolloutsPublisher;

    public RemoteConfigClient(ConfigCache configCache, ExperimentTracker experimentTracker, RolloutsPublisher rolloutsPublisher) {
        this.configCache = configCache;
        this.experimentTracker = experimentTracker;
        this.rolloutsPublisher = rolloutsPublisher;
    }

    /** Each experiment object of the array as a map of its string values. */
    public static List<Map<String, String>> toExperimentMaps(JSONArray array) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws JSONException if an element is not an object, so one bad
            // element fails the whole call; an empty array gives an empty list.
            JSONObject object = array.getJSONObject(i);
            // A HashMap keeps no key order, and each key appears at most once because a JSONObject
            // holds each key once.
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Android's getString turns a non-string value, such as a number, into its text,
                // and throws JSONException for a null value.
                map.put(key, object.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
