package com.google.android.gms.internal.measurement;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.net.Uri;

import app.file.image.FileSizeCoroutine;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.EffectType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class s4_2 implements zt.m_2 {
    public static r4_2 b;

    // Builds a cache-backed data source factory that writes through to the player cache.
    public static r9.c_2.a_2 b(s4_2 owner, DataSource.Factory upstreamFactory, r9.a_2 playerCache, TransferListener listener) {
        bt.n_2.f(playerCache, "playerCache");
        r9.c_2.a_2 factory = new r9.c_2.a_2();
        i0.h_2 keyFactory = r9.f_2.S;
        factory.a = playerCache;
        factory.f = upstreamFactory;
        com.google.android.exoplayer2.upstream.d_2.b_2 readFactory = new com.google.android.exoplayer2.upstream.d_2.b_2();
        readFactory.a = listener;
        factory.b = readFactory;
        factory.d = keyFactory;
        r9.b_2.b_3 writeFactory = new r9.b_2.b_3();
        writeFactory.a = playerCache;
        writeFactory.b = 1048576L;
        factory.c = writeFactory;
        factory.e = false;
        factory.g = 2;
        return factory;
    }

    // Combines the weight check (1) and the style check (2) into one set of flags.
    public static final int c(e2.o_2 weight, int style) {
        e2.o_2 threshold = e2.o_2.Y;
        boolean weightReached = bt.n_2.h(weight.X, threshold.X) >= 0;
        boolean styleMatches = e2.m_2.a(style, 1);
        return (styleMatches && weightReached) ? 3 : weightReached ? 1 : styleMatches ? 2 : 0;
    }

    public static Object d(Context context, Uri uri, ts.c_2 continuation) {
        return mt.g_2.f(continuation, mt.w0_2.b, new FileSizeCoroutine(context, uri, null));
    }

    public static final int e(EffectColorResource effectColorResource, EffectType effectType) {
        bt.n_2.f(effectColorResource, "<this>");
        bt.n_2.f(effectType, "type");
        if (effectColorResource instanceof EffectColorResource.EditorType.SingleText) {
            return effectColorResource.getTextColor();
        }
        if (effectColorResource instanceof EffectColorResource.EditorType.SingleTextWithShadow) {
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
            return ((EffectColorResource.CameraType.SingleBackgroundWithTextShadow) effectColorResource).backgroundResource;
        }
        if (effectColorResource instanceof EffectColorResource.CameraType.SingleBackground) {
            return ((EffectColorResource.CameraType.SingleBackground) effectColorResource).backgroundResource;
        }
        throw new b.e_2();
    }

    public static boolean f(Context context, String permission) {
        bt.n_2.f(context, "context");
        bt.n_2.f(permission, "permission");
        return a3.a_2.a(context, permission) == 0;
    }

    public static boolean g(AppCompatActivity activity, String... permissions) {
        bt.n_2.f(permissions, "permissions");
        for (String permission : permissions) {
            if (!f(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public static int h(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    @Override
    public List a(String hostname) {
        try {
            bt.n_2.f(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                bt.n_2.e(allByName, "getAllByName(hostname)");
                return ns.m_2.y0(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
