/*
 * Static helpers built on the class-typed lookups getParcelableExtra and getParcelableArrayList
 * and on PackageInfoFlags.of, which Android provides from API 33.
 */
package app.voip.service;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.linecorp.lorlevik.notification.PushMessage;
import com.linecorp.recorder.effect.VideoDecoration;

import java.util.ArrayList;

public final class CompatUtils {

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // Zero requests none of the optional package info flags.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Object getPushMessage(Intent intent) {
        // Returns null when the intent carries no extra under this key.
        return intent.getParcelableExtra("extra_call_message", PushMessage.class);
    }

    public static ArrayList<VideoDecoration> getVideoDecorations(Bundle bundle) {
        return bundle.getParcelableArrayList("KEY_VIDEO_DECORATION_LIST", VideoDecoration.class);
    }
}
