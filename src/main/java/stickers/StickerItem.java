/*
 * Models the entries of a sticker list as three immutable subtypes: an invalid placeholder, a
 * face-tracking entry and a normal sticker carrying its download, badge, mission and lock data.
 * Each subtype keeps its own selected flag and uses it in equals, hashCode and toString.
 * StickerItemCopier rebuilds any of the three with a new selection value, using
 * NormalItem.copy$default for normal stickers so every other field carries over.
 */
package stickers;

import b.e_2;

import kotlin.jvm.internal.Intrinsics;

import app.core.CropRatioLabels;

import app.view.MiscHelpers;

import helpers.StringBuilderHelper;

public abstract class StickerItem {
    /**
     * Set to -1 for InvalidItem, 1 for FaceTrackingItem and the stickerId for NormalItem.
     */
    public final int kind;

    /**
     * The selected argument is not stored here; each subtype keeps its own copy.
     */
    public StickerItem(int kind, boolean selected) {
        this.kind = kind;
    }

    public int getKind() {
        return this.kind;
    }

    public static final class InvalidItem extends StickerItem {
        public final boolean selected;

        public InvalidItem() {
            this(false);
        }

        public InvalidItem(boolean selected) {
            super(-1, selected);
            this.selected = selected;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only the selected flag decides equality, so any two unselected invalid items are
            // equal.
            return (obj instanceof InvalidItem) && this.selected == ((InvalidItem) obj).selected;
        }

        @Override
        public final int hashCode() {
            // Both branches give 1 when selected and 0 otherwise.
            boolean value = this.selected;
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendAndClose(new StringBuilder("Invalid(isSelected="), this.selected, ')');
        }
    }

    public static final class NormalItem extends StickerItem {
        public final String badgeType;
        public final Integer categoryId;
        public final String downloadType;
        public final boolean downloaded;
        public final int keyFrame;
        public final boolean locked;
        public final String mission;
        public final String missionOa;
        public final boolean newIcon;
        public final Integer pairedBg;
        public final boolean restrictedType;
        public final boolean selected;
        public final String thumbRoundUrl;
        public final String thumbUrl;
        public final int stickerId;
        public final int downloadProgress;

        public NormalItem(int stickerId, String thumbUrl, String thumbRoundUrl, String downloadType, int downloadProgress, boolean downloaded, boolean newIcon, String badgeType, boolean locked, String mission, String missionOa, int keyFrame, Integer categoryId, boolean restrictedType, Integer pairedBg, boolean selected) {
            // The stickerId doubles as the kind, so getKind and the base field agree.
            super(stickerId, selected);
            this.stickerId = stickerId;
            this.thumbUrl = thumbUrl;
            this.thumbRoundUrl = thumbRoundUrl;
            this.downloadType = downloadType;
            this.downloadProgress = downloadProgress;
            this.downloaded = downloaded;
            this.newIcon = newIcon;
            this.badgeType = badgeType;
            this.locked = locked;
            this.mission = mission;
            this.missionOa = missionOa;
            this.keyFrame = keyFrame;
            this.categoryId = categoryId;
            this.restrictedType = restrictedType;
            this.pairedBg = pairedBg;
            this.selected = selected;
        }

        // A set bit in mask copies that field from normalItem; a clear bit takes the given value or the type's default.
        public static NormalItem copy$default(NormalItem normalItem, int downloadProgress, boolean downloaded, boolean selected, int mask) {
            // With mask 32767 (bits 1 through 16384 set, 32768 clear) every field is copied except
            // selected, which comes from the argument, and the downloadProgress and downloaded
            // arguments are ignored.
            int stickerId = (mask & 1) != 0 ? normalItem.stickerId : 0;
            String thumbUrl = (mask & 2) != 0 ? normalItem.thumbUrl : null;
            String thumbRoundUrl = (mask & 4) != 0 ? normalItem.thumbRoundUrl : null;
            String downloadType = (mask & 8) != 0 ? normalItem.downloadType : null;
            int progress = (mask & 16) != 0 ? normalItem.downloadProgress : downloadProgress;
            boolean isDownloaded = (mask & 32) != 0 ? normalItem.downloaded : downloaded;
            boolean newIcon = (mask & 64) != 0 ? normalItem.newIcon : false;
            String badgeType = (mask & 128) != 0 ? normalItem.badgeType : null;
            boolean locked = (mask & 256) != 0 ? normalItem.locked : false;
            String mission = (mask & 512) != 0 ? normalItem.mission : null;
            String missionOa = (mask & 1024) != 0 ? normalItem.missionOa : null;
            int keyFrame = (mask & 2048) != 0 ? normalItem.keyFrame : 0;
            Integer categoryId = (mask & 4096) != 0 ? normalItem.categoryId : null;
            boolean restrictedType = (mask & 8192) != 0 ? normalItem.restrictedType : false;
            Integer pairedBg = (mask & 16384) != 0 ? normalItem.pairedBg : null;
            boolean isSelected = (mask & 32768) != 0 ? normalItem.selected : selected;
            // Clearing bit 2, 4, 8 or 128 leaves that string null, so the checks below throw
            // instead of building an item.
            Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
            Intrinsics.checkNotNullParameter(thumbRoundUrl, "thumbRoundUrl");
            Intrinsics.checkNotNullParameter(downloadType, "downloadType");
            Intrinsics.checkNotNullParameter(badgeType, "badgeType");
            return new NormalItem(stickerId, thumbUrl, thumbRoundUrl, downloadType, progress, isDownloaded, newIcon, badgeType, locked, mission, missionOa, keyFrame, categoryId, restrictedType, pairedBg, isSelected);
        }

        @Override
        public final int getKind() {
            return this.stickerId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NormalItem)) {
                return false;
            }
            NormalItem normalItem = (NormalItem) obj;
            // All sixteen fields take part, so two items differing only in selection or download
            // progress are unequal.
            return this.stickerId == normalItem.stickerId && Intrinsics.areEqual(this.thumbUrl, normalItem.thumbUrl) && Intrinsics.areEqual(this.thumbRoundUrl, normalItem.thumbRoundUrl) && Intrinsics.areEqual(this.downloadType, normalItem.downloadType) && this.downloadProgress == normalItem.downloadProgress && this.downloaded == normalItem.downloaded && this.newIcon == normalItem.newIcon && Intrinsics.areEqual(this.badgeType, normalItem.badgeType) && this.locked == normalItem.locked && Intrinsics.areEqual(this.mission, normalItem.mission) && Intrinsics.areEqual(this.missionOa, normalItem.missionOa) && this.keyFrame == normalItem.keyFrame && Intrinsics.areEqual(this.categoryId, normalItem.categoryId) && this.restrictedType == normalItem.restrictedType && Intrinsics.areEqual(this.pairedBg, normalItem.pairedBg) && this.selected == normalItem.selected;
        }

        @Override
        public final int hashCode() {
            // Fields are folded in the same order as in equals, each step multiplying by 31.
            int progressHash = MiscHelpers.hashStep(this.downloadProgress, CropRatioLabels.hashStep(this.downloadType, CropRatioLabels.hashStep(this.thumbRoundUrl, CropRatioLabels.hashStep(this.thumbUrl, Integer.hashCode(this.stickerId) * 31, 31), 31), 31), 31);
            int downloadedHash = (progressHash + (this.downloaded ? 1 : 0)) * 31;
            int newIconHash = (downloadedHash + (this.newIcon ? 1 : 0)) * 31;
            int badgeHash = CropRatioLabels.hashStep(this.badgeType, newIconHash, 31);
            int lockedHash = (badgeHash + (this.locked ? 1 : 0)) * 31;
            String mission = this.mission;
            // Nullable fields such as mission, missionOa, categoryId and pairedBg add 0 when null.
            int missionHash = (lockedHash + (mission == null ? 0 : mission.hashCode())) * 31;
            String missionOa = this.missionOa;
            int keyFrameHash = MiscHelpers.hashStep(this.keyFrame, (missionHash + (missionOa == null ? 0 : missionOa.hashCode())) * 31, 31);
            Integer categoryId = this.categoryId;
            int categoryHash = (keyFrameHash + (categoryId == null ? 0 : categoryId.hashCode())) * 31;
            int restrictedHash = (categoryHash + (this.restrictedType ? 1 : 0)) * 31;
            Integer pairedBg = this.pairedBg;
            int pairedBgHash = (restrictedHash + (pairedBg != null ? pairedBg.hashCode() : 0)) * 31;
            // The last field is added without a further multiplication by 31.
            return pairedBgHash + (this.selected ? 1 : 0);
        }

        @Override
        public final String toString() {
            // Some labels differ from the field names: isDownloaded, isNewIcon, missionOA and
            // isSelected.
            StringBuilder builder = new StringBuilder("Normal(stickerId=");
            builder.append(this.stickerId);
            builder.append(", thumbUrl=");
            builder.append(this.thumbUrl);
            builder.append(", thumbRoundUrl=");
            builder.append(this.thumbRoundUrl);
            builder.append(", downloadType=");
            builder.append(this.downloadType);
            builder.append(", downloadProgress=");
            builder.append(this.downloadProgress);
            builder.append(", isDownloaded=");
            builder.append(this.downloaded);
            builder.append(", isNewIcon=");
            builder.append(this.newIcon);
            builder.append(", badgeType=");
            builder.append(this.badgeType);
            builder.append(", locked=");
            builder.append(this.locked);
            builder.append(", mission=");
            builder.append(this.mission);
            builder.append(", missionOA=");
            builder.append(this.missionOa);
            builder.append(", keyFrame=");
            builder.append(this.keyFrame);
            builder.append(", categoryId=");
            builder.append(this.categoryId);
            builder.append(", restrictedType=");
            builder.append(this.restrictedType);
            builder.append(", pairedBg=");
            builder.append(this.pairedBg);
            builder.append(", isSelected=");
            return StringBuilderHelper.appendAndClose(builder, this.selected, ')');
        }
    }

    public static final class FaceTrackingItem extends StickerItem {
        public final boolean selected;

        public FaceTrackingItem() {
            this(false);
        }

        public FaceTrackingItem(boolean selected) {
            // Kind is fixed at 1 for every face-tracking entry.
            super(1, selected);
            this.selected = selected;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only the selected flag decides equality.
            return (obj instanceof FaceTrackingItem) && this.selected == ((FaceTrackingItem) obj).selected;
        }

        @Override
        public final int hashCode() {
            // Both branches give 1 when selected and 0 otherwise.
            boolean value = this.selected;
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendAndClose(new StringBuilder("FaceTracking(isSelected="), this.selected, ')');
        }
    }

    public static final class StickerItemCopier {
        /**
         * Returns a new item of the same subtype with only the selection changed; the input item
         * is left as is.
         */
        public static StickerItem withSelection(StickerItem stickerItem, boolean selected) {
            StickerItem normalItem;
            Intrinsics.checkNotNullParameter(stickerItem, "<this>");
            if (stickerItem instanceof FaceTrackingItem) {
                normalItem = new FaceTrackingItem(selected);
            } else if (stickerItem instanceof NormalItem) {
                // Mask 32767 copies every field but selected, so the 0 and false passed here are
                // never used.
                normalItem = NormalItem.copy$default((NormalItem) stickerItem, 0, false, selected, 32767);
            } else if (stickerItem instanceof InvalidItem) {
                normalItem = new InvalidItem(selected);
            } else {
                // Any subclass other than the three known ones is rejected.
                throw new e_2();
            }
            return normalItem;
        }
    }
}
