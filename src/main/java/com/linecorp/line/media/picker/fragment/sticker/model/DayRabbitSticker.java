/*
 * Sticker whose picture follows the current day of the week. The constructor reads today's weekday
 * from Calendar and stores it as frameIndex. It then picks a list thumbnail and a sticker image
 * from two seven-entry drawable lists ordered Sunday to Saturday. refreshResourceId copies the
 * entry at frameIndex into stickerResId, and advanceFrame calls it after the superclass moves the
 * frame, so the image keeps up with the frame. The Parcel constructor rebuilds the image list and
 * refreshes from the frameIndex left by super(parcel), without reading the date.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DayRabbitSticker extends ResourceSticker {

    /**
     * Sticker images indexed by frameIndex, with Sunday at 0 and Saturday at 6; its size of seven
     * is what getFrameCount reports.
     */
    public final ArrayList<Integer> dayResourceIds;

    public DayRabbitSticker(int stickerId, String id, String name, String packageId) {
        super(stickerId, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        // Thumbnail list, used in this constructor only to set listResId for today's index.
        ArrayList dayResourceIdsForList = MediaUtils.newArrayList(new Integer[]{R.drawable.sticker_img_list_type_03_sun, R.drawable.sticker_img_list_type_03_mon, R.drawable.sticker_img_list_type_03_tues, R.drawable.sticker_img_list_type_03_wed, R.drawable.sticker_img_list_type_03_thurs, R.drawable.sticker_img_list_type_03_fri, R.drawable.sticker_img_list_type_03_sat});
        this.dayResourceIds = MediaUtils.newArrayList(new Integer[]{R.drawable.sticker_img_type_03_sun, R.drawable.sticker_img_type_03_mon, R.drawable.sticker_img_type_03_tues, R.drawable.sticker_img_type_03_wed, R.drawable.sticker_img_type_03_thurs, R.drawable.sticker_img_type_03_fri, R.drawable.sticker_img_type_03_sat});
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        super.flipped = true;
        // Day of week is 1-based starting on Sunday, so this maps to the list index.
        super.frameIndex = calendar.get(7) - 1;
        // On a Wednesday, DAY_OF_WEEK is 4, so frameIndex is 3, and both the wed thumbnail and the
        // wed image are chosen.
        Object listObj = dayResourceIdsForList.get(super.frameIndex);
        Intrinsics.checkNotNullExpressionValue(listObj, "dayResourceIdsForList[frameIndex]");
        super.listResId = ((Number) listObj).intValue();
        // Must come after frameIndex is assigned, because it indexes dayResourceIds with that
        // value.
        refreshResourceId();
    }

    @Override
    public final void advanceFrame() {
        super.advanceFrame();
        // Runs after super.advanceFrame so that stickerResId matches the new frameIndex rather
        // than the old one.
        refreshResourceId();
    }

    @Override
    public final int getFrameCount() {
        return dayResourceIds.size();
    }

    public final void refreshResourceId() {
        // A frameIndex outside 0 to 6 makes ArrayList.get throw IndexOutOfBoundsException.
        Object obj = dayResourceIds.get(super.frameIndex);
        Intrinsics.checkNotNullExpressionValue(obj, "dayResourceIds[frameIndex]");
        super.stickerResId = ((Number) obj).intValue();
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DayRabbitSticker(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new DayRabbitSticker[i];
        }
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public DayRabbitSticker(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        MediaUtils.newArrayList(new Integer[]{R.drawable.sticker_img_list_type_03_sun, R.drawable.sticker_img_list_type_03_mon, R.drawable.sticker_img_list_type_03_tues, R.drawable.sticker_img_list_type_03_wed, R.drawable.sticker_img_list_type_03_thurs, R.drawable.sticker_img_list_type_03_fri, R.drawable.sticker_img_list_type_03_sat});
        this.dayResourceIds = MediaUtils.newArrayList(new Integer[]{R.drawable.sticker_img_type_03_sun, R.drawable.sticker_img_type_03_mon, R.drawable.sticker_img_type_03_tues, R.drawable.sticker_img_type_03_wed, R.drawable.sticker_img_type_03_thurs, R.drawable.sticker_img_type_03_fri, R.drawable.sticker_img_type_03_sat});
        // No date is read here, so the image follows whatever frameIndex super(parcel) left, not
        // today's weekday.
        refreshResourceId();
    }
}
