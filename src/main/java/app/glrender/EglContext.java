/*
 * Owns one native EGL renderer instance and binds it to a window Surface. create loads the native
 * library and makes the instance only on first use, then asks for a context at the stored
 * versions. finalize frees the instance. EglRenderer holds this object's monitor around its other
 * native calls on it.
 */
package app.glrender;

import android.view.Surface;

import com.linecorp.opengl.jni.EGLRendererJNI;

public final class EglContext {
   public Long nativeInstance;
   public int glVersion;
   public int glEsVersion;
   public boolean created;

   public final synchronized void create(Surface surface) throws Throwable {
      if (this.nativeInstance == null) {
         EGLRendererJNI.loadLibrary();
         this.nativeInstance = EGLRendererJNI.newInstance();
      }

      boolean succeeded = EGLRendererJNI.createWithWindow(this.nativeInstance, surface, this.glVersion, this.glEsVersion, false, 0L);
      // A failed version 3 request is retried once with es bit 4. For example, on first creation
      // glVersion 3 becomes 2, but after an earlier success glVersion stays 3.
      if (!succeeded && this.glVersion == 3) {
         if (!this.created) {
            this.glVersion = 2;
            this.glEsVersion = 4;
         }

         succeeded = EGLRendererJNI.createWithWindow(this.nativeInstance, surface, this.glVersion, 4, false, 0L);
      }

      if (!succeeded) {
         throw new Exception("Could not createWithSurface EGLRenderer. glVersion: " + this.glVersion + " glEsVersionBit: " + this.glEsVersion);
      } else {
         this.created = true;
      }
   }

   @Override
   public final void finalize() throws Throwable {
      if (this.nativeInstance != null) {
         EGLRendererJNI.releaseInstance(this.nativeInstance);
      }

      super.finalize();
   }
}
