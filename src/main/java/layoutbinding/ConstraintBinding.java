/*
 * Holds the views of a layout rooted in a ConstraintLayout as final public fields: buttons, nested
 * constraint layouts, two linear rows and two progress bars. The constructor copies each stored
 * view from its same-named argument with no lookup or null check, so the caller finds the views
 * and passes them in, and getRoot returns the root argument.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final ConstraintLayout innerLayout;

  public final LinearLayout buttonRow;

  public final ConstraintLayout contentLayout;

  public final ProgressBar loadingBar;

  public final LinearLayout footerRow;

  public final ConstraintLayout bottomLayout;

  public final ProgressBar footerBar;

  /**
   * Arguments are matched by position, so a caller must keep this order; only the arguments
   * assigned below become fields.
   */
  public ConstraintBinding(ConstraintLayout root, RelativeLayout relativeLayout,
      Button firstButton, Button secondButton, Button thirdButton,
      ConstraintLayout innerLayout, LinearLayout buttonRow,
      ConstraintLayout contentLayout, ProgressBar loadingBar,
      Button button, LinearLayout footerRow,
      ConstraintLayout bottomLayout, ProgressBar footerBar,
      Button thirdButton1) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.innerLayout = innerLayout;
    this.buttonRow = buttonRow;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.footerRow = footerRow;
    this.bottomLayout = bottomLayout;
    this.footerBar = footerBar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
