/*
 * Targets the default framebuffer by binding 0 and setting the viewport to the stored size; it
 * owns no GL objects to delete.
 */
package app.glrender;

import android.opengl.GLES20;

public final class ScreenRenderTarget extends RenderTarget {
   public ScreenRenderTarget(int width, int height) {
      super(width, height);
   }

   @Override
   public final void apply() {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      GLES20.glViewport(0, 0, this.width, this.height);
   }

   @Override
   public final void clearListeners() {
      super.clearListeners();
   }
}
