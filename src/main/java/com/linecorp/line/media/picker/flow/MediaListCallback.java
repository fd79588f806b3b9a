/*
 * Receives a list of media items once it is ready; GridFacade passes one along inside a
 * MediaListResult.
 */
package com.linecorp.line.media.picker.flow;

import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;

public interface MediaListCallback {
    void onMediaListReady(List<MediaItem> pickerMediaItems);
}
