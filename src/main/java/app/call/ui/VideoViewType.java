package app.call.ui;

import com.linecorp.lorlevik.tracking.ClickableView;

/**
 * The video views of the call screen, with the item name their clicks are logged under.
 */
public enum VideoViewType {
   MAIN_VIEW(ClickableView.MAIN_VIDEO_VIEW),
   SUB_VIEW(ClickableView.SUB_VIDEO_VIEW);

   public final ClickableView analyticsType;

   VideoViewType(ClickableView analyticsType) {
      this.analyticsType = analyticsType;
   }
}
