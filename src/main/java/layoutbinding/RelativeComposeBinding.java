/*
 * Holds a root and one content view; kind records whether the root is a RelativeLayout or a
 * ComposeView, and getRoot casts the root to match.
 */
package layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class RelativeComposeBinding implements ViewBinding {
  // 0: root is a RelativeLayout, otherwise a ComposeView
  public final int kind;

  public final ViewGroup root;

  public final View content;

  public RelativeComposeBinding(int kind, View content, ViewGroup root) {
    this.kind = kind;
    this.root = root;
    this.content = content;
  }

  @Override
  public View getRoot() {
    int kind = this.kind;
    ViewGroup root = this.root;
    // Any nonzero kind, such as 1, takes the ComposeView cast, which throws ClassCastException for
    // a RelativeLayout root.
    switch (kind) {
      case 0:
        return (RelativeLayout) root;
      default:
        return (ComposeView) root;
    }
  }
}
