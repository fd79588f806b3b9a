/*
 * Turns picker media items into counts and 0/1 flags. The per-item helpers give decoration counts
 * or flags, and collectSendData walks a list once, tallying them into one PickerTsSendData. The
 * class also holds small separate helpers: a short vibration and a vibrator lookup by API level,
 * an API-level check, shrinking a packed pair of floats, and index-bound checks that throw with
 * the offending values in the message.
 */
package app.media3;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import app.aldatro.MediaUtils;

import runtime.ArrayUtils;
import app.support.FlipType;

import helpers.StringBuilderHelper;

import com.google.android.gms.internal.measurement.d1_2;
import geometry.PackedPoint;

import app.components.MediaDecorationSource;

import editor.PickerTsSendData;
import edit.VideoEdits;
import gallery.VideoEditData;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.picker.fragment.crop.CropEditDataForTs;
import com.linecorp.line.media.video.datamodel.VideoHighlightWizardDataModel;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaItemUtils implements MediaDecorationSource {
    /**
     * Counts AvatarDecoration entries in the item's decoration list through
     * MediaUtils.countInstances; an item with no list gives 0.
     */
    public static final int getAvatarDecorationCount(PickerMediaItem pickerMediaItem) {
        DecorationList decorationList = pickerMediaItem.decorationList;
        if (decorationList != null) {
            return MediaUtils.countInstances(decorationList, AvatarDecoration.class);
        }
        return 0;
    }

    /**
     * Returns an int flag rather than a boolean: 1 when the item has a decoration list and
     * MediaUtils finds a decoration in it, otherwise 0, including for a null list.
     */
    public static final int hasSomeDecoration(PickerMediaItem pickerMediaItem) {
        DecorationList decorationList = pickerMediaItem.decorationList;
        if (decorationList == null || !MediaUtils.hasDecoration(decorationList)) {
            return 0;
        }
        return 1;
    }

    /**
     * Gives 1 when an active ValraRel decoration exists. It checks the list's base decoration
     * first, then the one MediaUtils.findValraRel returns. It gives 0 when there is no list,
     * neither decoration exists, or both are inactive.
     */
    public static final int getActiveValraRelFlag(PickerMediaItem pickerMediaItem) {
        DecorationList decorationList = pickerMediaItem.decorationList;
        if (decorationList != null) {
            ValraRelDecoration decoration = decorationList.baseDecoration;
            if (decoration != null && decoration.isActive()) {
                return 1;
            }
        }
        // The second lookup still runs when the base decoration is missing or inactive, so a
        // ValraRel held elsewhere in the list is also caught.
        DecorationList decorationList2 = pickerMediaItem.decorationList;
        if (decorationList2 != null) {
            ValraRelDecoration decoration = MediaUtils.findValraRel(decorationList2);
            if (decoration != null && decoration.isActive()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Fires a 2 ms one-shot vibration at the default amplitude (-1 is
     * VibrationEffect.DEFAULT_AMPLITUDE), only when the device reports a vibrator. The vibrator
     * passed in must not be null, which getVibrator can return.
     */
    public static void vibrateShort(Vibrator vibrator) {
        if (vibrator.hasVibrator()) {
            VibrationEffect createOneShot = VibrationEffect.createOneShot(2L, -1);
            vibrator.vibrate(createOneShot);
        }
    }

    // 3 when both media types 0 and 1 are present, 2 when only type 1 is present, otherwise 1
    public static final int resolveMediaTypeMode(ArrayList items) {
        ArrayUtils.checkNotNullParameter(1, "defaultReturnValue");
        // An empty list returns 1 at once, without scanning.
        if (items.isEmpty()) {
            return 1;
        }
        // Each scan stops at its first match, and getMediaType values other than 0 and 1 count as
        // neither type.
        boolean hasType0 = false;
        if (!items.isEmpty()) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                if (((PickerMediaItem) it.next()).getMediaType() == 0) {
                    hasType0 = true;
                    break;
                }
            }
        }
        boolean hasType1 = false;
        if (!items.isEmpty()) {
            Iterator it2 = items.iterator();
            while (it2.hasNext()) {
                if (((PickerMediaItem) it2.next()).getMediaType() == 1) {
                    hasType1 = true;
                    break;
                }
            }
        }
        if (hasType0 && hasType1) {
            return 3;
        }
        // Worked cases: types [1, 1] leave hasType0 false and hasType1 true, so this test fails
        // and 2 is returned. A list of only type 0, or only other types, gives 1.
        if (hasType0 || !hasType1) {
            return 1;
        }
        return 2;
    }

    /** Gives 1 when a filter is applied to the item, else 0. */
    public static final int getFilter(PickerMediaItem pickerMediaItem) {
        return pickerMediaItem.filter != 0 ? 1 : 0;
    }

    /**
     * Gives 1 when the video's edit keeps a trim range shorter than the whole video, else 0 (also
     * for items with no edit data).
     */
    public static final int getTrim(PickerMediaItem pickerMediaItem) {
        VideoEditData videoEditData = pickerMediaItem.videoEditData;
        // The duration difference rules out a trim that spans the whole video: duration 10000 with
        // trimmed duration 10000 gives 0, while trimmed duration 8000 gives 1.
        if (videoEditData != null && VideoEdits.isTrimmed(videoEditData)
                && pickerMediaItem.duration - VideoEdits.trimmedDuration(videoEditData) > 0L) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns the raw speed field; collectSendData counts any nonzero value as a speed change.
     */
    public static final int getSpeed(PickerMediaItem pickerMediaItem) {
        return pickerMediaItem.speed;
    }

    /**
     * Gives 1 when the video's trim range was moved off the suggested highlight range, else 0
     * (also for items with no highlight data).
     */
    public static final int getHighlightChanged(PickerMediaItem pickerMediaItem) {
        VideoHighlightWizardDataModel highlight = pickerMediaItem.highlightWizardData;
        // A manual range that is not valid counts as unchanged, even when it differs from the
        // suggested highlight range.
        if (highlight != null && highlight.manualTrimRange.isValid()
                && !highlight.manualTrimRange.equals(highlight.highlightTrimRange)) {
            return 1;
        }
        return 0;
    }

    /**
     * Counts StickerDecoration entries the same way as the avatar count; an item with no list
     * gives 0.
     */
    public static final int getStickerDecorationCount(PickerMediaItem pickerMediaItem) {
        DecorationList decorationList = pickerMediaItem.decorationList;
        if (decorationList != null) {
            return MediaUtils.countInstances(decorationList, StickerDecoration.class);
        }
        return 0;
    }

    /**
     * Counts TextDecoration entries; an item with no decoration list gives 0.
     */
    public static final int getTextDecorationCount(PickerMediaItem pickerMediaItem) {
        DecorationList decorationList = pickerMediaItem.decorationList;
        if (decorationList != null) {
            return MediaUtils.countInstances(decorationList, TextDecoration.class);
        }
        return 0;
    }

    /**
     * Makes one pass over the list and casts each element to PickerMediaItem. An empty list yields
     * all-zero counts. Sticker, avatar and text values are summed per decoration, so they can
     * exceed the item count; every other counter adds at most one per item.
     */
    public static final PickerTsSendData collectSendData(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        int editedCount = 0;
        int type0Count = 0;
        int editedType0Count = 0;
        int type1Count = 0;
        int editedType1Count = 0;
        int selectedItemCount = 0;
        int stickerCount = 0;
        int avatarCount = 0;
        int textCount = 0;
        int decoratedCount = 0;
        int maskingCount = 0;
        int edited2Count = 0;
        int changedCount = 0;
        int croppedCount = 0;
        int rotatedCount = 0;
        int flippedCount = 0;
        int flipped2Count = 0;
        int wizardEnabledCount = 0;
        int wizardAppliedCount = 0;
        int gifCount = 0;
        int speedCount = 0;
        int highlightChangedCount = 0;
        while (it.hasNext()) {
            PickerMediaItem pickerMediaItem = (PickerMediaItem) it.next();
            if (pickerMediaItem.isEdited) {
                editedCount++;
            }
            // Types 0 and 1 are tallied separately. Items of any other type still raise
            // editedCount but neither per-type count, so the per-type edited counts can add up to
            // less than editedCount.
            if (pickerMediaItem.getMediaType() == 0) {
                type0Count++;
                if (pickerMediaItem.isEdited) {
                    editedType0Count++;
                }
            }
            if (pickerMediaItem.getMediaType() == 1) {
                type1Count++;
                if (pickerMediaItem.isEdited) {
                    editedType1Count++;
                }
            }
            if (pickerMediaItem.selectedCount != 0) {
                selectedItemCount++;
            }
            stickerCount += getStickerDecorationCount(pickerMediaItem);
            avatarCount += getAvatarDecorationCount(pickerMediaItem);
            textCount += getTextDecorationCount(pickerMediaItem);
            if (MediaUtils.hasDecoration(pickerMediaItem.decorationList)) {
                decoratedCount++;
            }
            if (getActiveValraRelFlag(pickerMediaItem) == 1) {
                maskingCount++;
            }
            if (pickerMediaItem.isEdited2) {
                edited2Count++;
            }
            if (pickerMediaItem.hasEdits()) {
                changedCount++;
            }
            // Crop, rotate and flip flags all come from the same crop data, so an item without it
            // adds to none of the three.
            CropEditDataForTs cropEditDataForTs = pickerMediaItem.cropEditData;
            if (cropEditDataForTs != null && cropEditDataForTs.isCropped) {
                croppedCount++;
            }
            if (cropEditDataForTs != null && cropEditDataForTs.isRotated) {
                rotatedCount++;
            }
            if (cropEditDataForTs != null && cropEditDataForTs.isFlipped) {
                flippedCount++;
            }
            if (pickerMediaItem.isFlipped2) {
                flipped2Count++;
            }
            if (pickerMediaItem.isGif()) {
                gifCount++;
            }
            if (getSpeed(pickerMediaItem) != 0) {
                speedCount++;
            }
            // Highlight change adds a 0/1 flag. Wizard-enabled counts items whose suggested
            // highlight range is valid, and wizard-applied counts items trimmed by it; both are
            // skipped when there is no highlight data.
            highlightChangedCount += getHighlightChanged(pickerMediaItem);
            VideoHighlightWizardDataModel videoHighlightWizardDataModel = pickerMediaItem.highlightWizardData;
            if (videoHighlightWizardDataModel != null) {
                if (videoHighlightWizardDataModel.highlightTrimRange.isValid()) {
                    wizardEnabledCount++;
                }
                if (videoHighlightWizardDataModel.trimmedByHighlight) {
                    wizardAppliedCount++;
                }
            }
        }
        // The argument order differs from the counting order above; for example, selectedItemCount
        // is ninth and flipped2Count nineteenth. Any change must keep it aligned with
        // PickerTsSendData's constructor.
        return new PickerTsSendData(type0Count, type1Count, editedCount, editedType0Count, editedType1Count, stickerCount, avatarCount, textCount, selectedItemCount, changedCount, croppedCount, rotatedCount, flippedCount, decoratedCount, maskingCount, edited2Count, wizardEnabledCount, wizardAppliedCount, flipped2Count, gifCount, speedCount, highlightChangedCount);
    }

    /**
     * From Android 12 (API S) the default vibrator comes from VibratorManager; older versions
     * request the Vibrator service directly. Either path can return null, so check the result
     * before passing it to vibrateShort.
     */
    public static final Vibrator getVibrator(Context context) {
        Vibrator vibrator = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = context.getSystemService(VibratorManager.class);
            if (vibratorManager != null) {
                vibrator = vibratorManager.getDefaultVibrator();
            }
        } else {
            vibrator = context.getSystemService(Vibrator.class);
        }
        return vibrator;
    }

    /**
     * True on Android 10 (API Q, level 29) and later.
     */
    public static final boolean isAndroidQOrHigher() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    // Shrinks both packed components by the given amount, clamping at zero
    public static final long inset(float amount, long packed) {
        // Example: amount 5 with components (12, 3) gives (7, 0), because the second would
        // otherwise drop below zero; a negative amount grows both.
        float first = PackedPoint.getX(packed);
        float second = PackedPoint.getY(packed);
        return d1_2.a(Math.max(0.0f, first - amount), Math.max(0.0f, second - amount));
    }

    /**
     * Valid element indexes run from 0 to size minus 1, so index 3 with size 3 throws, and any
     * index throws when size is 0.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(FlipType.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Position indexes also allow size itself, as for inserting at the end: with size 3, index 3
     * passes and 4 throws.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(FlipType.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are checked before order. fromIndex -1 with toIndex 0 throws
     * IndexOutOfBoundsException, while fromIndex 2 with toIndex 1 inside the size throws
     * IllegalArgumentException. An empty range, where fromIndex equals toIndex, passes.
     */
    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(StringBuilderHelper.build("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString());
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException(FlipType.concat("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }
}
