/*
 * Collects static lookups that map small int codes to strings or other codes, two helpers that
 * return fixed one-element service iterators, and a protobuf size sum. Most lookups throw
 * NullPointerException through throw null on an unmapped code, while directionToString and
 * thicknessName return the text null instead. The class also acts as an ExoPlayer
 * MediaCodecSelector that passes queries straight to MediaCodecUtil, and as a ListenerSet.Event
 * whose invoke calls no listener method.
 */
package app.media.picker;

import android.util.Log;

import androidx.datastore.preferences.protobuf.v_2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import app.plugin.DownloadSizeProvider;
import app.plugin.NoopDownloadSizeProvider;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class PickerConstants implements ListenerSet.Event, MediaCodecSelector {

    /**
     * Both arguments are ignored; instances hold no state.
     */
    public PickerConstants(AnalyticsListener.EventTime eventInfo, float value) {
    }

    /**
     * Scans the types from v_2.b(4) for one whose toValue equals value. Since toValue maps 4 to 0,
     * fromValue(0) returns 4 when 4 is among them; no match returns 0.
     */
    public static int fromValue(int value) {
        for (int type : v_2.b(4)) {
            if (toValue(type) == value) {
                return type;
            }
        }
        return 0;
    }

    public static String screenName(int screen) {
        // Codes 1 and 2 share the name picker, and 29 gives unknown rather than an error; codes
        // outside 1 to 29 throw.
        switch (screen) {
            case 1:
            case 2:
                return "picker";
            case 3:
                return "viewer";
            case 4:
                return "picker_croprotate";
            case 5:
                return "picker_sticker";
            case 6:
                return "picker_avatar";
            case 7:
                return "picker_doodle";
            case 8:
                return "picker_text";
            case 9:
                return "picker_trim";
            case 10:
                return "picker_filter";
            case 11:
                return "picker_blur";
            case 12:
                return "custom_camera";
            case 13:
                return "create_gif";
            case 14:
                return "viewer_photo";
            case 15:
                return "viewer_photo_doodle";
            case 16:
                return "viewer_photo_croprotate";
            case 17:
                return "viewer_photo_text";
            case 18:
                return "viewer_photo_filter";
            case 19:
                return "viewer_photo_blur";
            case 20:
                return "viewer_video";
            case 21:
                return "viewer_video_trim";
            case 22:
                return "viewer_video_filter";
            case 23:
                return "viewer_video_doodle";
            case 24:
                return "viewer_video_text";
            case 25:
                return "viewer_gif";
            case 26:
                return "profile_croprotate";
            case 27:
                return "viewer_text";
            case 28:
                return "viewer_ocr";
            case 29:
                return "unknown";
            default:
                throw null;
        }
    }

    /**
     * Maps 1, 2 and 3 to themselves and 4 to 0: value is reassigned before each deeper test, so
     * the last assignment is what returns. Any other type throws.
     */
    public static int toValue(int type) {
        int value = 1;
        if (type != 1) {
            value = 2;
            if (type != 2) {
                value = 3;
                if (type != 3) {
                    if (type != 4) {
                        throw null;
                    }
                    return 0;
                }
            }
        }
        return value;
    }

    public static String suffix(int type) {
        // Only codes 1 to 6 have a suffix; anything else throws.
        switch (type) {
            case 1:
                return "_as";
            case 2:
                return "_astui";
            case 3:
                return "_astfd";
            case 4:
                return "_asti";
            case 5:
                return "_fs";
            case 6:
                return "_bs";
            default:
                throw null;
        }
    }

    /**
     * Adds the varint size of value to three sizes already computed: 300 takes two bytes, so
     * computeSize(300, 1, 2, 3) is 8, and a negative value counts as five bytes.
     */
    public static int computeSize(int value, int first, int second, int third) {
        return androidx.datastore.preferences.protobuf.CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third;
    }

    public static Iterator downloadSizeProviders() {
        // Returns an iterator over a single NoopDownloadSizeProvider; any failure while building
        // it is rethrown as ServiceConfigurationError, the error type ServiceLoader uses.
        try {
            return Arrays.asList(new DownloadSizeProvider[]{new NoopDownloadSizeProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void logError(Exception e, StringBuilder builder, String tag) {
        // Appends to the caller's builder, so the builder still holds the message afterwards; a
        // null message appends the text null.
        builder.append(e.getMessage());
        Log.e(tag, builder.toString());
    }

    public static Iterator serviceModules() {
        // Same pattern as downloadSizeProviders, with one AndroidDispatcherFactory as the only
        // MainDispatcherFactory.
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static String directionName(int direction) {
        // Maps 1 to TX, 2 to RX, 3 to TXRX and 4 to NONE; any other code throws.
        if (direction != 1) {
            if (direction != 2) {
                if (direction != 3) {
                    if (direction != 4) {
                        throw null;
                    }
                    return "NONE";
                }
                return "TXRX";
            }
            return "RX";
        }
        return "TX";
    }

    public static String streamEventName(int event) {
        // Codes 1 to 8 name stream events; others throw.
        switch (event) {
            case 1:
                return "STREAM_START";
            case 2:
                return "STREAM_STOP";
            case 3:
                return "STREAM_RESET";
            case 4:
                return "ADJUST_VOLUME";
            case 5:
                return "NO_SRC";
            case 6:
                return "NO_TX";
            case 7:
                return "RAW_PCM";
            case 8:
                return "BANDWIDTH_CHANGE";
            default:
                throw null;
        }
    }

    public static String directionToString(int direction) {
        // Same mapping as directionName, but an unmapped code yields the string null instead of
        // throwing.
        if (direction != 1) {
            if (direction != 2) {
                if (direction != 3) {
                    if (direction != 4) {
                        return "null";
                    }
                    return "NONE";
                }
                return "TXRX";
            }
            return "RX";
        }
        return "TX";
    }

    public static String thicknessName(int thickness) {
        // Maps 1 to THICK, 2 to DEFAULT and 3 to NARROW; other codes return the string null.
        if (thickness != 1) {
            if (thickness != 2) {
                if (thickness != 3) {
                    return "null";
                }
                return "NARROW";
            }
            return "DEFAULT";
        }
        return "THICK";
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        // Returns MediaCodecUtil's list unchanged, so decoder order and filtering are ExoPlayer's
        // own, and DecoderQueryException passes through.
        return MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling);
    }

    /**
     * invoke only casts the listener, which throws ClassCastException for anything that is not an
     * AnalyticsListener, and calls nothing on it.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    public PickerConstants() {
    }
}
