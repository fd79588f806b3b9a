/*
 * Keeps a media grid in step with storage through two observers. MediaStoreObserver listens to the
 * external files URI. On a relevant change it counts the shown bucket's items off the callback and
 * hands the count to UpdateHandler, which may reload the grid. FolderObserver watches the bucket's
 * directory for deletes and sets flags that gate later reactions. startObserving registers the
 * content observer once, then replaces the folder observer after an asynchronous parent path
 * lookup. stopObserving undoes both. watchGeneration, guarded by the watcher's lock, keeps a late
 * lookup from installing a folder observer after a newer start or a stop.
 */
package app.gallery.folder;

import kotlin.Unit;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.FileObserver;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.media.PredicateAdapter;
import app.media.transcoding.DelegatingConsumer;
import media.picker.fragment.ItemListFunction;
import app.media.picker.PickerSession;
import kotlin.jvm.internal.Intrinsics;

public final class MediaChangeWatcher {

    /**
     * May be null; every use checks it first, and without it nothing is registered.
     */
    public final Context context;
    public final PickerSession mediaContext;
    public final MediaGridFragment owner;
    public final Listener pickerHost;

    /**
     * Non-null once startObserving has run; set back to null by stopObserving.
     */
    public MediaStoreObserver observer;
    public FolderObserver folderObserver;
    /**
     * Set by UpdateHandler when the bucket's count changed, as it reloads the grid.
     */
    public boolean reloadPending;
    /**
     * Set true by FolderObserver on a delete. With reloadPending it decides whether startObserving
     * watches the folder again.
     */
    public boolean folderChanged;
    /**
     * Bumped on each start and stop; a path lookup from an older one does not watch its folder.
     */
    private int watchGeneration;

    /** Detects MediaStore changes for the active folder. */
    public final class MediaStoreObserver extends ContentObserver {
        public static final int DEFAULT_INDEX = 0;

        public MediaStoreObserver() {
            super(null);
        }

        @Override
        public final void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            MediaGridFragment fragment = owner;
            if (fragment != null) {
                long bucketId = fragment.bucket.id;
                FolderObserver folderObs = folderObserver;
                // A change is skipped when a folder observer exists, a delete was seen, and that
                // observer's pendingRefresh has been cleared. Self changes, a null context and a
                // null URI are skipped too.
                if ((folderObs == null || !folderChanged || folderObs.pendingRefresh) &&
                        !selfChange && context != null && uri != null) {
                    String uriStr = uri.toString();
                    Intrinsics.checkNotNullExpressionValue(uriStr, "uri.toString()");
                    if (kotlin.text.StringsKt.contains(uriStr, "external", false)) {
                        if (bucketId != Long.MIN_VALUE) {
                            // Count the grid held when the change arrived. UpdateHandler compares
                            // the fresh count against it, for example 12 held and 11 counted
                            // triggers a reload.
                            int itemCount = fragment.bucket.count;
                            MediaChangeWatcher watcher = MediaChangeWatcher.this;
                            rr.d_2<Integer> mediaCount = new rr.b_2<>(new MediaCountCallable(watcher, bucketId)).c(xr.a_2.c);
                            // Count the bucket's items asynchronously, then hand the result to UpdateHandler
                            hr.n_2<Integer> result = new rr.c_2<>(mediaCount, gr.b_2.a());
                            // Successful counts go to UpdateHandler; errors go to ObserveErrorSink
                            // and are dropped.
                            nr.e_2<Integer> consumer = new nr.e_2<>(
                                    new DelegatingConsumer(1, new UpdateHandler(watcher, bucketId, itemCount)),
                                    new PredicateAdapter(2, ObserveErrorSink.INSTANCE)
                            );
                            result.a(consumer);
                        }
                    }
                }
            }
        }
    }

    /** Watches delete events on a specific bucket directory. */
    @SuppressLint("CheckResult")
    public final class FolderObserver extends FileObserver {
        public boolean pendingRefresh;

        public FolderObserver(String folderPath) {
            super(folderPath, FileObserver.DELETE);
            Intrinsics.checkNotNullParameter(folderPath, "folderPath");
        }

        @Override
        public final void onEvent(int event, String path) {
            if (event == FileObserver.DELETE) {
                MediaGridFragment fragment = owner;
                if (fragment != null && fragment.bucket.id != Long.MIN_VALUE) {
                    MediaChangeWatcher watcher = MediaChangeWatcher.this;
                    // Sets both the watcher-wide flag and this observer's pendingRefresh, so the
                    // next MediaStore change is processed.
                    watcher.folderChanged = true;
                    pendingRefresh = true;
                }
            }
        }
    }

    public interface Listener {}

    public MediaChangeWatcher(AppCompatActivity context, PickerSession mediaContext, MediaGridFragment owner, ItemListFunction pickerHost) {
        Intrinsics.checkNotNullParameter(mediaContext, "mediaContext");
        this.context = context;
        this.mediaContext = mediaContext;
        this.owner = owner;
        this.pickerHost = pickerHost;
    }

    @SuppressLint("CheckResult")
    public final void startObserving(long bucketId) {
        // Long.MIN_VALUE means no bucket, so nothing is registered and no generation is consumed.
        if (bucketId == Long.MIN_VALUE) {
            return;
        }
        // The content observer is registered only on the first call; later calls for other buckets
        // reuse it.
        if (observer == null) {
            MediaStoreObserver mediaObs = new MediaStoreObserver();
            Uri uri = MediaStore.Files.getContentUri("external");
            Context ctx = context;
            if (ctx != null) {
                ContentResolver resolver = ctx.getContentResolver();
                if (resolver != null) {
                    // With notifyForDescendants false, only changes reported on exactly this URI
                    // arrive.
                    resolver.registerContentObserver(uri, false, mediaObs);
                }
            }
            observer = mediaObs;
        }
        final int generation;
        // Bumping the generation and stopping the old folder observer under the lock invalidates
        // any lookup still in flight.
        synchronized (this) {
            generation = ++watchGeneration;
            FolderObserver current = folderObserver;
            if (current != null) {
                current.stopWatching();
                folderObserver = null;
            }
        }
        // For Long.MIN_VALUE + 1, or when a reload is pending without a folder change, no folder
        // is watched. The old folder observer is still gone.
        if (bucketId == -9223372036854775807L || (!folderChanged && reloadPending)) {
            return;
        }
        ParentPathLoader loader = new ParentPathLoader(this, bucketId);
        hr.n_2<String> result = new rr.b_2<>(loader).c(xr.a_2.c);

        final class PathHandler extends bt.o_2 implements at.l_2 {
            public PathHandler() { super(1); }
            @Override
            public final Object c(Object obj) {
                String parentPath = (String) obj;
                // A null or empty parent path leaves the bucket unwatched.
                if (parentPath != null && parentPath.length() != 0) {
                    MediaChangeWatcher watcher = MediaChangeWatcher.this;
                    synchronized (watcher) {
                        // Only the newest request installs its observer. Example: start(A) takes
                        // generation 1 and start(B) takes 2; when A's path then arrives, 1 differs
                        // from 2, so A's folder is not watched.
                        if (generation == watcher.watchGeneration) {
                            FolderObserver folderObs = watcher.new FolderObserver(parentPath);
                            folderObs.startWatching();
                            watcher.folderObserver = folderObs;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }

        PathHandler handler = new PathHandler();
        // Lookup failures go to WatchErrorSink, so no folder observer is set.
        nr.e_2<String> consumer = new nr.e_2<>(
                new PredicateAdapter(1, handler),
                new ResultConsumer(0, WatchErrorSink.INSTANCE)
        );
        result.a(consumer);
    }

    public final void stopObserving() {
        MediaStoreObserver obs = observer;
        if (obs != null) {
            Context ctx = context;
            if (ctx != null) {
                ContentResolver resolver = ctx.getContentResolver();
                if (resolver != null) {
                    resolver.unregisterContentObserver(obs);
                }
            }
            observer = null;
        }
        synchronized (this) {
            // The bump makes any pending path lookup discard its result, so stopping leaves no
            // folder observer behind.
            watchGeneration++;
            FolderObserver folderObs = folderObserver;
            if (folderObs != null) {
                folderObs.stopWatching();
                folderObserver = null;
            }
        }
    }
}
