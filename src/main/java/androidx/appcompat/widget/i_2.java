/*
 * Bundles several unrelated jobs behind one kind tag X and two untyped slots, Y and Z. Each
 * constructor fills the slots for one job, and each method casts them to the types that job needs.
 * The jobs are emoji-aware wrapping of an EditText's key listener and input connection, an
 * exclusive cross-process file lock, a marker file, trigger-registration retry with backoff,
 * forwarding a network response, and copy-and-set on an o0_2. c() switches on X: kind 5 does a
 * cached Gservices lookup, kind 9 checks an asset-pack session bundle, and any other kind builds
 * an extractor after enabling two services. A method called on an instance built for a different
 * job fails with ClassCastException.
 */
package androidx.appcompat.widget;

import analytics.AnalyticsComponent;
import analytics.AnalyticsFlags;
import analytics.AnalyticsHost;
import analytics.AnalyticsLogger;
import analytics.NetworkCallback;
import analytics.ResponseHandler;
import analytics.RetryTask;
import analytics.TriggerRegistrar;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import checks.Checks;
import app.crashlytics.CrashlyticsLogger;
import data.AppDatabase;
import data.ColorNameResolver;
import emojitext.EditTextEmojiSupport;
import emojitext.EmojiWatcher;
import emojitext.WrappingInputConnection;
import emojitext.WrappingKeyListener;
import files.FileStore;
import focus.FocusUtils;
import inject.ComponentSwitch;
import inject.InstanceSupplier;
import media.MediaUtils;
import styles.StyleableAttrs;

import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.x4_2;
import com.google.android.gms.measurement.internal.zzna;
import com.google.android.play.core.assetpacks.f1_2;
import com.google.android.play.core.assetpacks.h1_2;
import com.google.android.play.core.assetpacks.i1_2;
import com.google.android.play.core.assetpacks.w2_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class i_2 implements com.google.android.gms.internal.measurement.k0_2, NetworkCallback, h1_2, InstanceSupplier {
    /**
     * Kind tag set by each constructor (0, 1, 3, 6, 12 or a caller-given value); only c() reads
     * it, to choose its branch.
     */
    public int X;
    /**
     * Y and Z hold whatever the chosen constructor stored; their types are fixed only by the
     * method that casts them.
     */
    public final Object Y;
    public final Object Z;

    /**
     * Note the swap: obj goes to Y and component to Z, the reverse of the parameter order.
     */
    public i_2(int kind, AnalyticsComponent component, Object obj) {
        this.X = kind;
        this.Y = obj;
        this.Z = component;
    }

    /**
     * General slot layout; b() uses it with kind 12, the FileChannel in Y and the FileLock in Z,
     * which j() expects.
     */
    public i_2(Object first, int kind, Object second) {
        this.X = kind;
        this.Y = first;
        this.Z = second;
    }

    /**
     * Emoji layout: Y is the EditText and Z its EditTextEmojiSupport, the layout that f, h, g and
     * k cast to.
     */
    public i_2(EditText target) {
        this.X = 0;
        this.Y = target;
        this.Z = new EditTextEmojiSupport(target);
    }

    public i_2() {
        this.X = 3;
        this.Y = new HashMap();
        this.Z = new HashMap();
    }

    /**
     * The delegated constructor already sets X to 6, so the result is the same as i_2(size).
     */
    public i_2(int size, int variant) {
        this(size);
        this.X = 6;
    }

    /**
     * An identity-based set means two distinct but equal objects are both kept; membership is
     * decided by ==.
     */
    public i_2(AppDatabase database) {
        this.X = 1;
        Intrinsics.checkNotNullParameter(database, "database");
        this.Y = database;
        Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
        Intrinsics.checkNotNullExpressionValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
        this.Z = newSetFromMap;
    }

    /**
     * Y wraps the same byte array held in Z, so writes made through Y show up in Z; a negative
     * size throws NegativeArraySizeException.
     */
    public i_2(int size) {
        this.X = 6;
        byte[] buffer = new byte[size];
        this.Z = buffer;
        Logger logger = r6_2.b;
        this.Y = new r6_2.b_2(buffer, size);
    }

    @Override
    public final com.google.android.play.core.assetpacks.o0_2 a(com.google.android.gms.internal.measurement.r_2 value) {
        com.google.android.play.core.assetpacks.o0_2 copy = ((com.google.android.play.core.assetpacks.o0_2) this.Y).e();
        String str = (String) this.Z;
        copy.f(str, value);
        ((Map) copy.b0).put(str, Boolean.TRUE);
        return copy;
    }

    @Override
    public final void e(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((ResponseHandler) this.Z).handleResponse(true, i, th, bArr);
    }

    /**
     * createNewFile returns false without error when the marker already exists, so repeated calls
     * are harmless; I/O failures are logged, not thrown.
     */
    public final void d() {
        try {
            new File(((FileStore) this.Z).rootDir, (String) this.Y).createNewFile();
        } catch (IOException e) {
            CrashlyticsLogger.INSTANCE.error("Error creating marker: " + ((String) this.Y), e);
        }
    }

    /**
     * Failure path for registering the zzna trigger in Y with the registrar in Z; it clears the
     * pending flag first so a new registration can start.
     */
    public final void i(Throwable th) {
        ((TriggerRegistrar) this.Z).assertReady();
        ((TriggerRegistrar) this.Z).registrationPending = false;
        // With the retry flag off, the failure is handled, logged and the trigger is not requeued.
        if (!((TriggerRegistrar) this.Z).getConfig().isEnabled((String) null, AnalyticsFlags.TRIGGER_RETRY)) {
            ((TriggerRegistrar) this.Z).handleTriggerFailure();
            ((TriggerRegistrar) this.Z).getLogger().errorLog.write(th, "registerTriggerAsync failed with throwable");
            return;
        }
        ((TriggerRegistrar) this.Z).getPendingTriggers().add((zzna) this.Y);
        // Delays run 1, 2, 4, … 64 seconds; after 64 is scheduled the delay becomes 128, so the
        // next failure lands here, resets to 1 and schedules nothing.
        if (((TriggerRegistrar) this.Z).retryDelaySeconds > 64) {
            // Give up for now and restart the backoff from one second.
            ((TriggerRegistrar) this.Z).retryDelaySeconds = 1;
            ((TriggerRegistrar) this.Z).getLogger().retryLog.writeTwo(AnalyticsLogger.value(((TriggerRegistrar) this.Z).getAppInfo().getAppId()), AnalyticsLogger.value(th.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        ((TriggerRegistrar) this.Z).getLogger().retryLog.writeThree("registerTriggerAsync failed. App ID, delay in seconds, throwable", AnalyticsLogger.value(((TriggerRegistrar) this.Z).getAppInfo().getAppId()), AnalyticsLogger.value(String.valueOf(((TriggerRegistrar) this.Z).retryDelaySeconds)), AnalyticsLogger.value(th.toString()));
        TriggerRegistrar registrar = (TriggerRegistrar) this.Z;
        // Read before the doubling below, so the retry waits the current delay: a delay of 4
        // schedules 4000 ms and leaves 8 for next time.
        int delaySeconds = registrar.retryDelaySeconds;
        // The retry task is created once and reused for every later failure.
        if (registrar.retryTask == null) {
            ((TriggerRegistrar) this.Z).retryTask = new RetryTask((TriggerRegistrar) this.Z, (AnalyticsHost) ((TriggerRegistrar) this.Z).host);
        }
        ((TriggerRegistrar) this.Z).retryTask.schedule(delaySeconds * 1000);
        // Exponential backoff for the next attempt.
        ((TriggerRegistrar) this.Z).retryDelaySeconds <<= 1;
    }

    /**
     * Returns null, any NumberKeyListener and an existing WrappingKeyListener unchanged, so
     * numeric input is never wrapped and nothing is wrapped twice; any other listener gets a new
     * WrappingKeyListener.
     */
    public final KeyListener f(KeyListener keyListener) {
        int i;
        if (keyListener instanceof NumberKeyListener) {
            i = 0;
        } else {
            ((EditTextEmojiSupport) this.Z).impl.getClass();
            i = !(keyListener instanceof WrappingKeyListener) ? 1 : 0;
        }
        if (keyListener == null || (keyListener instanceof NumberKeyListener) || i == 0) {
            return keyListener;
        }
        return new WrappingKeyListener(keyListener);
    }

    /**
     * Null stays null; a connection that is already a WrappingInputConnection is returned as is to
     * avoid double wrapping; otherwise it is wrapped around the support's EditText.
     */
    public final InputConnection h(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextEmojiSupport support = (EditTextEmojiSupport) this.Z;
        if (inputConnection == null) {
            support.getClass();
            return null;
        }
        EditTextEmojiSupport.Impl impl = support.impl;
        impl.getClass();
        if (inputConnection instanceof WrappingInputConnection) {
            return inputConnection;
        }
        return new WrappingInputConnection(impl.editText, inputConnection, editorInfo);
    }

    /**
     * Reads the boolean at index 14 of the EDIT_TEXT styleable, defaulting to true when absent,
     * and recycles the array in finally before applying it through k.
     */
    public final void g(AttributeSet attributeSet, int i) {
        boolean z;
        TypedArray typedArray = ((EditText) this.Y).getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.EDIT_TEXT, i, 0);
        try {
            if (typedArray.hasValue(14)) {
                z = typedArray.getBoolean(14, true);
            } else {
                z = true;
            }
        } finally {
            typedArray.recycle();
        }
        k(z);
    }

    /**
     * Does nothing when the watcher is already in the requested state. On a change it first
     * unregisters the watcher's init callback from the d_2 registry, then stores the flag; only
     * enabling pushes the registry's current load state to the EditText.
     */
    public final void k(boolean z) {
        EmojiWatcher watcher = ((EditTextEmojiSupport) this.Z).impl.watcher;
        if (watcher.enabled != z) {
            if (watcher.initCallback != null) {
                androidx.emoji2.text.d_2 registry = androidx.emoji2.text.d_2.a();
                EmojiWatcher.LoadCallback callback = watcher.initCallback;
                registry.getClass();
                Checks.requireNonNull(callback, "initCallback cannot be null");
                // The registry's callback collection b is changed only under its write lock,
                // released in finally even if remove throws.
                ReentrantReadWriteLock reentrantReadWriteLock = registry.a;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    registry.b.remove(callback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            watcher.enabled = z;
            if (z) {
                EmojiWatcher.applyLoadState(watcher.editText, androidx.emoji2.text.d_2.a().b());
            }
        }
    }

    // Acquires an exclusive cross-process file lock; returns null if that fails.
    public static i_2 b(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            // Every process of the app opens the same file in its files directory, so they contend
            // for one lock; channel.lock() blocks until it is granted.
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = channel.lock();
            return new i_2(channel, 12, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Releases the lock held in Z, then closes the channel in Y; an IOException is logged, not
     * thrown.
     */
    public final void j() {
        try {
            ((FileLock) this.Z).release();
            ((FileChannel) this.Y).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    @Override
    public final Object c() {
        // Kinds 5 and 9 have their own branches; every other kind takes the extractor branch.
        switch (this.X) {
            case 5: {
                // Cached lookup of a Gservices value, loading prefixed keys in bulk.
                f5_2 owner = (f5_2) this.Y;
                String key = (String) this.Z;
                ContentResolver contentResolver = owner.a.getContentResolver();
                u4_2 store = (u4_2) q4_2.a;
                // A null ContentResolver fails before any cache state is touched.
                if (contentResolver == null) {
                    store.getClass();
                    throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
                }
                Object version;
                String result;
                // The store's monitor guards every cache map and the version token g.
                synchronized (store) {
                    // On first use the store builds its cache, a fresh version token and a content
                    // observer; after that, a set flag a makes the next lookup clear every map
                    // once and start a new version.
                    if (store.b == null) {
                        store.a.set(false);
                        store.b = new HashMap<>(16, 1.0f);
                        store.g = new Object();
                        contentResolver.registerContentObserver(p4_2.a, true, new v4_2(store));
                    } else if (store.a.getAndSet(false)) {
                        store.b.clear();
                        store.c.clear();
                        store.d.clear();
                        store.e.clear();
                        store.f.clear();
                        // A new token makes lookups that began before the reset skip caching their
                        // result.
                        store.g = new Object();
                        store.h = false;
                    }
                    version = store.g;
                    result = null;
                    // A cached entry wins even when it is null, so a key known to be absent
                    // returns null without another query.
                    if (store.b.containsKey(key)) {
                        String cached = store.b.get(key);
                        if (cached != null) {
                            result = cached;
                        }
                        return result;
                    }
                    // Keys under a known prefix are loaded in bulk once, minus keys already held
                    // in maps c to f, and are never queried singly; a prefixed key missing from
                    // the bulk load returns null.
                    for (String prefix : store.i) {
                        if (key.startsWith(prefix)) {
                            if (!store.h) {
                                try {
                                    store.j.getClass();
                                    HashMap loaded = com.google.android.gms.internal.measurement.z0_2.b(contentResolver, store.i, new t4_2(0));
                                    if (!loaded.isEmpty()) {
                                        Set keySet = loaded.keySet();
                                        keySet.removeAll(store.c.keySet());
                                        keySet.removeAll(store.d.keySet());
                                        keySet.removeAll(store.e.keySet());
                                        keySet.removeAll(store.f.keySet());
                                    }
                                    if (!loaded.isEmpty()) {
                                        // An empty cache is replaced by the loaded map itself
                                        // rather than copied into.
                                        if (store.b.isEmpty()) {
                                            store.b = loaded;
                                        } else {
                                            store.b.putAll(loaded);
                                        }
                                    }
                                    // h is set only when the bulk load succeeds; after an x4_2 it
                                    // stays false, and the next prefixed lookup tries again.
                                    store.h = true;
                                } catch (x4_2 ignored) {
                                }
                                if (store.b.containsKey(key)) {
                                    String cached = store.b.get(key);
                                    if (cached != null) {
                                        result = cached;
                                    }
                                    return result;
                                }
                            }
                            return result;
                        }
                    }
                }
                String value;
                try {
                    store.j.getClass();
                    // The single-key query runs outside the monitor, so other lookups are not
                    // blocked while the resolver is read.
                    value = com.google.android.gms.internal.measurement.z0_2.a(contentResolver, key);
                } catch (x4_2 ignored) {
                    return result;
                }
                if (value != null && value.equals(null)) {
                    value = null;
                }
                synchronized (store) {
                    // Only cache if no reset happened in the meantime.
                    if (version == store.g) {
                        // Null results are cached too, which is what lets the hit check above
                        // answer later misses without a query.
                        store.b.put(key, value);
                    }
                }
                if (value != null) {
                    result = value;
                }
                return result;
            }
            case 9: {
                // Returns TRUE for session id 0 or an unknown session and FALSE when the stored
                // session status is 6; a bundle without pack names throws v0_2. Otherwise only the
                // first pack's status is compared with the stored one.
                i1_2 service = (i1_2) this.Y;
                Bundle bundle = (Bundle) this.Z;
                service.getClass();
                int sessionId = bundle.getInt("session_id");
                if (sessionId == 0) {
                    return Boolean.TRUE;
                }
                if (!service.e.containsKey(Integer.valueOf(sessionId))) {
                    return Boolean.TRUE;
                }
                f1_2 session = (f1_2) service.e.get(Integer.valueOf(sessionId));
                if (session.c.d == 6) {
                    return Boolean.FALSE;
                }
                List<String> stringArrayList = bundle.getStringArrayList("pack_names");
                if (stringArrayList == null || stringArrayList.isEmpty()) {
                    throw new com.google.android.play.core.assetpacks.v0_2("Session without pack received.");
                }
                return Boolean.valueOf(!MediaUtils.isOrientationConflict(session.c.d, bundle.getInt(ColorNameResolver.joinKey("status", stringArrayList.get(0)))));
            }
            default: {
                // Gets the extractor from the supplier in Y and enables both asset-pack services
                // in the app's own package before returning it; it must be non-null.
                Object extractor = ((InstanceSupplier) this.Y).c();
                Context context = ((w2_2) this.Z).a();
                com.google.android.play.core.assetpacks.o2_2 result = (com.google.android.play.core.assetpacks.o2_2) extractor;
                ComponentSwitch.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
                ComponentSwitch.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
                FocusUtils.checkNonNullResult(result);
                return result;
            }
        }
    }
}
