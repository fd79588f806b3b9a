/*
 * A gallery MediaItem extended with picker state: selection, lock and flip flags, editing data
 * (decorations, crop, doodle, highlight wizard, crop data) and revision counters. The class is
 * Parcelable. writeToParcel writes the base fields and then its own in a fixed order, and CREATOR
 * reads them back in that same order. clone() makes a copy by a parcel round trip, so parcelable
 * fields are rebuilt as new objects. The MediaItem constructor instead assigns the same object
 * references from a PickerMediaItem source.
 */
package com.linecorp.line.common;

import android.os.Parcel;
import android.os.Parcelable;

import background.Background;

import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.fragment.crop.CropEditDataForTs;
import com.linecorp.line.media.picker.fragment.doodle.DoodleEditDataForTs;
import com.linecorp.line.media.picker.model.MediaCropData;
import com.linecorp.line.media.video.datamodel.VideoHighlightWizardDataModel;

import util.FormatConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.gallery.android.media.MediaItem;

import app.media.MediaInfo;

public class PickerMediaItem extends MediaItem {
    /**
     * Reads this class's fields in exactly the order writeToParcel writes them. Adding, removing
     * or reordering a field on either side shifts every later read.
     */
    public static final Parcelable.Creator<PickerMediaItem> CREATOR = new Parcelable.Creator<PickerMediaItem>() {
        @Override
        public final PickerMediaItem createFromParcel(Parcel parcel) {
            PickerMediaItem pickerMediaItem = new PickerMediaItem(parcel);
            // These are the same defaults as the no-arg constructor; each one is then replaced by
            // its value from the parcel.
            pickerMediaItem.selectedIndex = -1;
            pickerMediaItem.selectedCount = 0;
            pickerMediaItem.isEdited2 = false;
            pickerMediaItem.highlightWizardData = null;
            pickerMediaItem.isLocked = false;
            pickerMediaItem.mediaType2 = Background.TransparentBackground.INSTANCE;
            // Nested parcelables are app classes, so they need this class's loader to be
            // instantiated.
            ClassLoader classLoader = PickerMediaItem.class.getClassLoader();
            pickerMediaItem.decorationList = (DecorationList) parcel.readParcelable(classLoader);
            pickerMediaItem.selectedIndex = parcel.readInt();
            pickerMediaItem.isSelectedFlag = FormatConverter.toBoolean(parcel.readByte());
            // extras is always a fresh map after unparcelling, filled from the parcel rather than
            // shared with the writer.
            HashMap hashMap = new HashMap();
            pickerMediaItem.extras = hashMap;
            parcel.readMap(hashMap, classLoader);
            pickerMediaItem.editRevision = parcel.readInt();
            pickerMediaItem.drawableRevision = parcel.readInt();
            pickerMediaItem.selectedCount = parcel.readInt();
            pickerMediaItem.cropRevision = parcel.readInt();
            pickerMediaItem.isEdited2 = FormatConverter.toBoolean(parcel.readByte());
            pickerMediaItem.highlightWizardData = (VideoHighlightWizardDataModel) parcel.readParcelable(classLoader);
            pickerMediaItem.doodleEditData = (DoodleEditDataForTs) parcel.readParcelable(classLoader);
            pickerMediaItem.cropEditData = (CropEditDataForTs) parcel.readParcelable(classLoader);
            pickerMediaItem.isFlipped2 = FormatConverter.toBoolean(parcel.readByte());
            pickerMediaItem.isLocked = FormatConverter.toBoolean(parcel.readByte());
            pickerMediaItem.mediaType2 = (Background) parcel.readSerializable();
            pickerMediaItem.mediaCropData = (MediaCropData) parcel.readParcelable(classLoader);
            return pickerMediaItem;
        }

        @Override
        public final PickerMediaItem[] newArray(int i) {
            return new PickerMediaItem[i];
        }
    };
    public CropEditDataForTs cropEditData;
    public int cropRevision;
    public DecorationList decorationList;
    public DoodleEditDataForTs doodleEditData;
    public int drawableRevision;
    public int editRevision;
    /**
     * extraEdit, imageEdits, isUnused and the fields from filter down to cacheFilePath are neither
     * written by writeToParcel nor copied by the MediaItem constructor. After clone() or
     * unparcelling they are back at their defaults, for example cacheFilePath is empty again and
     * sortOrder is 0.
     */
    public Object extraEdit;
    public Map<Integer, String> extras;
    public List<Object> imageEdits;
    public VideoHighlightWizardDataModel highlightWizardData;
    public boolean isEdited2;
    public boolean isFlipped2;
    public boolean isLocked;
    public boolean isSelectedFlag;
    public boolean isUnused;
    /** The filter applied to the item (its id), and whether the item is an animated image; read by the selection log. */
    public int filter;
    public boolean isAnimated;
    /** The playback speed step picked for a video (0 when left at normal speed); read by the selection log. */
    public int speed;
    public MediaCropData mediaCropData;
    /** Cleared by the crop screen once it has rebuilt the item's decoration list itself. */
    public boolean needsDecorationUpdate;
    public Background mediaType2;
    public int selectedCount;
    public int selectedIndex;
    /** The order of the list the item was picked from: 1 newest first. */
    public int sortOrder;
    /** The position the video page resumes from; the page sets it to -1 once it is the current item. */
    public long resumePosition;
    /** A copy of the item's file in the picker's cache, or empty when there is none. */
    public String cacheFilePath = "";

    public PickerMediaItem() {
        this.selectedIndex = -1;
        this.selectedCount = 0;
        this.isEdited2 = false;
        this.highlightWizardData = null;
        this.isLocked = false;
        this.mediaType2 = Background.TransparentBackground.INSTANCE;
    }

    /**
     * When the source is a PickerMediaItem, the picker fields are assigned by reference. The copy
     * then shares extras, decorationList and the edit-data objects with the source, and mutating
     * one changes both; clone() gives separate objects.
     */
    public PickerMediaItem(MediaItem mediaItem) {
        this.selectedIndex = -1;
        this.selectedCount = 0;
        this.isEdited2 = false;
        this.highlightWizardData = null;
        this.isLocked = false;
        this.mediaType2 = Background.TransparentBackground.INSTANCE;
        // Any other MediaItem gets only copyFrom, so the picker fields keep the defaults set just
        // above.
        if (mediaItem instanceof PickerMediaItem) {
            PickerMediaItem pickerMediaItem2 = (PickerMediaItem) mediaItem;
            copyFrom(pickerMediaItem2);
            this.decorationList = pickerMediaItem2.decorationList;
            this.selectedIndex = pickerMediaItem2.selectedIndex;
            this.isSelectedFlag = pickerMediaItem2.isSelectedFlag;
            this.extras = pickerMediaItem2.extras;
            this.editRevision = pickerMediaItem2.editRevision;
            this.drawableRevision = pickerMediaItem2.drawableRevision;
            this.selectedCount = pickerMediaItem2.selectedCount;
            this.cropRevision = pickerMediaItem2.cropRevision;
            this.isEdited2 = pickerMediaItem2.isEdited2;
            this.highlightWizardData = pickerMediaItem2.highlightWizardData;
            this.doodleEditData = pickerMediaItem2.doodleEditData;
            this.cropEditData = pickerMediaItem2.cropEditData;
            this.isFlipped2 = pickerMediaItem2.isFlipped2;
            this.isLocked = pickerMediaItem2.isLocked;
            this.mediaType2 = pickerMediaItem2.mediaType2;
            this.mediaCropData = pickerMediaItem2.mediaCropData;
            return;
        }
        copyFrom(mediaItem);
    }

    @Override
    public final PickerMediaItem clone() {
        // Writes with flags 0, then rewinds to position 0. Without the rewind, createFromParcel
        // would start reading at the end of the written data.
        Parcel obtain = Parcel.obtain();
        writeToParcel(obtain, 0);
        obtain.setDataPosition(0);
        return CREATOR.createFromParcel(obtain);
    }

    /**
     * Overwrites this item's metadata fields from the MediaInfo; fields not assigned here keep
     * their current values.
     */
    public final void applyMediaData(MediaInfo mediaInfo) {
        this.latitude = mediaInfo.latitude;
        this.longitude = mediaInfo.longitude;
        this.dateTaken = mediaInfo.dateTaken;
        this.rotation = mediaInfo.rotation;
        this.vrMetaData = mediaInfo.vrMetaData;
        this.orientation = (int) mediaInfo.lastModified;
        this.width = mediaInfo.width;
        this.height = mediaInfo.height;
        this.duration = mediaInfo.duration;
    }

    /** Whether the video's sound is turned off in its edits. */
    public final boolean isMute() {
        // An item with no videoEditData counts as not muted.
        return videoEditData != null && videoEditData.isMute;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final String describe() {
        // Numeric fields are boxed so that every placeholder can be %s.
        return String.format("[PickerMediaItem] id: %s, type: %s, uri: %s, filePath: %s, fileSize: %s, editRevision: %s, drawableRevision: %s selectedIndex: %s", Long.valueOf(this.id), this.mimeType, this.contentUri, this.filePath, Long.valueOf(this.fileSize), Integer.valueOf(this.editRevision), Integer.valueOf(this.drawableRevision), Integer.valueOf(this.selectedIndex));
    }

    /** Whether the item was edited: its edited flag, or decorations beyond its own picture. */
    public final boolean hasEdits() {
        // Reads the base class's isEdited, not isEdited2. A null decoration list counts as having
        // no decorations.
        return this.isEdited || (this.decorationList != null && this.decorationList.hasVisibleContent());
    }

    /** Whether the editor's result file stands for this item. */
    public final boolean hasEditResult() {
        return this.editedFileUri != null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The base fields must come first, because PickerMediaItem(Parcel) reads them through the
        // superclass before CREATOR reads the rest.
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.decorationList, i);
        parcel.writeInt(this.selectedIndex);
        parcel.writeByte(FormatConverter.toByte(this.isSelectedFlag));
        parcel.writeMap(this.extras);
        parcel.writeInt(this.editRevision);
        parcel.writeInt(this.drawableRevision);
        parcel.writeInt(this.selectedCount);
        parcel.writeInt(this.cropRevision);
        parcel.writeByte(FormatConverter.toByte(this.isEdited2));
        parcel.writeParcelable(this.highlightWizardData, i);
        parcel.writeParcelable(this.doodleEditData, i);
        parcel.writeParcelable(this.cropEditData, i);
        parcel.writeByte(FormatConverter.toByte(this.isFlipped2));
        parcel.writeByte(FormatConverter.toByte(this.isLocked));
        parcel.writeSerializable(this.mediaType2);
        parcel.writeParcelable(this.mediaCropData, i);
    }

    /**
     * Reads only the MediaItem part. The parcel stays aligned only when CREATOR reads the
     * remaining fields right after.
     */
    public PickerMediaItem(Parcel parcel) {
        super(parcel);
    }
}
