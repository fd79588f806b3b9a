/*
 * Declares sticker operations. Some return a Stream or Source to observe, others return lists or
 * image keys directly, and refresh and clearCache return nothing. getStickerImageKey and
 * getImageKey both produce a GlideStickerRequestHolder, which is the key type loadImage takes to
 * produce a Drawable source.
 */
package app.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.service.locator.ServiceLocator;
import java.util.List;
import reactive.Source;
import reactive.Stream;
import sticker.GlideStickerRequestHolder;
import sticker.model.LineStickerPackage;
import sticker.model.MelderelPackage;
import sticker.StickerImageResult;
import sticker.StickerImageType;

/**
 * Sticker and melderel access. UnsupportedStickerRepository supports only the two list getters.
 */
public interface StickerRepository {
  Loader loader = Loader.INSTANCE;

  public Stream<StickerImageResult> getStickerPack(Context context, String packageId, long productId);

  public List<LineStickerPackage> getStickerPacks(Context context);

  public GlideStickerRequestHolder getStickerImageKey(Context context, String packageId, long productId, String melderelId);

  public Stream<StickerImageResult> observeStickerPack(Context context, long productId);

  public List<MelderelPackage> getCategoryList(Context context);

  public void refresh(Context context);

  public GlideStickerRequestHolder getImageKey(Context context, long productId, long itemId, StickerImageType stickerImageType);

  public Source<Drawable> loadImage(Context context, GlideStickerRequestHolder imageKey);

  public void clearCache(Context context);

  /**
   * Resolves the repository by handing StickerServiceIterable's candidates to
   * ServiceLocator.resolveBest and casting the result to StickerRepository. A result of any other
   * type fails that cast with a ClassCastException.
   */
  public final class Loader extends ServiceLocator<StickerRepository> {
    public static final Loader INSTANCE = new Loader();

    @Override
    public final StickerRepository create(Context context) {
      StickerServiceIterable iterable = new StickerServiceIterable();
      return (StickerRepository) ServiceLocator.resolveBest(context, iterable);
    }
  }
}
