package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.core.net.UriKt;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Helpers merged into one class (not Google's): Compose's node updater, collectAsState,
 * rememberUpdatedState, invalidApplier and .sp, a Uri's file and the screen width.
 */
public final class w5_2 {
    private w5_2() {
    }

    /** Updater.set: applies the value to the node when inserting or when it changed. */
    public static <T, V> void H(Composer composer, V value, Function2<? super T, ? super V, kotlin.Unit> block) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** collectAsState. */
    public static <T> State<T> o(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    /** rememberUpdatedState. */
    public static <T> State<T> D(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** invalidApplier: the node's applier is not the expected one. */
    public static void w() {
        ComposablesKt.invalidApplier();
    }

    /** The value in sp. */
    public static long u(int value) {
        return TextUnitKt.getSp(value);
    }

    /** toFile. */
    public static File I(Uri uri) {
        return UriKt.toFile(uri);
    }

    /** The screen width in pixels. */
    public static int v(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
