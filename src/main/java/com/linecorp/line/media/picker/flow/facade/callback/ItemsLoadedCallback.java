/*
 * Receives loaded media items keyed by a Long, as a map whose values may be any MediaItem subtype.
 */
package com.linecorp.line.media.picker.flow.facade.callback;

import java.util.Map;

import jp.quatenex.gallery.android.media.MediaItem;

public interface ItemsLoadedCallback {
    void onItemsLoaded(Map<Long, ? extends MediaItem> items);
}
