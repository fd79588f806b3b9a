/*
 * Immutable row of the GalleryRecentTortaRen table: five non-null strings and an int keyFrame,
 * written by the adapters and read back by GalleryRecentAvatarLoader. equals compares all six
 * fields and hashCode folds the same six, so two rows with equal fields hash alike.
 */
package gallery.avatar.gesture;

import app.core.CropRatioLabels;
import app.core.TextBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryRecentTortaRen {

    public final String stickerId;

    public final String thumbUrl;

    public final String thumbRoundUrl;

    public final String downloadType;

    public final String badgeType;

    public final int keyFrame;

    public GalleryRecentTortaRen(String stickerId, String thumbUrl, String thumbRoundUrl, String downloadType, String badgeType, int keyFrame) {
        // Each check throws before any field is set, so no instance ever holds a null string; for
        // example, a null badgeType fails here even after the first four checks have passed.
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
        Intrinsics.checkNotNullParameter(thumbRoundUrl, "thumbRoundUrl");
        Intrinsics.checkNotNullParameter(downloadType, "downloadType");
        Intrinsics.checkNotNullParameter(badgeType, "badgeType");
        this.stickerId = stickerId;
        this.thumbUrl = thumbUrl;
        this.thumbRoundUrl = thumbRoundUrl;
        this.downloadType = downloadType;
        this.badgeType = badgeType;
        this.keyFrame = keyFrame;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryRecentTortaRen)) {
            return false;
        }
        GalleryRecentTortaRen galleryRecentTortaRen = (GalleryRecentTortaRen) obj;
        if (!Intrinsics.areEqual(this.stickerId, galleryRecentTortaRen.stickerId) || !Intrinsics.areEqual(this.thumbUrl, galleryRecentTortaRen.thumbUrl) || !Intrinsics.areEqual(this.thumbRoundUrl, galleryRecentTortaRen.thumbRoundUrl) || !Intrinsics.areEqual(this.downloadType, galleryRecentTortaRen.downloadType) || !Intrinsics.areEqual(this.badgeType, galleryRecentTortaRen.badgeType) || this.keyFrame != galleryRecentTortaRen.keyFrame) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from stickerId.hashCode() * 31, folds in the four other strings through nested
        // addHash calls with 31, and adds keyFrame last, whose Integer.hashCode is keyFrame
        // itself.
        return Integer.hashCode(this.keyFrame) + CropRatioLabels.addHash(this.badgeType, CropRatioLabels.addHash(this.downloadType, CropRatioLabels.addHash(this.thumbRoundUrl, CropRatioLabels.addHash(this.thumbUrl, this.stickerId.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // keyFrame and the closing parenthesis are handed to appendAndBuild rather than appended
        // inline.
        return TextBuilders.appendAndBuild(new StringBuilder("GalleryRecentTortaRen(stickerId=").append(this.stickerId).append(", thumbUrl=").append(this.thumbUrl).append(", thumbRoundUrl=").append(this.thumbRoundUrl).append(", downloadType=").append(this.downloadType).append(", badgeType=").append(this.badgeType).append(", keyFrame="), this.keyFrame, ')');
    }
}
