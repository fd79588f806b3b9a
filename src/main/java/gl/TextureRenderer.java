/*
 * Prepares to draw a texture into a screen render target. It picks a shader for external or
 * regular textures, fits the texture into the target with FIT_XY, and applies the video rotation.
 * The rotation is normalised to 0–359; for quarter turns it swaps the view sides and turns the fit
 * offset. Finally it sets an orthographic projection from the target size and loads the resulting
 * model matrix.
 */
package gl;

import android.graphics.RectF;
import android.opengl.GLES11Ext;

import mesh.Quad;
import app.glrender.RenderTarget;
import app.glrender.ScreenRenderTarget;
import app.glrender.Texture;
import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;
import basetransform.CropRect;
import scaling.ScaleMode;

public final class TextureRenderer {
  public final Texture textures;
  public final RenderTarget layout;
  public final BasicRenderProgram textureTransform;
  public final Quad drawer;
  public final RectF customSize;
  public float viewWidth;
  public float viewHeight;

  public TextureRenderer(Texture textures, ScreenRenderTarget layout, int rotationInDegrees) {
    ScaleMode scaleType = ScaleMode.FIT_XY;
    this.textures = textures;
    this.layout = layout;

    // External OES textures, such as video frames, need a different sampler, which this flag
    // selects.
    boolean external = textures.target == GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    this.textureTransform = new BasicRenderProgram(new ExternalTextureShaderSource(external));
    this.drawer = new Quad(true);

    // Used to turn the fixed dimensions video into a video of
    // the correct scale with conserved aspect ratio.
    CropRect computedVideoTransformation = new CropRect();
    customSize = null;

    // Java's % keeps the sign. For example, -90 % 360 = -90, which becomes 270, and 450 becomes
    // 90.
    int rotation = rotationInDegrees % 360;
    if (rotation < 0) rotation += 360;

    synchronized (this) {
      // With no target, nothing is fitted and the program keeps its default projection and model
      // matrices.
      if (layout != null) {
        float couldBeTextureWidth = textures.width;
        float couldBeTextureHeight = textures.height;

        float couldBeViewWidth = viewWidth = layout.width;
        float couldBeViewHeight = viewHeight = layout.height;

        // Swap the view when video in rotated 90 or 270.
        if (rotation == 90 || rotation == 270) {
          viewWidth = couldBeViewHeight;
          viewHeight = couldBeViewWidth;
        }

        computedVideoTransformation.fit(couldBeTextureWidth, couldBeTextureHeight,
                viewWidth, viewHeight,
                customSize, scaleType);

        // The fit offset is turned with the content. At 90 degrees, (x, y) becomes (-y, x); at 270
        // degrees it becomes (y, -x). Other angles leave the offset unchanged.
        if (rotation == 90) {
          float temp = computedVideoTransformation.x;
          //noinspection SuspiciousNameCombination
          computedVideoTransformation.x = -computedVideoTransformation.y;
          //noinspection SuspiciousNameCombination
          computedVideoTransformation.y = +temp;
        } else if (rotation == 270) {
          float temp = computedVideoTransformation.x;
          //noinspection SuspiciousNameCombination
          computedVideoTransformation.x = +computedVideoTransformation.y;
          //noinspection SuspiciousNameCombination
          computedVideoTransformation.y = -temp;
        }

        computedVideoTransformation.rotationRadian = (float)Math.toRadians(rotation);
        // The projection uses the target's unswapped size, because the rotation is applied in the
        // model matrix.
        this.textureTransform.setOrthoProjection(layout.width, layout.height);
        this.textureTransform.setModelMatrix(computedVideoTransformation.commit());
      }
    }
  }
}
