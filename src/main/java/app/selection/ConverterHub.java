/*
 * Bundles unrelated callbacks behind one class, with the type field picking the branch in apply,
 * h, d and c, while g, k and e ignore it. The branches run a transport-context query, wrap a lock
 * timeout, turn sticker entries into sticker models, rebuild media objects from Bundles keyed by
 * base-36 field indices, parse a JSON object into a builder, and notify a listener. The only state
 * is the final type, so one instance can serve repeated calls. A type that matches no case falls
 * into each switch's default branch instead of failing.
 */
package app.selection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.internal.measurement.q9_2;
import com.linecorp.line.media.picker.fragment.sticker.model.DateBubbleSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmStickerForList;
import com.linecorp.line.media.picker.fragment.sticker.model.DayBannerSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.DayRabbitSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.LocationFlagStickerForList;
import com.linecorp.line.media.picker.fragment.sticker.model.LocationFoldedStickerForList;
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStampStickerForList;
import com.linecorp.line.media.picker.fragment.sticker.model.StayHomeSticker1;
import com.linecorp.line.media.picker.fragment.sticker.model.StayHomeSticker2;
import com.linecorp.line.media.picker.fragment.sticker.model.StayHomeSticker3;
import com.linecorp.line.media.picker.fragment.sticker.model.StayHomeSticker4;
import com.linecorp.line.media.picker.fragment.sticker.model.TimeFlipSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.TimeSquareSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.TimeVerticalSticker;

import d8.f0_2;
import d8.g1_2;
import d8.j1_2;
import d8.t0_2;

import d9.m0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import sticker.TalteTraEntry;

import com.google.android.exoplayer2.util.Util;
import kotlin.jvm.internal.Intrinsics;

public final class ConverterHub implements Factories, e1.h_2, z7.o_2.a_2, s9.m_2.a_2, d8.f_2.a_2, v8.q_2.f_2, ff.f_2.a_2, ud.a_2.a_3, r.a_2, kr.c_2 {
    /**
     * Fixed at construction; the values handled are 2, 3 and 14 in apply, 6 in h, 12 in d and 4 in
     * c, and every other value takes the default branches.
     */
    public final int type;

    public ConverterHub(int type) {
        this.type = type;
    }

    /**
     * Returns the app's targetSdkVersion as decimal text, or an empty string when the context
     * reports no ApplicationInfo.
     */
    @Override
    public final String g(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Worked values: 0.02 gives 0.02 * 0.0773994 ≈ 0.00155; 0.5 gives (0.9478673 * 0.5 +
     * 0.0521327)^2.4 = 0.526066^2.4 ≈ 0.214; -0.5 gives ≈ -0.214; 0 returns 0.
     */
    @Override
    public final double k(double value) {
        float[] unusedValues = e1.e_2.a;
        double abs = Math.abs(value);
        // Linear segment below the threshold, power curve above it; the sign of the input is kept.
        return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, value);
    }

    /**
     * The input must be a v8.n_2, or the cast throws ClassCastException. Because the prefix check
     * runs first, a name such as c2.android.aac.decoder scores 1 on any SDK level.
     */
    @Override
    public final int e(Object input) {
        // Codec ranking. Names starting with OMX.google or c2.android score 1.
        // OMX.MTK.AUDIO.DECODER.RAW scores -1, but only while Util.SDK_INT is below 26. Everything else
        // scores 0.
        v8.n_2 codecInfo = (v8.n_2) input;
        Pattern unusedPattern = v8.q_2.a;
        String name = codecInfo.a;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        return (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    /**
     * Only type 14 returns a list built from the input. Type 3 never returns, and the default
     * branch discards its Throwable and returns a new empty ArrayList.
     */
    @Override
    public final Object apply(Object input) {
        switch (this.type) {
            case 2:
                SQLiteDatabase db = (SQLiteDatabase) input;
                p7.c_2 unusedEncoding = z7.o_2.c0;
                // Lists each transport context that has at least one event exactly once. The join
                // matches events to contexts by context_id, and distinct drops the repeats that a
                // context with several events would cause. The cursor and an ae.c_2(3) are then
                // handed to z7.o_2.k.
                return z7.o_2.k(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ae.c_2(3));
            case 3:
                Throwable throwable = (Throwable) input;
                p7.c_2 unusedEncoding2 = z7.o_2.c0;
                // Always throws, keeping the incoming Throwable as the cause so the original
                // failure stays in the stack trace.
                throw new a8.a_2("Timed out while trying to acquire the lock.", throwable);
            case 14:
                // Produces one output element per entry, in input order, and duplicates are kept.
                // A null list fails the check on the next line under the name "list".
                List<TalteTraEntry> list = (List) input;
                Intrinsics.checkNotNullExpressionValue(list, "list");
                Iterable iterable = (Iterable) list;
                ArrayList arrayList = new ArrayList(ns.n_2.P0(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    TalteTraEntry entry = (TalteTraEntry) it.next();
                    String stickerId = entry.stickerId;
                    String packageId = entry.packageId;
                    int itemIndex = entry.itemIndex;
                    // A null stickerName makes the string switch below throw NullPointerException,
                    // so every entry needs a name.
                    String stickerName = entry.stickerName;
                    // Known decorative sticker names get their own type; anything else is an emoji sticker.
                    switch (stickerName) {
                        case "stayhome1":
                            arrayList.add(new StayHomeSticker1(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "stayhome2":
                            arrayList.add(new StayHomeSticker2(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "stayhome3":
                            arrayList.add(new StayHomeSticker3(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "stayhome4":
                            arrayList.add(new StayHomeSticker4(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "loca_post":
                            arrayList.add(new LocationFoldedStickerForList(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "loca_bubble":
                            arrayList.add(new LocationFlagStickerForList(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "d_date_film":
                            arrayList.add(new DateFilmStickerForList(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "d_time_flip":
                            arrayList.add(new TimeFlipSticker(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "loca_stamp":
                            arrayList.add(new LocationStampStickerForList(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "d_time_square":
                            arrayList.add(new TimeSquareSticker(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "d_date_bubble":
                            arrayList.add(new DateBubbleSticker(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "d_day_banner":
                            arrayList.add(new DayBannerSticker(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "d_day_rabbit":
                            arrayList.add(new DayRabbitSticker(itemIndex, stickerId, stickerName, packageId));
                            break;
                        case "d_time_vertical":
                            arrayList.add(new TimeVerticalSticker(itemIndex, stickerId, stickerName, packageId));
                            break;
                        default:
                            // Only this fallback reads unicodeEmoji; the named sticker types are
                            // built from the index, the two ids and the name alone.
                            arrayList.add(new EmojiSticker(itemIndex, stickerId, stickerName, entry.unicodeEmoji, packageId));
                            break;
                    }
                }
                return arrayList;
            default:
                // Any error that reaches this branch is replaced by an empty list, so callers
                // cannot tell a failure from an empty result.
                Throwable ignoredError = (Throwable) input;
                return new ArrayList();
        }
    }

    /**
     * Type 6 yields a t0_2 and every other type yields a p9.q_2. Optional keys that are absent
     * leave the builder's own defaults in place.
     */
    @Override
    public final d8.f_2 h(Bundle bundle) {
        // Bundle keys are the field indices written in base 36.
        switch (this.type) {
            case 6: {
                t0_2 unusedEmpty = t0_2.D0;
                t0_2.a_2 builder = new t0_2.a_2();
                // Examples of the base-36 keys: 0 to 9 give "0" to "9", 10 gives "a", 29 gives "t"
                // and 1000 gives "rs" (27 * 36 + 28).
                builder.a = bundle.getCharSequence(Integer.toString(0, 36));
                builder.b = bundle.getCharSequence(Integer.toString(1, 36));
                builder.c = bundle.getCharSequence(Integer.toString(2, 36));
                builder.d = bundle.getCharSequence(Integer.toString(3, 36));
                builder.e = bundle.getCharSequence(Integer.toString(4, 36));
                builder.f = bundle.getCharSequence(Integer.toString(5, 36));
                builder.g = bundle.getCharSequence(Integer.toString(6, 36));
                byte[] byteArray = bundle.getByteArray(Integer.toString(10, 36));
                // Boxed so that a missing key stays null rather than reading as 0, which keeps
                // "absent" distinct from a stored zero.
                Integer integer = bundle.containsKey(Integer.toString(29, 36))
                        ? Integer.valueOf(bundle.getInt(Integer.toString(29, 36))) : null;
                // The stored array is cloned, so later writes to the Bundle's array do not reach
                // the built object.
                builder.j = byteArray != null ? (byte[]) byteArray.clone() : null;
                builder.k = integer;
                builder.l = (Uri) bundle.getParcelable(Integer.toString(11, 36));
                builder.w = bundle.getCharSequence(Integer.toString(22, 36));
                builder.x = bundle.getCharSequence(Integer.toString(23, 36));
                builder.y = bundle.getCharSequence(Integer.toString(24, 36));
                builder.B = bundle.getCharSequence(Integer.toString(27, 36));
                builder.C = bundle.getCharSequence(Integer.toString(28, 36));
                builder.D = bundle.getCharSequence(Integer.toString(30, 36));
                builder.E = bundle.getBundle(Integer.toString(1000, 36));
                boolean containsKey = bundle.containsKey(Integer.toString(8, 36));
                // Keys 8 and 9 each hold an optional nested Bundle, decoded with the same j1_2
                // creator. A missing key or a null value leaves that field unset.
                e_2 creator = j1_2.X;
                if (containsKey) {
                    Bundle nested = bundle.getBundle(Integer.toString(8, 36));
                    if (nested != null) {
                        builder.h = (j1_2) creator.h(nested);
                    }
                }
                if (bundle.containsKey(Integer.toString(9, 36))) {
                    Bundle nested = bundle.getBundle(Integer.toString(9, 36));
                    if (nested != null) {
                        builder.i = (j1_2) creator.h(nested);
                    }
                }
                // Each primitive field is assigned only when its key exists, because getInt and
                // getBoolean return 0 or false for missing keys and would overwrite the builder's
                // defaults.
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    builder.m = bundle.getInt(Integer.toString(12, 36));
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    builder.n = bundle.getInt(Integer.toString(13, 36));
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    builder.o = bundle.getInt(Integer.toString(14, 36));
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    builder.p = bundle.getBoolean(Integer.toString(15, 36));
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    builder.q = bundle.getInt(Integer.toString(16, 36));
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    builder.r = bundle.getInt(Integer.toString(17, 36));
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    builder.s = bundle.getInt(Integer.toString(18, 36));
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    builder.t = bundle.getInt(Integer.toString(19, 36));
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    builder.u = bundle.getInt(Integer.toString(20, 36));
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    builder.v = bundle.getInt(Integer.toString(21, 36));
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    builder.z = bundle.getInt(Integer.toString(25, 36));
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    builder.A = bundle.getInt(Integer.toString(26, 36));
                }
                return new t0_2(builder);
            }
            default: {
                // Key "0" must hold the group Bundle and key "1" the int array. Calling getClass()
                // on each forces a NullPointerException here, before anything is built, when
                // either one is missing.
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                groupBundle.getClass();
                m0_2 group = (m0_2) m0_2.c0.h(groupBundle);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                intArray.getClass();
                // An empty array becomes the shared empty list. Otherwise the wrapper covers the
                // whole array, from index 0 to its length.
                return new p9.q_2(group,
                        intArray.length == 0 ? Collections.emptyList()
                        : new nc.a_2.a_3(0, intArray.length, intArray));
            }
        }
    }

    /**
     * Type 12 hands the whole job to ud.a_2.b. Every other type reads one JSON object field by
     * field into a td.o_2 builder and builds it after endObject.
     */
    @Override
    public final Object d(JsonReader jsonReader) throws IOException {
        switch (this.type) {
            case 12:
                return ud.a_2.b(jsonReader);
            default: {
                ee.d_2 unusedEncoder = ud.a_2.a;
                td.o_2.a_2 builder = new td.o_2.a_2();
                jsonReader.beginObject();
                // Fields may arrive in any order, and unknown names are skipped with skipValue, so
                // extra fields do not break parsing. Fields that never appear stay at the
                // builder's defaults.
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    // Forces a NullPointerException for a null name before it reaches the string
                    // switch.
                    name.getClass();
                    switch (name) {
                        case "name": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.c = value;
                            continue;
                        }
                        case "size":
                            builder.b = jsonReader.nextLong();
                            continue;
                        case "uuid": {
                            // Flag 2 is Base64.NO_WRAP. The decoded bytes become text through the
                            // charset held in td.f0_2.a, and malformed Base64 throws
                            // IllegalArgumentException.
                            byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                            builder.d = new String(bytes, td.f0_2.a);
                            continue;
                        }
                        case "baseAddress":
                            builder.a = jsonReader.nextLong();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                // Consumes the closing brace, leaving the reader positioned just after this object
                // for the caller.
                jsonReader.endObject();
                return builder.a();
            }
        }
    }

    /**
     * Notifies a g1_2.b_2 listener. Type 4 calls A() with no argument, and any other type calls
     * Y() with a d8.m_2 built fresh on each call.
     */
    @Override
    public final void c(Object input) {
        switch (this.type) {
            case 4:
                ((g1_2.b_2) input).A();
                return;
            default:
                g1_2.b_2 listener = (g1_2.b_2) input;
                int unusedCode = f0_2.c0;
                q9_2 cause = new q9_2(1);
                // The d8.m_2 is built from 2, the new q9_2(1) as its cause, and 1003.
                listener.Y(new d8.m_2(2, cause, 1003));
                return;
        }
    }
}
