/*
 * Groups static helpers with an okhttp3.Dns implementation. The helpers are a caching ExoPlayer
 * data source factory, a font weight and style flag mapper, a content-URI file size call, a color
 * picker for story effect resources, runtime permission checks and a NaN-checked rounding. lookup
 * resolves host names through InetAddress and turns a NullPointerException from the platform
 * resolver into an UnknownHostException. The helpers share no state; g builds on f, and lookup
 * relies on sneakyThrow to rethrow checked exceptions.
 */
package com.google.android.gms.internal.measurement;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.file.image.FileSizeCoroutineKt;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.EffectType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class s4_2 implements okhttp3.Dns {
    public static r4_2 b;

    // Builds a cache-backed data source factory that writes through to the player cache.
    public static CacheDataSource.Factory b(s4_2 owner, DataSource.Factory upstreamFactory, Cache playerCache, TransferListener listener) {
        Intrinsics.checkNotNullParameter(playerCache, "playerCache");
        CacheDataSource.Factory factory = new CacheDataSource.Factory();
        // The default key factory uses the request's own key when one is set, otherwise its URI,
        // so the same URI maps to the same cache entry.
        CacheKeyFactory keyFactory = CacheKeyFactory.DEFAULT;
        factory.setCache(playerCache);
        factory.setUpstreamDataSourceFactory(upstreamFactory);
        // Cache hits are read through a FileDataSource that reports to the given TransferListener,
        // so this listener sees transfer events for cache reads.
        FileDataSource.Factory readFactory = new FileDataSource.Factory();
        readFactory.setListener(listener);
        factory.setCacheReadDataSourceFactory(readFactory);
        factory.setCacheKeyFactory(keyFactory);
        CacheDataSink.Factory writeFactory = new CacheDataSink.Factory();
        writeFactory.setCache(playerCache);
        // Cached data is written in fragments of 1048576 bytes (1 MiB), so a long stream is split
        // across several cache files.
        writeFactory.setFragmentSize(1048576L);
        factory.setCacheWriteDataSinkFactory(writeFactory);
        // Flag 2 is CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR: after a cache error, reads bypass
        // the cache and go upstream.
        factory.setFlags(2);
        return factory;
    }

    // Combines the weight check (1) and the style check (2) into one set of flags.
    public static final int c(androidx.compose.ui.text.font.FontWeight weight, int style) {
        androidx.compose.ui.text.font.FontWeight threshold = androidx.compose.ui.text.font.FontWeight.Companion.getW600();
        // The weight counts as reached at 600 or above. For example, weight 700 with style 1 gives
        // 3, weight 400 with style 1 gives 2, and weight 600 with style 0 gives 1.
        boolean weightReached = Intrinsics.compare(weight.getWeight(), threshold.getWeight()) >= 0;
        boolean styleMatches = style == 1;
        return (styleMatches && weightReached) ? 3 : weightReached ? 1 : styleMatches ? 2 : 0;
    }

    /**
     * Forwards to the suspending file size helper; continuation is the Kotlin coroutine
     * continuation, so the returned object may be the suspension marker rather than the size.
     */
    public static Object d(Context context, Uri uri, ts.c_2 continuation) {
        return FileSizeCoroutineKt.getFileSizeForContentUri(context, uri, continuation);
    }

    public static final int e(EffectColorResource effectColorResource, EffectType effectType) {
        Intrinsics.checkNotNullParameter(effectColorResource, "<this>");
        Intrinsics.checkNotNullParameter(effectType, "type");
        // Subclasses are checked in order and the first match decides the color; a type not listed
        // here throws b.e_2.
        if (effectColorResource instanceof EffectColorResource.EditorType.SingleText) {
            return effectColorResource.getTextColor();
        }
        if (effectColorResource instanceof EffectColorResource.EditorType.SingleTextWithShadow) {
            // For a shadowed single text, only effect type ordinal 5 uses the text color; ordinal
            // 3 and every other ordinal use the shadow color.
            int ordinal = effectType.ordinal();
            return ordinal != 3 ? ordinal != 5 ? ((EffectColorResource.EditorType.SingleTextWithShadow) effectColorResource).shadowColor : effectColorResource.getTextColor() : ((EffectColorResource.EditorType.SingleTextWithShadow) effectColorResource).shadowColor;
        }
        if (effectColorResource instanceof EffectColorResource.EditorType.Highlight) {
            return ((EffectColorResource.EditorType.Highlight) effectColorResource).effectColor;
        }
        if (effectColorResource instanceof EffectColorResource.CameraType.HighlightWithBackground) {
            return ((EffectColorResource.CameraType.HighlightWithBackground) effectColorResource).keyColor;
        }
        if (effectColorResource instanceof EffectColorResource.CameraType.Gradient) {
            return ((EffectColorResource.CameraType.Gradient) effectColorResource).shadowColor;
        }
        if (effectColorResource instanceof EffectColorResource.CameraType.SingleBackgroundWithTextShadow) {
            // Both background camera types return their backgroundResource field rather than a
            // color field.
            return ((EffectColorResource.CameraType.SingleBackgroundWithTextShadow) effectColorResource).backgroundResource;
        }
        if (effectColorResource instanceof EffectColorResource.CameraType.SingleBackground) {
            return ((EffectColorResource.CameraType.SingleBackground) effectColorResource).backgroundResource;
        }
        throw new b.e_2();
    }

    public static boolean f(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        // Compares the result of a3.a_2.a with PERMISSION_GRANTED, so any other result counts as
        // not granted.
        return a3.a_2.a(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean g(AppCompatActivity activity, String... permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (!f(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public static int h(float value) {
        // Math.round would silently turn NaN into 0, so NaN is rejected first. Other values round
        // half up, for example 2.5 to 3 and -2.5 to -2, and values outside int range clamp to
        // Integer.MIN_VALUE or Integer.MAX_VALUE.
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    @Override
    public List lookup(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                // Returns, as a list, every address the resolver reports for the host.
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                return kotlin.collections.ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // This override declares no checked exceptions, so sneakyThrow passes
            // UnknownHostException and any other throwable to the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
