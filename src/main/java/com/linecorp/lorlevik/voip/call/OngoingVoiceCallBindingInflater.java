/*
 * Inflates the ongoing voice-call layout and wraps it in a FragmentOngoingVoiceCallBinding after
 * confirming that every required child view exists. It is a one-argument function from
 * LayoutInflater to binding, shared through INSTANCE, so it can be passed wherever such a
 * Function1 is expected. The lookups run in a fixed order. The first missing view ends the chain,
 * and its resource name is reported in a NullPointerException.
 */
package com.linecorp.lorlevik.voip.call;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.linecorp.lorlevik.R;

import databinding.FragmentOngoingVoiceCallBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends FunctionReferenceImpl so the object behaves like a Kotlin reference to a static inflate
 * method, but invoke does the inflation and view lookups itself.
 */
public final class OngoingVoiceCallBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * The arity 1, owner class, name and JVM signature describe the referenced
     * inflate(LayoutInflater) method to Kotlin's function-reference machinery; invoke does not
     * call that method.
     */
    public static final OngoingVoiceCallBindingInflater INSTANCE = new OngoingVoiceCallBindingInflater(1, FragmentOngoingVoiceCallBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/linecorp/lorlevik/databinding/FragmentOngoingVoiceCallBinding;", 0);

    /**
     * Passes the reference metadata straight to FunctionReferenceImpl; only INSTANCE is built in
     * the code shown.
     */
    public OngoingVoiceCallBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument arrives as Object because Function1 is used raw, so a non-inflater argument
        // throws ClassCastException, and null fails the parameter check before anything is
        // inflated.
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // No parent is given and attachToRoot is false, so the root comes back unattached to any
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_ongoing_voice_call, null, false);
        // Each required child is looked up in turn; i tracks the id to report if one is missing.
        int i = R.id.ongoing_video_watermark_view;
        // The watermark is only checked for presence and is never passed to the binding, yet a
        // layout without it still fails here.
        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.ongoing_video_watermark_view)) != null) {
            i = R.id.ongoing_voice_botname_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_botname_text_view);
            if (textView != null) {
                i = R.id.ongoing_voice_brand_icon_view;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_brand_icon_view);
                if (imageView != null) {
                    i = R.id.ongoing_voice_duration_text_view;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_duration_text_view);
                    if (textView2 != null) {
                        i = R.id.ongoing_voice_end_call_button;
                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_end_call_button);
                        if (imageButton != null) {
                            i = R.id.ongoing_voice_hold_button;
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_hold_button);
                            if (imageButton2 != null) {
                                i = R.id.ongoing_voice_hold_text_view;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_hold_text_view);
                                if (textView3 != null) {
                                    i = R.id.ongoing_voice_mute_button;
                                    ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_mute_button);
                                    if (imageButton3 != null) {
                                        i = R.id.ongoing_voice_mute_text_view;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_mute_text_view);
                                        if (textView4 != null) {
                                            i = R.id.ongoing_voice_profile_background_image_view;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_profile_background_image_view);
                                            if (imageView2 != null) {
                                                i = R.id.ongoing_voice_profile_image_view;
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_profile_image_view);
                                                if (imageView3 != null) {
                                                    i = R.id.ongoing_voice_speaker_button;
                                                    ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_speaker_button);
                                                    if (imageButton4 != null) {
                                                        i = R.id.ongoing_voice_speaker_text_view;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_speaker_text_view);
                                                        if (textView5 != null) {
                                                            i = R.id.ongoing_voice_username_text_view;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ongoing_voice_username_text_view);
                                                            if (textView6 != null) {
                                                                i = R.id.visualizer_image_view;
                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.visualizer_image_view);
                                                                if (imageView4 != null) {
                                                                    // Reached only when all fifteen lookups succeed. The
                                                                    // root is cast to ConstraintLayout, so the layout's
                                                                    // top element must be one, and the fourteen kept
                                                                    // views are passed in the constructor's parameter
                                                                    // order.
                                                                    return new FragmentOngoingVoiceCallBinding((ConstraintLayout) inflate, textView, imageView, textView2, imageButton, imageButton2, textView3, imageButton3, textView4, imageView2, imageView3, imageButton4, textView5, textView6, imageView4);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here with i holding the id that was just tried; for
        // example, if the mute button is absent, i is ongoing_voice_mute_button, and
        // getResourceName gives its full package:type/entry name.
        String resourceName = inflate.getResources().getResourceName(i);
        // A missing view surfaces as a NullPointerException at inflation time rather than later as
        // a null field in the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
