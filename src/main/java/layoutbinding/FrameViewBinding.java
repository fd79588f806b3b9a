/*
 * Holds a FrameLayout root with one content view and one ImageView, each taken straight from the
 * constructor; getRoot returns the FrameLayout as given.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameViewBinding implements ViewBinding {
  public final FrameLayout root;

  public final View content;

  public final ImageView image;

  public FrameViewBinding(FrameLayout root, View content, ImageView image) {
    this.root = root;
    this.content = content;
    this.image = image;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
