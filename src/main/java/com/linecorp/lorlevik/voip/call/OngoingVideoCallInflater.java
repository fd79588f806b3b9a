/*
 * Builds the view binding for the ongoing video call screen from a LayoutInflater, offered as a
 * one-argument function through a shared singleton. Invoking it inflates the fragment layout
 * without a parent, then looks up each required child view in a fixed order, stopping at the first
 * lookup that comes back null. When every lookup succeeds, the root and the found views are handed
 * to the binding constructor. Otherwise the ID being looked up when the chain stopped is turned
 * into its resource name for the exception message.
 */
package com.linecorp.lorlevik.voip.call;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.linecorp.andromeda.video.view.AndromedaTextureView;
import com.linecorp.lorlevik.R;

import databinding.OngoingVideoCallBinding;

import functions.Function;

import kotlin.jvm.internal.Intrinsics;
import util.LambdaBase;

import views.StickerUtils;

/**
 * Holds no per-call state: invoke keeps every view in locals, so the single shared instance can be
 * reused for any number of inflations, each returning a new binding.
 */
public final class OngoingVideoCallInflater extends LambdaBase implements Function {
    /**
     * The super arguments record an arity of 1, the binding class as owner, the name inflate, a
     * JVM-style descriptor taking a LayoutInflater and returning a binding, and flags 0; invoke
     * itself reads none of them.
     */
    public static final OngoingVideoCallInflater INSTANCE = new OngoingVideoCallInflater(1,
            OngoingVideoCallBinding.class,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/linecorp/lorlevik/databinding/FragmentOngoingVideoCallBinding;",
            0
    );

    /**
     * Passes all five values straight to LambdaBase; instances built with other metadata still run
     * the same invoke, since invoke does not depend on these fields.
     */
    public OngoingVideoCallInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * Takes an Object to fit the generic one-argument Function shape; the argument must be a
     * LayoutInflater, and the OngoingVideoCallBinding comes back typed as Object, so callers must
     * cast it.
     */
    @Override
    public final Object invoke(Object object) {
        // Unchecked cast: any other non-null type fails here with a ClassCastException, while null
        // passes the cast and is caught on the next line.
        LayoutInflater layoutInflater = (LayoutInflater) object;
        // Rejects a null inflater up front, naming the parameter p0 in the error, so nothing is
        // inflated for a bad call.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // A null parent with attachToRoot false yields a detached view tree; layout parameters
        // declared on the layout's root are not applied because there is no parent to generate
        // them, and attaching the root is left to the caller.
        View inflate = layoutInflater.inflate(R.layout.fragment_ongoing_video_call, null, false);
        // i always holds the ID currently being looked up; each step reassigns it before its
        // lookup, so when a lookup returns null and the nesting falls through, i names exactly the
        // missing view. For example, if the camera button and its text view exist but the operate
        // container does not, i is left at the operate container ID.
        int i = R.id.ongoing_video_camera_button;
        // Each lookup casts its result to the expected widget type; a view that exists with an
        // incompatible type raises ClassCastException at that point instead of the missing-view
        // exception below.
        ImageButton imageButton = (ImageButton) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_camera_button);
        // Every nested if guards one required view; the first null skips all remaining lookups and
        // goes straight to the throw after the nesting, so the lookup order also decides which
        // view is reported when several are absent.
        if (imageButton != null) {
            i = R.id.ongoing_video_camera_text_view;
            TextView textView = (TextView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_camera_text_view);
            if (textView != null) {
                i = R.id.ongoing_video_container_operate;
                ConstraintLayout constraintLayout = (ConstraintLayout) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_container_operate);
                if (constraintLayout != null) {
                    i = R.id.ongoing_video_container_render;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_container_render);
                    if (constraintLayout2 != null) {
                        i = R.id.ongoing_video_end_call_background_view;
                        // Looked up as a plain View with no cast, so any widget type carrying this
                        // ID satisfies the check; only its absence stops the chain.
                        View findChildViewById = StickerUtils.findChildViewById(inflate, R.id.ongoing_video_end_call_background_view);
                        if (findChildViewById != null) {
                            i = R.id.ongoing_video_end_call_button;
                            ImageButton imageButton2 = (ImageButton) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_end_call_button);
                            if (imageButton2 != null) {
                                i = R.id.ongoing_video_end_call_container;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_end_call_container);
                                if (constraintLayout3 != null) {
                                    i = R.id.ongoing_video_end_call_duration_text_view;
                                    TextView textView2 = (TextView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_end_call_duration_text_view);
                                    if (textView2 != null) {
                                        i = R.id.ongoing_video_end_call_image_view;
                                        ImageView imageView = (ImageView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_end_call_image_view);
                                        if (imageView != null) {
                                            i = R.id.ongoing_video_hold_button;
                                            ImageButton imageButton3 = (ImageButton) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_hold_button);
                                            if (imageButton3 != null) {
                                                i = R.id.ongoing_video_hold_text_view;
                                                TextView textView3 = (TextView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_hold_text_view);
                                                if (textView3 != null) {
                                                    i = R.id.ongoing_video_main_background;
                                                    // The cast requires the layout to declare this
                                                    // package's FitAndCenterCropImageView, or a subclass
                                                    // of it, under this ID.
                                                    FitAndCenterCropImageView fitAndCenterCropImageView = (FitAndCenterCropImageView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_main_background);
                                                    if (fitAndCenterCropImageView != null) {
                                                        i = R.id.ongoing_video_main_state_text_view;
                                                        TextView textView4 = (TextView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_main_state_text_view);
                                                        if (textView4 != null) {
                                                            i = R.id.ongoing_video_mic_mute_button;
                                                            ImageButton imageButton4 = (ImageButton) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_mic_mute_button);
                                                            if (imageButton4 != null) {
                                                                i = R.id.ongoing_video_mic_mute_text_view;
                                                                TextView textView5 = (TextView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_mic_mute_text_view);
                                                                if (textView5 != null) {
                                                                    i = R.id.ongoing_video_operate_group;
                                                                    // A ConstraintLayout Group is a helper rather than a
                                                                    // visible widget, yet it is found by ID like the
                                                                    // others and is just as required.
                                                                    Group group = (Group) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_operate_group);
                                                                    if (group != null) {
                                                                        i = R.id.ongoing_video_peer_state_background;
                                                                        View findChildViewById2 = StickerUtils.findChildViewById(inflate, R.id.ongoing_video_peer_state_background);
                                                                        if (findChildViewById2 != null) {
                                                                            i = R.id.ongoing_video_peer_texture_view;
                                                                            // The peer and self video surfaces are Andromeda
                                                                            // AndromedaTextureView instances; each is looked up
                                                                            // separately from the FrameLayout container that
                                                                            // follows it, and both the surface and its container
                                                                            // must be present.
                                                                            AndromedaTextureView andromedaTextureView = (AndromedaTextureView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_peer_texture_view);
                                                                            if (andromedaTextureView != null) {
                                                                                i = R.id.ongoing_video_peer_texture_view_container;
                                                                                FrameLayout frameLayout = (FrameLayout) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_peer_texture_view_container);
                                                                                if (frameLayout != null) {
                                                                                    i = R.id.ongoing_video_rotate_camera_button;
                                                                                    ImageButton imageButton5 = (ImageButton) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_rotate_camera_button);
                                                                                    if (imageButton5 != null) {
                                                                                        i = R.id.ongoing_video_self_state_background;
                                                                                        View findChildViewById3 = StickerUtils.findChildViewById(inflate, R.id.ongoing_video_self_state_background);
                                                                                        if (findChildViewById3 != null) {
                                                                                            i = R.id.ongoing_video_self_texture_view;
                                                                                            AndromedaTextureView andromedaTextureView2 = (AndromedaTextureView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_self_texture_view);
                                                                                            if (andromedaTextureView2 != null) {
                                                                                                i = R.id.ongoing_video_self_texture_view_container;
                                                                                                FrameLayout frameLayout2 = (FrameLayout) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_self_texture_view_container);
                                                                                                if (frameLayout2 != null) {
                                                                                                    i = R.id.ongoing_video_sub_background;
                                                                                                    FitAndCenterCropImageView fitAndCenterCropImageView2 = (FitAndCenterCropImageView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_sub_background);
                                                                                                    if (fitAndCenterCropImageView2 != null) {
                                                                                                        i = R.id.ongoing_video_sub_state_image_view;
                                                                                                        ImageView imageView2 = (ImageView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_sub_state_image_view);
                                                                                                        if (imageView2 != null) {
                                                                                                            i = R.id.ongoing_video_switch_facing_button;
                                                                                                            ImageButton imageButton6 = (ImageButton) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_switch_facing_button);
                                                                                                            if (imageButton6 != null) {
                                                                                                                i = R.id.ongoing_video_watermark_view;
                                                                                                                // The watermark image is the last required view;
                                                                                                                // control reaches the return only when it too is
                                                                                                                // found, so a returned binding means every lookup in
                                                                                                                // the chain succeeded.
                                                                                                                ImageView imageView3 = (ImageView) StickerUtils.findChildViewById(inflate, R.id.ongoing_video_watermark_view);
                                                                                                                if (imageView3 != null) {
                                                                                                                    // Constructor arguments are positional: the root
                                                                                                                    // comes first, cast to FrameLayout, so the layout's
                                                                                                                    // root element must be a FrameLayout, and the views
                                                                                                                    // passed after it keep the order in which they were
                                                                                                                    // looked up. Any reorder or insertion here must
                                                                                                                    // match the binding constructor's parameter list
                                                                                                                    // exactly, since several parameters share a type and
                                                                                                                    // a swap would compile but wire the wrong view.
                                                                                                                    return new OngoingVideoCallBinding((FrameLayout) inflate,
                                                                                                                        imageButton,
                                                                                                                        textView,
                                                                                                                        constraintLayout,
                                                                                                                        imageButton2,
                                                                                                                        constraintLayout3,
                                                                                                                        textView2,
                                                                                                                        imageButton3,
                                                                                                                        textView3,
                                                                                                                        fitAndCenterCropImageView,
                                                                                                                        textView4,
                                                                                                                        imageButton4,
                                                                                                                        textView5,
                                                                                                                        group,
                                                                                                                        findChildViewById2,
                                                                                                                        andromedaTextureView,
                                                                                                                        frameLayout,
                                                                                                                        imageButton5,
                                                                                                                        findChildViewById3,
                                                                                                                        andromedaTextureView2,
                                                                                                                        frameLayout2,
                                                                                                                        fitAndCenterCropImageView2,
                                                                                                                        imageView2,
                                                                                                                        imageButton6,
                                                                                                                        imageView3
                                                                                                                    );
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
        // Reached only when some lookup returned null. getResourceName turns the numeric ID in i
        // into its full package:type/entry name so the message names the missing view; it would
        // throw Resources.NotFoundException for an unknown ID, but i always comes from R.id here.
        String resourceName = inflate.getResources().getResourceName(i);
        // A layout lacking a required view surfaces as a NullPointerException carrying the fixed
        // prefix followed by the qualified resource name, so callers that want to recover must
        // catch that type rather than a layout-specific exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
