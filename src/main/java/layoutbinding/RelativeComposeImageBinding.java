package layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is passed in as a RelativeLayout, and getRoot returns it whatever the kind.
 */
public final class RelativeComposeImageBinding implements ViewBinding {
  // 0: root is a RelativeLayout, otherwise a ComposeView
  public final int kind;

  public final ViewGroup root;

  public RelativeComposeImageBinding(int kind, ImageView image, RelativeLayout root) {
    this.kind = kind;
    this.root = root;
  }

  @Override
  public View getRoot() {
    int kind = this.kind;
    ViewGroup root = this.root;
    // For kind 0 this returns the RelativeLayout root; any other kind returns the root as it is,
    // since the constructor takes only a RelativeLayout.
    switch (kind) {
      case 0:
        return (RelativeLayout) root;
      default:
        return root;
    }
  }
}
