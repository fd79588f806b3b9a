/*
 * Starts the media pick flow for a collection of picker items. When the activity is not a
 * LifecycleOwner, pickMedia returns a source backed by SingletonCallable(0). Otherwise it clears
 * stale video decoration data in place and returns a source built around SubscribeAction with this
 * controller, the activity and the collection. recycleBitmap is a null-tolerant helper that
 * MediaTask uses to free its bitmaps.
 */
package app.media.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;


import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import gallery.VideoEditData;

import java.util.ArrayList;
import java.util.Collection;

import mt.l0_2;
import app.tasks.SubscribeAction;

public final class MediaPickerController {
    public final l0_2 cache;
    public final PickerSession config;
    @SuppressLint("UseSparseArrays")
    public final hr.m_2 dispatcher;

    public MediaPickerController(PickerSession pickerSession, tr.c_2 dispatcher) {
        this.config = pickerSession;
        this.dispatcher = dispatcher;
        this.cache = new l0_2(28);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public final hr.h_2 pickMedia(Activity activity, Collection collection) {
        // Without a LifecycleOwner the collection is left unchanged, and the result comes from
        // SingletonCallable kind 0, which yields EmptyMarker.INSTANCE.
        if (!(activity instanceof LifecycleOwner)) {
            SingletonCallable singletonCallable = new SingletonCallable(0);
            return new qr.g_2<>(singletonCallable);
        }
        // Drop stale raw decoration data from videos without visible decorations
        for (PickerMediaItem pickerMediaItem : (Collection<PickerMediaItem>) collection) {
            if (pickerMediaItem.isVideo()) {
                DecorationList decorationList = pickerMediaItem.decorationList;
                if (decorationList != null && !decorationList.hasVisibleContent()) {
                    VideoEditData videoEditData = pickerMediaItem.videoEditData;
                    if (videoEditData != null && videoEditData.videoDecorationRawDataList != null) {
                        videoEditData.videoDecorationRawDataList = null;
                    }
                }
            }
        }
        SubscribeAction subscribeAction = new SubscribeAction(4, this, activity, collection);
        return new qr.b_2<>(subscribeAction);
    }
}
