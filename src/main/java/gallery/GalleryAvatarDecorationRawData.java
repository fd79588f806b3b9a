/*
 * Immutable value describing one avatar decoration: gesture id, avatar info, region code, meta
 * text, transform and texture size. The constructor rejects a null regionCode or avatarMeta, while
 * avatarMainInfo and avatarTransform may be null. equals, hashCode and toString each walk all
 * seven fields in declaration order, so instances with equal fields compare equal and hash alike.
 */
package gallery;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import app.view.MiscHelpers;

import app.core.CropRatioLabels;
import app.core.TextBuilders;

import avatar.AvatarInfo;

public final class GalleryAvatarDecorationRawData implements DecorationRawData {
    public final int gestureId;
    public final AvatarInfo.AvatarMainInfo avatarMainInfo;
    public final String regionCode;
    public final String avatarMeta;
    public final AvatarDecoration.AvatarTransform avatarTransform;

    public final int textureWidth;

    public final int textureHeight;

    public GalleryAvatarDecorationRawData(int gestureId, AvatarInfo.AvatarMainInfo avatarMainInfo, String regionCode, String avatarMeta, AvatarDecoration.AvatarTransform avatarTransform, int textureWidth, int textureHeight) {
        // checkNotNullParameter throws with the parameter name as soon as a null arrives, before
        // any field is set.
        Intrinsics.checkNotNullParameter(regionCode, "regionCode");
        Intrinsics.checkNotNullParameter(avatarMeta, "avatarMeta");
        this.gestureId = gestureId;
        this.avatarMainInfo = avatarMainInfo;
        this.regionCode = regionCode;
        this.avatarMeta = avatarMeta;
        this.avatarTransform = avatarTransform;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and the class is final, so no subclass can make equality
        // one-sided.
        if (!(obj instanceof GalleryAvatarDecorationRawData)) {
            return false;
        }
        GalleryAvatarDecorationRawData galleryAvatarDecorationRawData = (GalleryAvatarDecorationRawData) obj;
        int otherGestureId = galleryAvatarDecorationRawData.gestureId;
        if (this.gestureId != otherGestureId) {
            return false;
        }
        // areEqual counts two nulls as equal and otherwise calls equals on this side's value.
        if (!Intrinsics.areEqual(this.avatarMainInfo, galleryAvatarDecorationRawData.avatarMainInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regionCode, galleryAvatarDecorationRawData.regionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarMeta, galleryAvatarDecorationRawData.avatarMeta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarTransform, galleryAvatarDecorationRawData.avatarTransform)) {
            return false;
        }
        if (this.textureWidth != galleryAvatarDecorationRawData.textureWidth) {
            return false;
        }
        if (this.textureHeight != galleryAvatarDecorationRawData.textureHeight) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds fields in declaration order with multiplier 31, and a null reference adds
        // 0. For gestureId 2 and a null avatarMainInfo the running value is (2 * 31 + 0) * 31 =
        // 1922 before regionCode is folded in.
        int hash = Integer.hashCode(this.gestureId) * 31;
        AvatarInfo.AvatarMainInfo avatarMainInfo = this.avatarMainInfo;
        int metaHash = CropRatioLabels.addStringHash(this.avatarMeta, CropRatioLabels.addStringHash(this.regionCode, (hash + (avatarMainInfo == null ? 0 : avatarMainInfo.hashCode())) * 31, 31), 31);
        AvatarDecoration.AvatarTransform avatarTransform = this.avatarTransform;
        // textureHeight is added last without a further multiply, closing the chain; a null
        // transform adds 0.
        return Integer.hashCode(this.textureHeight) + MiscHelpers.addIntHash(this.textureWidth, (metaHash + (avatarTransform != null ? avatarTransform.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GalleryAvatarDecorationRawData(gestureId=");
        sb.append(this.gestureId);
        sb.append(", avatarMainInfo=");
        sb.append(this.avatarMainInfo);
        sb.append(", regionCode=");
        sb.append(this.regionCode);
        sb.append(", avatarMeta=");
        sb.append(this.avatarMeta);
        sb.append(", avatarTransform=");
        sb.append(this.avatarTransform);
        sb.append(", textureWidth=");
        sb.append(this.textureWidth);
        sb.append(", textureHeight=");
        // appendClosing receives the builder, textureHeight and the closing parenthesis and
        // returns the finished text.
        return TextBuilders.appendClosing(sb, this.textureHeight, ')');
    }
}
