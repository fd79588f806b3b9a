package app.call.ui;

import com.linecorp.lorlevik.tracking.ClickableView;

/**
 * The video views of the call screen, with the item name their clicks are logged under.
 */
public enum VideoViewKind {
   SUB_VIEW(ClickableView.SUB_VIDEO_VIEW);

   public final ClickableView analyticsType;

   VideoViewKind(ClickableView analyticsType) {
      this.analyticsType = analyticsType;
   }
}
