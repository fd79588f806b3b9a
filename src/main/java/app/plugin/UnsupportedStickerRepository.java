/*
 * Fallback StickerRepository that reports the lowest int priority and does no setup on attach.
 * Every unsupported operation checks its non-null arguments and then throws NotImplementedError.
 * That is an Error, not an Exception, so a catch of Exception does not stop it.
 */
package app.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.service.locator.AttachableService;
import kotlin.NotImplementedError;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import reactive.Source;
import reactive.Stream;
import sticker.GlideStickerRequestHolder;
import sticker.StickerImageResult;
import sticker.StickerImageType;

public final class UnsupportedStickerRepository implements StickerRepository, AttachableService {

  /**
   * The argument checks run before the throw, so a null packageId raises a null-argument exception
   * rather than NotImplementedError.
   */
  @Override
  public Stream<StickerImageResult> getStickerPack(Context context, String packageId, long productId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(packageId, "packageId");
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  /**
   * Returns the same shared empty instance on every call. It is read-only, so a caller that tries
   * to add to it gets an exception.
   */
  @Override
  public List getStickerPacks(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return EmptyList.INSTANCE;
  }

  @Override
  public GlideStickerRequestHolder getStickerImageKey(Context context, String packageId, long productId, String melderelId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(packageId, "packageId");
    Intrinsics.checkNotNullParameter(melderelId, "melderelId");
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  @Override
  public Stream<StickerImageResult> observeStickerPack(Context context, long productId) {
    Intrinsics.checkNotNullParameter(context, "context");
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  @Override
  public List getCategoryList(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return EmptyList.INSTANCE;
  }

  /**
   * Throws as well, so calling refresh on this fallback fails instead of quietly doing nothing.
   */
  @Override
  public void refresh(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  /**
   * productId and itemId are primitive longs and cannot be null; only the image type is checked
   * before the throw.
   */
  @Override
  public GlideStickerRequestHolder getImageKey(Context context, long productId, long itemId, StickerImageType stickerImageType) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(stickerImageType, "stickerImageType");
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  @Override
  public final void attach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
  }


  @Override
  public Source<Drawable> loadImage(Context context, GlideStickerRequestHolder imageKey) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(imageKey, "imageKey");
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  /**
   * Clearing the cache is unsupported too and throws after the context check.
   */
  @Override
  public void clearCache(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");

  }

  @Override
  public final int getPriority() {
    return Integer.MIN_VALUE;
  }
}
