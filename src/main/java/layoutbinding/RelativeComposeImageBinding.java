package layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is passed in as a RelativeLayout, and getRoot casts it according to kind.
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
    // For kind 0 this returns the RelativeLayout root. In every branch the cast must match root's
    // runtime class, or ClassCastException is thrown.
    switch (kind) {
      case 0:
        return (RelativeLayout) root;
      default:
        return (ComposeView) root;
    }
  }
}
