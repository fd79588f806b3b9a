/*
 * Wraps a GL texture name with its target, size and an allocated flag. allocate gives the texture
 * RGBA storage, clamped to the device maximum, and clears it to transparent black through a
 * temporary FramebufferTarget. delete frees the name.
 */
package app.glrender;

import android.opengl.GLES20;

import gl.GlUtils;

public final class Texture {
   public Integer textureId;
   public int target;
   public int width;
   public int height;
   public boolean allocated;

   public Texture(int width, int height, int format) {
      TextureParams params = new TextureParams();
      params.width = width;
      params.height = height;
      params.format = format;
      TextureParams genParams = new TextureParams();
      genParams.width = width;
      this.textureId = GlUtils.genTexture(genParams);
      this.target = params.width;
      this.width = params.height;
      this.height = params.format;
   }

   public Texture(TextureParams p) {
      this.textureId = GlUtils.genTexture(p);
      this.target = p.width;
      this.width = p.height;
      this.height = p.format;
   }

   public final void bind() {
      GLES20.glBindTexture(this.target, this.textureId);
   }

   public final void allocate() {
      this.bind();
      int width = this.width;
      int height = this.height;
      // The queried GL_MAX_TEXTURE_SIZE is cached.
      Integer cached = GlUtils.glErrorCount;
      int maxSize;
      if (cached != null) {
         maxSize = cached;
      } else {
         int[] values = new int[1];
         GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, values, 0);
         GlUtils.glErrorCount = values[0];
         maxSize = values[0];
      }

      // For example, with a maximum of 4096, a width of 5000 goes to GL as 4096 while the width
      // field keeps 5000.
      int clampedWidth = width > maxSize ? maxSize : width;
      int clampedHeight = height > maxSize ? maxSize : height;
      // No pixel data is passed, so the contents are undefined until the clear below.
      GLES20.glTexImage2D(this.target, 0, GLES20.GL_RGBA, clampedWidth, clampedHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
      this.allocated = true;
      FramebufferTarget framebuffer = new FramebufferTarget(this);
      framebuffer.apply();
      GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
      // Deleting the bound framebuffer reverts the binding to the default framebuffer, and the
      // viewport keeps this texture's size, so callers must apply their own target afterwards.
      framebuffer.dispose();
   }

   public final void delete() {
      // A null id makes a repeat call do nothing.
      if (this.textureId != null) {
         GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
         this.textureId = null;
      }

   }
}
