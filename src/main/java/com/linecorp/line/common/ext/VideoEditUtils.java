/*
 * Static checks over picked media that decide whether a video carries edits needing rendering,
 * plus helpers that attach filter raw data. Media type 1 counts as video throughout; isVideoEdited
 * joins trim capability, an applied filter, muting and decorations needing rendering, and
 * anyVideoEdited applies it across a collection.
 */
package com.linecorp.line.common.ext;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.common.util.ZeroCheck;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import app.delegate.MediaDelegateHolder;

import java.util.Collection;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.editdata.VideoEditData;
import jp.quatenex.gallery.android.media.editdata.VideoEditDataKt;
import jp.quatenex.gallery.android.media.editdata.YukiFilterRawData;

public final class VideoEditUtils {
    
    public static final boolean canTrimVideo(MediaItem mediaItem) {
        if (mediaItem.getMediaType() == 1) {
            VideoEditData videoEditData = mediaItem.videoEditData;
            return videoEditData != null && VideoEditDataKt.canTrim(videoEditData);
        }
        return false;
    }
    
    public static final boolean isVideoRenderable(PickerMediaItem pickerMediaItem) {
        return pickerMediaItem.fileSize != 0L && !isUltraHdResolution(pickerMediaItem);
    }
    
    public static final void clearUneditedVideoDecoration(PickerMediaItem pickerMediaItem) {
        if (pickerMediaItem.isVideo()) {
            DecorationList decorationList = pickerMediaItem.decorationList;
            // Effects are cleared only for a decoration list that needs no rendering; a null list
            // leaves the item untouched.
            if (decorationList != null && !decorationList.needsRendering()) {
                pickerMediaItem.clearEffects();
            }
        }
    }
    
    public static final void applyRawMediaData(PickerMediaItem pickerMediaItem) {
        // Non-video items and videos with a zero filter id return here, so their edit data is left
        // as it is.
        if (!isVideoFilterApplied(pickerMediaItem)) {
            return;
        }
        // Missing edit data is created first so the filter raw data has a holder.
        if (pickerMediaItem.videoEditData == null) {
            pickerMediaItem.videoEditData = new VideoEditData(0L, 0L, false, null, null, null, 63, null);
        }
        VideoEditData videoEditData = pickerMediaItem.videoEditData;
        if (videoEditData != null) {
            videoEditData.setFilterRawData(createRawMediaData(pickerMediaItem));
        }
    }
    
    public static final YukiFilterRawData createRawMediaData(PickerMediaItem pickerMediaItem) {
        // A zero filter id means no filter, so null is returned without asking the media delegate.
        if (ZeroCheck.INSTANCE.isZero(pickerMediaItem.filterId)) {
            return null;
        }
        return MediaDelegateHolder.INSTANCE.get().createYukiFilterRawData(pickerMediaItem.filterId);
    }
    
    private static final boolean isUltraHdResolution(PickerMediaItem pickerMediaItem) {
        // Ultra HD is at least 3840 by 2160 in either orientation: 3840x2160 and 2160x3840 return
        // true, while 3840x2000 fails both tests and returns false.
        if ((pickerMediaItem.imageWidth < 3840 || pickerMediaItem.imageHeight < 2160) && (pickerMediaItem.imageWidth < 2160 || pickerMediaItem.imageHeight < 3840)) {
            return false;
        }
        return true;
    }
    
    public static final boolean isTrimmedAtStart(PickerMediaItem pickerMediaItem) {
        VideoEditData videoEditData = pickerMediaItem.videoEditData;
        // Needs a positive trim start and a decoded item; a start of 0 counts as untrimmed.
        return videoEditData != null && videoEditData.getStartPointInUs() > 0 && pickerMediaItem.isDecoded;
    }

    public static final boolean isVideoEdited(PickerMediaItem pickerMediaItem) {
        // Being trimmable per canTrimVideo counts as edited; decorations count only when the list
        // is non-null and needs rendering.
        return canTrimVideo(pickerMediaItem) || isVideoFilterApplied(pickerMediaItem) || pickerMediaItem.isMuted() || !(pickerMediaItem.decorationList == null || !pickerMediaItem.decorationList.needsRendering());
    } 

    public static final boolean anyVideoEdited(Collection<? extends PickerMediaItem> collection) {
        if (!collection.isEmpty()) {
            for (PickerMediaItem pickerMediaItem : collection) {
                if (isVideoEdited(pickerMediaItem)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static final boolean isVideoFilterApplied(PickerMediaItem pickerMediaItem) {
        return pickerMediaItem.getMediaType() == 1 && !ZeroCheck.INSTANCE.isZero(pickerMediaItem.filterId);
    }
}
