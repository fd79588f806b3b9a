/*
 * Holds the views of a layout rooted in a FrameLayout: three ImageViews and one content view, each
 * copied from its constructor argument with no lookup or null check, while getRoot returns the
 * FrameLayout.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameThreeViewBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView firstImage;

  public final View content;

  public final ImageView image;

  public final ImageView secondImage;

  public FrameThreeViewBinding(FrameLayout root, ImageView firstImage, View content,
      ImageView image, ImageView secondImage) {
    this.root = root;
    this.firstImage = firstImage;
    this.content = content;
    this.image = image;
    this.secondImage = secondImage;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
