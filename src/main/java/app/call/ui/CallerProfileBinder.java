/*
 * Binds the caller profile views once, inside the constructor. The chat and bot names go into
 * their text views. The chat icon URL is loaded with Glide twice: circle-cropped into the icon
 * view, and plain through ImageLoadUtils.loadWithRenderEffect into the background view. The brand
 * type picks the badge drawable. No field keeps the views after the constructor returns.
 */
package app.call.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.lifecycle.DrawableLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.util4.ImageLoadUtils;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CallerProfileBinder {
   public CallerProfileBinder(Context context, OaCallDisplayInfo info, TextView chatNameView, TextView botNameView, ImageView chatIconView, ImageView profileBackgroundView, ImageView brandBadgeView) {
      // Turns on clipping to the view's outline, so the icon is drawn only inside the outline
      // shape.
      chatIconView.setClipToOutline(true);
      chatNameView.setText(info.chatName);
      botNameView.setText(info.botName);
      String iconUrl = info.chatIconUrl;
      // With no icon URL, the icon view is left as it was and the background becomes a flat colour
      // from call_voice_default_profile_bg_color.
      if (iconUrl != null) {
         Glide.with(context).load(iconUrl).apply(RequestOptions.circleCropTransform()).into(chatIconView);
         // This second request has no transformation, so the circle crop applies to the icon only
         // and not to the background.
         RequestBuilder<Drawable> request = Glide.with(context).load(iconUrl);
         Intrinsics.checkNotNullExpressionValue(request, "load(...)");
         ImageLoadUtils.loadWithRenderEffect(request, profileBackgroundView, context);
      } else {
         Object instance = DrawableLoader.INSTANCE;
         int backgroundColor = DrawableLoader.ColorResolver.resolve(context, R.color.call_voice_default_profile_bg_color);
         profileBackgroundView.setImageDrawable(new ColorDrawable(backgroundColor));
      }

      int badgeRes;
      // Each of the three brand types maps to its own badge, and any other value throws
      // NoWhenBranchMatchedException. A null brandType fails in the switch itself with a
      // NullPointerException.
      switch (info.brandType) {
         case UNVERIFIED:
            badgeRes = R.drawable.oa_icon_unverified;
            break;
         case VERIFIED:
            badgeRes = R.drawable.oa_icon_verified;
            break;
         case PREMIUM:
            badgeRes = R.drawable.oa_icon_premium;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      brandBadgeView.setImageResource(badgeRes);
   }
}
