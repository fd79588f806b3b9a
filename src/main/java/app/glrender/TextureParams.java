/*
 * Holds texture creation values for GlUtils.genTexture; both filters default to 9728.
 */
package app.glrender;

public final class TextureParams {
   public int width;
   public int height;
   public int format;
   public int minFilter = 9728;
   public int magFilter = 9728;
}
