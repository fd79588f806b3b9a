/*
 * Passes each value it receives to a wrapped function's c method. The tag selects a branch, but
 * every branch, unknown tags included, ends in the same null check and the same call, so the tag
 * does not change what reaches the function. ServiceConnector builds one with tag 0 around a
 * ConnectionStateHandler.
 */
package app.media.transcoding;

import app.gallery.folder.MediaChangeWatcher;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.picker.fragment.location.LocationTracker;

import sticker.gallery.StickerPackageAdapter3;

public final class DelegatingConsumer implements kr.b_2 {
    public final int tag;
    public final at.l_2 function;

    public DelegatingConsumer(int tag, at.l_2 function) {
        this.tag = tag;
        this.function = function;
    }

    @Override
    public final void b(Object value) {
        final int localTag = this.tag;
        at.l_2 fn = this.function;
        switch (localTag) {
            case 0:
                // A null function fails here, before the call, with the parameter name $tmp0. The
                // value itself is not checked for null.
                Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.c(value);
                break;
            case 1:
                int var2 = MediaChangeWatcher.MediaStoreObserver.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.c(value);
                break;
            case 2:
                int var3 = LocationTracker.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.c(value);
                break;
            case 3:
                int var4 = StickerPackageAdapter3.StickerViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.c(value);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.c(value);
                break;
            default:
                Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.c(value);
                break;
        }
    }
}
