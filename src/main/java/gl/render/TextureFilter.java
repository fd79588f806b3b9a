package gl.render;

import com.linecorp.andromeda.render.common.RenderTextureInfo;

import app.orientation.Orientation;

/**
 * Passes a null native filter handle to the superclass.
 */
public final class TextureFilter extends GLFilterResource {

  protected TextureFilter() {
    super(null);
  }

  // Always throws a NullPointerException.
  @Override
  public final void onInitGLResource() {
    throw null;
  }

  // Always throws a NullPointerException.
  @Override
  public final void onReleaseGLResource() {
    throw null;
  }

  // Builds the texture description, then always throws a NullPointerException.
  private Object draw(int textureId, int width, int height, int orientation, boolean flipY) {
    // The mask keeps the index within 0 to 3: 5 gives 1 and -1 gives 3.
    RenderTextureInfo textureInfo = new RenderTextureInfo(
      textureId,
      width,
      height,
      Orientation.ALL[orientation & 3],
      flipY
    );
    throw null;
  }
}
