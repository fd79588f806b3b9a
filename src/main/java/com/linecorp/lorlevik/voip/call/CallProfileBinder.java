/*
 * Fills the call screen's profile area from an OaCallDisplayInfo, doing all of its work in the
 * constructor. The chat and bot names go to the two text views. The chat icon is loaded twice:
 * as-is into the profile image and blurred into the background. The brand type picks the badge
 * drawable. The binder keeps no state, so binding new display info means creating a new instance.
 */
package com.linecorp.lorlevik.voip.call;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.util.BlurTransformation;
import com.linecorp.lorlevik.voip.push.BrandType;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class CallProfileBinder {
    public CallProfileBinder(Context context, OaCallDisplayInfo displayInfo, TextView usernameTextView,
                             TextView botNameTextView, ImageView profileImageView, ImageView profileBackgroundImageView, ImageView brandIconView) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(displayInfo, "displayInfo");
        Intrinsics.checkNotNullParameter(usernameTextView, "usernameTextView");
        Intrinsics.checkNotNullParameter(botNameTextView, "botNameTextView");
        Intrinsics.checkNotNullParameter(profileImageView, "profileImageView");
        Intrinsics.checkNotNullParameter(profileBackgroundImageView, "profileBackgroundImageView");
        Intrinsics.checkNotNullParameter(brandIconView, "brandIconView");

        // Clipping to the outline lets the icon take the shape of the view's outline rather than
        // its rectangular bounds.
        profileImageView.setClipToOutline(true);
        usernameTextView.setText(displayInfo.getChatName());
        botNameTextView.setText(displayInfo.getBotName());

        String chatIconUrl = displayInfo.getChatIconUrl();
        // Without an icon URL, neither view gets an image request. Only the background gets the
        // flat default color, and profileImageView keeps whatever it already shows.
        if (chatIconUrl != null) {
            Glide.with(context).load(chatIconUrl).apply(new RequestOptions().d()).into(profileImageView);
            Glide.with(context).load(chatIconUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(context, 0.0f, 0.84f, 2, null))).into(profileBackgroundImageView);
        } else {
            int color = ContextCompat.getColor(context, R.color.call_voice_default_profile_bg_color);
            profileBackgroundImageView.setImageDrawable(new ColorDrawable(color));
        }

        brandIconView.setImageResource(getVerificationBadgeRes(displayInfo.getBrandType()));
    }

    /**
     * Maps each of the three brand types to its badge drawable. Any other constant throws
     * NoWhenBranchMatchedException, and a null brandType makes the switch throw
     * NullPointerException before any case is checked.
     */
    private final int getVerificationBadgeRes(BrandType brandType) {
        int badgeRes;
        switch (brandType) {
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

        return badgeRes;
    }
}
