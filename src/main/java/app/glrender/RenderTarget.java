/*
 * Base for draw destinations. It keeps a size and a list of listeners, and setSize stores the size
 * and notifies each listener in insertion order. Subclasses bind themselves in apply.
 */
package app.glrender;

import java.util.ArrayList;

public abstract class RenderTarget {
   public int width;
   public int height;
   public final ArrayList<app.glrender.RenderTarget.TargetListener> listeners;

   public RenderTarget(int width, int height) {
      this.listeners = new ArrayList();
      this.width = width;
      this.height = height;
   }

   public abstract void apply();

   public void clearListeners() {
      this.listeners.clear();
   }

   public void setSize(int width, int height) {
      this.width = width;
      this.height = height;
      int i = 0;

      // The count is read once, so listeners added during notification are not called this time.
      for(int size = this.listeners.size(); i < size; ++i) {
         app.glrender.RenderTarget.TargetListener listener = this.listeners.get(i);
         listener.onTargetResized(this);
      }

   }

   public interface TargetListener {
      void onTargetResized(app.glrender.RenderTarget target);
   }
}
