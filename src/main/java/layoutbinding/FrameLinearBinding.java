/*
 * Holds a root container and three child views; kind records whether the root is a FrameLayout or
 * a LinearLayout, and getRoot casts the root to that type.
 */
package layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLinearBinding implements ViewBinding {
  // 0: root is a FrameLayout, otherwise a LinearLayout
  public final int kind;

  public final ViewGroup root;

  public final View content;

  public final View first;

  public final View second;

  public FrameLinearBinding(ViewGroup root, View content, View first, View second, int kind) {
    this.kind = kind;
    this.root = root;
    this.content = content;
    this.first = first;
    this.second = second;
  }

  @Override
  public View getRoot() {
    int kind = this.kind;
    ViewGroup root = this.root;
    // The cast checks kind against the real root: kind 1 with a FrameLayout root throws
    // ClassCastException.
    switch (kind) {
      case 0:
        return (FrameLayout) root;
      default:
        return (LinearLayout) root;
    }
  }
}
