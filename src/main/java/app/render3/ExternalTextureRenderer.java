/*
 * Draws an attached texture fitted into the output with center-inside scaling, using a
 * BasicRenderProgram built from the shader source. onUpdateSize must run before a surface is
 * attached, because it builds the program that onAttachSurface and onResize use. Those two calls
 * fit the surface's size into the output size and push the result as the model matrix. The
 * attached texture is kept so a later resize can refit it; detaching clears it, and
 * onReleaseRenderer frees the program.
 */
package app.render3;

import basetransform.CropRect;
import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import mesh.Quad;
import scaling.ScaleMode;
import app.render.gl.BasicRenderProgram;
import app.render.gl.ExternalTextureShaderSource;

public class ExternalTextureRenderer extends Renderer {
  public BasicRenderProgram glRenderer;
  public final ExternalTextureShaderSource shaderProgram;
  public final ScaleMode scaleType;
  public Texture surfaceRequest;
  public final CropRect transformHelper;
  public final Quad viewport;

  public ExternalTextureRenderer() {
    super();
    shaderProgram = new ExternalTextureShaderSource(false);
    scaleType = ScaleMode.CENTER_INSIDE;
    viewport = new Quad(false);
    transformHelper = new CropRect();
  }

  @Override
  public void onAttachSurface(RenderTarget outputInfo, Texture surface) {
    // A null surface leaves the previous surface and model matrix in place.
    if (surface == null) {
      return;
    }

    this.surfaceRequest = surface;
    CropRect helper = this.transformHelper;
    // The helper fits the surface size into the output size under scaleType, with no extra rect,
    // and the committed result becomes the program's model matrix.
    helper.fit(
      surface.width,
      surface.height,
      outputInfo.width,
      outputInfo.height,
      null,
      this.scaleType
    );
    this.glRenderer.setModelMatrix(helper.commit());
  }

  @Override
  public void onDetachSurface() {
    this.surfaceRequest = null;
  }

  @Override
  public void onDraw(RenderTarget info, Matrix4 mat) {
  }

  @Override
  public final void onResize(RenderTarget outputInfo) {
    BasicRenderProgram program = this.glRenderer;
    float width = (float) outputInfo.width;
    float height = (float) outputInfo.height;
    // The projection follows the new output size in every case; the model matrix is refit only
    // while a surface is attached.
    program.setOrthoProjection(width, height);
    Texture surface = this.surfaceRequest;
    if (surface != null) {
      CropRect helper = this.transformHelper;
      helper.fit(surface.width, surface.height, width, height, null, this.scaleType);
      this.glRenderer.setModelMatrix(helper.commit());
    }
  }

  @Override
  public final void onReleaseRenderer() {
    BasicRenderProgram program = this.glRenderer;
    // Calling this twice does nothing the second time, because the field is nulled after the first
    // release.
    if (program == null) {
      return;
    }
    program.release();
    this.glRenderer = null;
  }

  @Override
  public final void onUpdateSize(RenderTarget outputInfo, boolean init) {
    ExternalTextureShaderSource prog = this.shaderProgram;
    // When init is true, the fixed shader samples the external texture straight through; otherwise
    // the source generates its own fragment shader.
    if (init) {
      prog.fragmentShaderSource = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES tex_sampler;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n}\n";
    } else {
      prog.fragmentShaderSource = prog.createFragmentShader();
    }

    this.glRenderer = new BasicRenderProgram(prog);
    // The projection is set at once, so later fits and draws have one before any onResize arrives.
    this.glRenderer.setOrthoProjection((float) outputInfo.width, (float) outputInfo.height);
  }
}
