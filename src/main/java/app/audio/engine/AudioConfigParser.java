package app.audio.engine;

import com.linecorp.andromeda.audio.AudioAttributes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses audio configuration JSON into a list of {@link AudioAttributes}.
 * <p>
 * The JSON is expected to contain an {@code "aud_cf_seq"} array where each entry
 * specifies audio engine parameters.
 * Missing fields fall back to values from {@link AudioAttributes#DEFAULT}.
 * </p>
 */
public final class AudioConfigParser {

    /** Ordered list of parsed audio attribute configurations. */
    public ArrayList confArr;

    public String label;

    public String source;

    public int count;

    /**
     * Parses the given JSON string into audio configurations.
     *
     * @param jsonStr the JSON configuration string (may be {@code null})
     * @return {@code true} if the array is non-empty and every entry was parsed
     */
    public final boolean parseConfig(final String jsonStr) {
        // A null string returns false and leaves confArr as it was.
        if (jsonStr == null) {
            return false;
        }
        try {
            JSONObject rootObj = new JSONObject(jsonStr);
            JSONArray audCfSeq = rootObj.getJSONArray("aud_cf_seq");
            int len = audCfSeq.length();
            // An empty array returns false before confArr is replaced, so the previous list is
            // kept.
            if (len <= 0) {
                return false;
            }
            // Any failure after this line leaves confArr holding only the entries parsed so far,
            // and the method returns false.
            confArr = new ArrayList(len);
            for (int i = 0; i < len; i++) {
                boolean aecBool;
                boolean agcBool;
                JSONObject seqItem = audCfSeq.getJSONObject(i);
                // Each key is optional per entry; an absent key takes that field from DEFAULT, not
                // from the previous entry.
                AudioAttributes defaultAttr = AudioAttributes.DEFAULT;
                int drv = defaultAttr.drv;
                if (seqItem.has("drv")) {
                    drv = seqItem.getInt("drv");
                }
                int rst = defaultAttr.rst;
                if (seqItem.has("rst")) {
                    rst = seqItem.getInt("rst");
                }
                int tst = defaultAttr.tst;
                if (seqItem.has("tst")) {
                    tst = seqItem.getInt("tst");
                }
                int spr = defaultAttr.spr;
                if (seqItem.has("spr")) {
                    spr = seqItem.getInt("spr");
                }
                int mod = defaultAttr.mod;
                if (seqItem.has("mod")) {
                    mod = seqItem.getInt("mod");
                }
                int fla = defaultAttr.fla;
                if (seqItem.has("fla")) {
                    fla = seqItem.getInt("fla");
                }
                boolean aec = defaultAttr.acm;
                if (seqItem.has("acm")) {
                    // Only the integer 1 counts as true; 0, 2 or -1 all give false.
                    aecBool = seqItem.getInt("acm") == 1;
                    aec = aecBool;
                }
                boolean agc = defaultAttr.acr;
                if (seqItem.has("acr")) {
                    agcBool = seqItem.getInt("acr") == 1;
                    agc = agcBool;
                }
                // Create AudioAttributes and add to confArr
                AudioAttributes attr = new AudioAttributes(
                        drv, rst, tst, spr, mod, fla, aec, agc);

                confArr.add(attr);
            }
            return true;
        } catch (Exception jSONException) {
            // A missing "aud_cf_seq", a non-object entry or a non-integer field all end here.
            return false;
        }
    }
}
