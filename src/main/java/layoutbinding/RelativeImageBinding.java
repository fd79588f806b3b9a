/*
 * Holds a RelativeLayout root and one ImageView, both taken straight from the constructor, with
 * getRoot returning the RelativeLayout unchanged.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView image;

  public RelativeImageBinding(RelativeLayout root, ImageView image, int variant) {
    this.root = root;
    this.image = image;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
