/*
 * Static helpers for media fragments. They wrap a tagged task into a result flow, pass a step's
 * value through, build fragment tags and tell whether an activity can still be used.
 */
package app.media4;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.activity.BaseActivity;

import app.core.CropRatioLabels;

import task.TaggedCallable;

public final class MediaFragmentHelper {
    public static qr.b_2 createResultFlow(FragmentActivity fragmentManager, Object obj) {
        // Wraps a TaggedCallable, made from the activity, the code 9 and the given object, in a
        // new qr.b_2.
        TaggedCallable actionWorker = new TaggedCallable(fragmentManager, 9, obj);
        return new qr.b_2<>(actionWorker);
    }

    /** The value a media fragment's step hands on, for the activity it runs in. */
    public static Object createMediaFragmentResult(Activity activity, Object value) {
        // The activity is not read; the value is returned unchanged.
        return value;
    }

    public static String getMediaFragmentTag(int index) {
        return CropRatioLabels.concat("media_fragment_tag_prefix_", index);
    }

    public static boolean isActivityUnavailable(Activity activity) {
        // Unavailable means null, finishing, or a BaseActivity that reports it is finishing or
        // destroyed; only a live activity gives false.
        boolean z = true;
        if (activity != null && !activity.isFinishing() && !(activity instanceof BaseActivity && ((BaseActivity)activity).isFinishingOrDestroyed())) {
            z = false;
        }
        return z;
    }
}
