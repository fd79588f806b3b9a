/*
 * Off-screen render target: a GL framebuffer whose color attachment 0 is a texture. The size-only
 * constructor first allocates that texture, and apply binds the framebuffer and sets the viewport.
 * clearListeners deletes both GL objects, while dispose deletes only the framebuffer and keeps the
 * texture's storage, which is how Texture.allocate clears itself through a temporary target. All
 * methods need a current GL context on the calling thread.
 */
package app.glrender;

import android.opengl.GLES20;
import android.opengl.GLException;

import gl.GlUtils;

public final class FramebufferTarget extends RenderTarget {
   public Integer framebufferId;
   public Texture texture;

   public FramebufferTarget(int width, int height) {
      this(createTexture(width, height));
   }

   private static Texture createTexture(int width, int height) {
      Texture tex = new Texture(GLES20.GL_TEXTURE_2D, width, height);
      tex.allocate();
      GlUtils.checkGlError("createTexture with width height");
      return tex;
   }

   public FramebufferTarget(Texture tex) {
      super(tex.width, tex.height);
      this.texture = tex;
      int[] framebuffers = new int[1];
      GLES20.glGenFramebuffers(1, framebuffers, 0);
      // The new framebuffer is left bound after construction.
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId = framebuffers[0]);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, this.texture.target, this.texture.textureId, 0);
      int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
      // The framebuffer status is passed as the exception's error code.
      if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
         throw new GLException(status, "FrameBuffer could not be created. glError is frame buffer status code.");
      }

   }

   @Override
   public final void apply() {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId);
      GLES20.glViewport(0, 0, this.width, this.height);
   }

   @Override
   public final void clearListeners() {
      int[] framebuffers = new int[1];
      // The null checks make a second call do nothing.
      if (this.framebufferId != null) {
         framebuffers[0] = this.framebufferId;
         GLES20.glDeleteFramebuffers(1, framebuffers, 0);
         this.framebufferId = null;
      }

      if (this.texture != null) {
         this.texture.delete();
         this.texture = null;
      }

      super.clearListeners();
   }

   @Override
   public final void setSize(int width, int height) {
      // Storage is rebuilt only when the size changes and the texture already has storage; an
      // unallocated texture just takes the new size. Listeners are notified either way.
      if (this.texture != null && (this.texture.width != width || this.texture.height != height)) {
         this.texture.width = width;
         this.texture.height = height;
         if (this.texture.allocated) {
            this.texture.allocate();
         }
      }

      super.setSize(width, height);
   }

   public final void dispose() {
      int[] framebuffers = new int[1];
      if (this.framebufferId != null) {
         framebuffers[0] = this.framebufferId;
         GLES20.glDeleteFramebuffers(1, framebuffers, 0);
         this.framebufferId = null;
      }

      // Only the reference is dropped; the texture itself is not deleted.
      this.texture = null;
   }
}
