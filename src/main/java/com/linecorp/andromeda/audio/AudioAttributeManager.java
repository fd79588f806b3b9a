/*
 * Loads a list of audio attribute sets from a JSON "aud_cf_seq" array stored in the
 * "andromeda.audio" shared preferences and exposes the entry at the current index. A user-stored
 * "sequence.user" takes precedence over "sequence", and the built-in default array is used when
 * neither parses. setUserConfig can swap in a new array in memory. savePreferences later persists
 * it and resets the index, unless a user config exists. applyUserConfig turns an AudioConfig into
 * a one-entry array and stores it as the user config, which pins it across restarts.
 */
package com.linecorp.andromeda.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import reference.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioAttributeManager {

    /**
     * Parsed attribute entries; replaced only by a successful parseSequence, so it is never empty
     * once the constructor returns.
     */
    private List<AudioAttributes> attributesList;
    /**
     * The sequence now in use; savePreferences compares it with sequence, the last stored one, to
     * decide whether a new array must be written and the index reset.
     */
    private String currentSequence;
    private int index;
    private String sequence;

    /**
     * Builds a one-entry array for parseSequence; for example OPENSL with flag false gives "drv":1
     * and "fla":0, while DEFAULT would give "drv":0.
     */
    private String toJson(AudioConfig audioConfig) {
        return "{\"aud_cf_seq\":["
                + "{\"drv\":" + (audioConfig.getDriver() == AudioConfig.AudioDriver.DEFAULT ? 0 : 1)
                + ",\"rst\":" + audioConfig.getRst()
                + ",\"tst\":" + audioConfig.getTestMode()
                + ",\"spr\":" + audioConfig.getSampleRate()
                + ",\"mod\":" + audioConfig.getMode()
                + ",\"fla\":" + (audioConfig.isFlagged() ? 1 : 0)
                + "}]}";
    }

    private void loadPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("andromeda.audio", 0);
        // The "sequence.user" key wins whenever it exists, even if its value fails to parse; the
        // default then replaces it in memory below.
        sequence = sharedPreferences.getString(sharedPreferences.contains("sequence.user") ? "sequence.user" : "sequence", "{\"aud_cf_seq\":[{\"drv\":1,\"rst\":0,\"tst\":7,\"spr\":48000,\"mod\":3,\"fla\":0},]}");
        // On a failed parse the default is parsed and also becomes sequence, so both strings match
        // and nothing new is saved.
        if (!parseSequence(sequence)) {
            parseSequence("{\"aud_cf_seq\":[{\"drv\":1,\"rst\":0,\"tst\":7,\"spr\":48000,\"mod\":3,\"fla\":0},]}");
            sequence = "{\"aud_cf_seq\":[{\"drv\":1,\"rst\":0,\"tst\":7,\"spr\":48000,\"mod\":3,\"fla\":0},]}";
        }
        currentSequence = sequence;
        // A stored index beyond the list is clamped, for example index 5 with 3 entries becomes 2.
        int i = sharedPreferences.getInt("index", 0);
        index = i;
        if (i > 0) {
            index = Math.min(i, attributesList.size() - 1);
        }
    }

    /**
     * Returns false for null, malformed JSON or an empty array, and then leaves attributesList
     * untouched: the parsed list replaces it only once every entry has been read.
     */
    private boolean parseSequence(String str) {
        if (str == null) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONObject(str).getJSONArray(ConfigKey.aud_cf_seq.name());
            int length = jsonArray.length();
            if (length > 0) {
                List<AudioAttributes> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each key missing from an entry falls back to the matching field of
                    // AudioAttributes.DEFAULT.
                    int drv = AudioAttributes.DEFAULT.drv;
                    if (jsonObject.has(ConfigKey.drv.name())) {
                        drv = jsonObject.getInt(ConfigKey.drv.name());
                    }
                    int rst = AudioAttributes.DEFAULT.rst;
                    if (jsonObject.has(ConfigKey.rst.name())) {
                        rst = jsonObject.getInt(ConfigKey.rst.name());
                    }
                    int tst = AudioAttributes.DEFAULT.tst;
                    if (jsonObject.has(ConfigKey.tst.name())) {
                        tst = jsonObject.getInt(ConfigKey.tst.name());
                    }
                    int spr = AudioAttributes.DEFAULT.spr;
                    if (jsonObject.has(ConfigKey.spr.name())) {
                        // Below API 26 a present spr value is ignored and the wide-band rate is
                        // used instead.
                        spr = Build.VERSION.SDK_INT >= 26 ? jsonObject.getInt(ConfigKey.spr.name()) : AudioBandwidth.WIDE_BAND.sampleRate;
                    }
                    int mod = AudioAttributes.DEFAULT.mod;
                    if (jsonObject.has(ConfigKey.mod.name())) {
                        mod = jsonObject.getInt(ConfigKey.mod.name());
                    }
                    int fla = AudioAttributes.DEFAULT.fla;
                    if (jsonObject.has(ConfigKey.fla.name())) {
                        // At API 21 and lower a present fla value is forced to 0.
                        if (Build.VERSION.SDK_INT > 21) {
                            fla = jsonObject.getInt(ConfigKey.fla.name());
                        } else {
                            fla = 0;
                        }
                    }
                    // acm and acr cannot be set from JSON; they always come from the default
                    // attributes.
                    list.add(new AudioAttributes(drv, rst, tst, spr, mod, fla, AudioAttributes.DEFAULT.acm, AudioAttributes.DEFAULT.acr));
                }
                attributesList = list;
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    AudioAttributeManager(Context context) {
        loadPreferences(context);
    }

    private enum ConfigKey {
        usrcf, aud_cf_seq, drv, rst, tst, spr, mod, fla
    }

    AudioAttributes getCurrentAttributes() {
        return attributesList.get(this.index);
    }

    /**
     * Preference errors are swallowed, so stopping audio never fails because of saving.
     */
    void savePreferences(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("andromeda.audio", 0);
            // A stored user config pins the settings, so nothing is written or reset here.
            if (sharedPreferences.contains("sequence.user")) {
                return;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // A changed sequence is saved with index 0, because the old index belonged to the
            // previous list.
            if (!TextUtils.equals(currentSequence, sequence)) {
                edit.putString("sequence", currentSequence);
                edit.putInt("index", 0);
                sequence = currentSequence;
                index = 0;
            } else {
                edit.putInt("index", index);
            }
            edit.apply();
        } catch (Throwable unused) {

        }
    }

    void setUserConfig(String userConfig) {
        Logger.info("AudioAttributeManager", "setUserConfig() : " + userConfig);
        // The index resets only when the string differs and parses; otherwise the current list and
        // index stay as they are.
        if (!TextUtils.equals(userConfig, currentSequence) && parseSequence(userConfig)) {
            currentSequence = userConfig;
            index = 0;
        }
    }

    void applyUserConfig(Context context, AudioConfig audioConfig) {
        String str = toJson(audioConfig);
        sequence = str;
        currentSequence = str;
        index = 0;
        // The state is set before parsing, and the result is persisted under "sequence.user",
        // which makes later savePreferences calls return early.
        parseSequence(str);
        SharedPreferences.Editor edit = context.getSharedPreferences("andromeda.audio", 0).edit();
        edit.putString("sequence.user", sequence);
        edit.putInt("index", 0);
        edit.apply();
    }
}
