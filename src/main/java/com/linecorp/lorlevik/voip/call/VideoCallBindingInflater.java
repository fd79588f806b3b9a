/*
 * Turns a LayoutInflater into a FragmentOngoingVideoCallBinding for the ongoing video call layout.
 * INSTANCE is one shared Function1 that carries Kotlin function-reference metadata, so it can be
 * passed wherever an inflate function for this binding is expected. invoke inflates the layout,
 * then looks up each required child by ID in a fixed order, with one nested check per view. The
 * first lookup that returns null ends the chain, and the method throws, naming that ID. The
 * binding is built only when every lookup succeeds.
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

import com.linecorp.lorlevik.R;
import databinding.FragmentOngoingVideoCallBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.andromeda.video.view.AndromedaTextureView;

import androidx.viewbinding.ViewBindings;

public final class VideoCallBindingInflater extends FunctionReferenceImpl implements Function1 {
  /**
   * The arguments describe the referenced function for Kotlin reflection and equality: arity 1 for
   * its single parameter, the owner class, and the name and JVM signature of its inflate method.
   * invoke below does the actual inflating itself instead of calling through them.
   */
  public static final VideoCallBindingInflater INSTANCE =
      new VideoCallBindingInflater(
              1,
              FragmentOngoingVideoCallBinding.class,
          "inflate",
          "inflate(Landroid/view/LayoutInflater;)" +
              "Lcom/linecorp/lorlevik/databinding/FragmentOngoingVideoCallBinding;",
              0);

  public VideoCallBindingInflater(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke(Object p0) {
    // An argument that is not a LayoutInflater fails here with ClassCastException; a null passes
    // the cast and is rejected by the check on the next line.
    LayoutInflater layoutInflater = (LayoutInflater) p0;
    Intrinsics.checkNotNullParameter(layoutInflater, "p0");
    // With a null parent and attachToRoot false, the root is returned on its own and gets no
    // layout params from a container; whoever receives the binding must add the root to a parent.
    View inflate = layoutInflater.inflate(R.layout.fragment_ongoing_video_call, null, false);
    // i is set to each view's ID just before that view is looked up. When a lookup fails, the code
    // after the nested blocks therefore still holds the ID of the view that was missing.
    int i = R.id.ongoing_video_camera_button;
    // findChildViewById searches beneath the inflated root, and each result is cast to the type
    // the binding field uses. A view of another type at this ID throws ClassCastException instead
    // of the missing-view error.
    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, i);
    if (imageButton != null) {
      i = R.id.ongoing_video_camera_text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
      if (textView != null) {
        i = R.id.ongoing_video_container_operate;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
        if (constraintLayout != null) {
          i = R.id.ongoing_video_container_render;
          ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
          if (constraintLayout2 != null) {
            i = R.id.ongoing_video_end_call_background_view;
            // Looked up as a plain View, so any view class at this ID passes the check; the same
            // applies to both state backgrounds below.
            View findViewByIdRecursive = ViewBindings.findChildViewById(inflate, i);
            if (findViewByIdRecursive != null) {
              i = R.id.ongoing_video_end_call_button;
              ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, i);
              if (imageButton2 != null) {
                i = R.id.ongoing_video_end_call_container;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                if (constraintLayout3 != null) {
                  i = R.id.ongoing_video_end_call_duration_text_view;
                  TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                  if (textView2 != null) {
                    i = R.id.ongoing_video_end_call_image_view;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView != null) {
                      i = R.id.ongoing_video_hold_button;
                      ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(inflate, i);
                      if (imageButton3 != null) {
                        i = R.id.ongoing_video_hold_text_view;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView3 != null) {
                          i = R.id.ongoing_video_main_background;
                          // The layout must declare this ID as FitAndCenterCropImageView, or a
                          // subclass, for the cast to succeed; the sub background further down has
                          // the same requirement.
                          FitAndCenterCropImageView fitAndCenterCropImageView = (FitAndCenterCropImageView) ViewBindings.findChildViewById(inflate, i);
                          if (fitAndCenterCropImageView != null) {
                            i = R.id.ongoing_video_main_state_text_view;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                            if (textView4 != null) {
                              i = R.id.ongoing_video_mic_mute_button;
                              ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(inflate, i);
                              if (imageButton4 != null) {
                                i = R.id.ongoing_video_mic_mute_text_view;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (textView5 != null) {
                                  i = R.id.ongoing_video_operate_group;
                                  // A ConstraintLayout Group is itself a View, so the same child
                                  // lookup finds it and a missing one fails the same way.
                                  Group group = (Group) ViewBindings.findChildViewById(inflate, i);
                                  if (group != null) {
                                    i = R.id.ongoing_video_peer_state_background;
                                    View findViewByIdRecursive2 = ViewBindings.findChildViewById(inflate, i);
                                    if (findViewByIdRecursive2 != null) {
                                      i = R.id.ongoing_video_peer_texture_view;
                                      // Both the peer and self texture views are cast to
                                      // AndromedaTextureView, so the layout must use that class at
                                      // both IDs.
                                      AndromedaTextureView andromedaTextureView = (AndromedaTextureView) ViewBindings.findChildViewById(inflate, i);
                                      if (andromedaTextureView != null) {
                                        i = R.id.ongoing_video_peer_texture_view_container;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
                                        if (frameLayout != null) {
                                          i = R.id.ongoing_video_rotate_camera_button;
                                          ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(inflate, i);
                                          if (imageButton5 != null) {
                                            i = R.id.ongoing_video_self_state_background;
                                            View findViewByIdRecursive3 = ViewBindings.findChildViewById(inflate, i);
                                            if (findViewByIdRecursive3 != null) {
                                              i = R.id.ongoing_video_self_texture_view;
                                              AndromedaTextureView andromedaTextureView2 = (AndromedaTextureView) ViewBindings.findChildViewById(inflate, i);
                                              if (andromedaTextureView2 != null) {
                                                i = R.id.ongoing_video_self_texture_view_container;
                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
                                                if (frameLayout2 != null) {
                                                  i = R.id.ongoing_video_sub_background;
                                                  FitAndCenterCropImageView fitAndCenterCropImageView2 = (FitAndCenterCropImageView) ViewBindings.findChildViewById(inflate, i);
                                                  if (fitAndCenterCropImageView2 != null) {
                                                    i = R.id.ongoing_video_sub_state_image_view;
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                                    if (imageView2 != null) {
                                                      i = R.id.ongoing_video_switch_facing_button;
                                                      ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(inflate, i);
                                                      if (imageButton6 != null) {
                                                        i = R.id.ongoing_video_watermark_view;
                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                                        if (imageView3 != null) {
                                                          // The root is cast to FrameLayout, so the layout's
                                                          // top element must be one. The arguments follow the
                                                          // binding constructor's parameter order, and any new
                                                          // or removed view must keep the two in step.
                                                          return new FragmentOngoingVideoCallBinding(
                                                              (FrameLayout) inflate,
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
                                                              findViewByIdRecursive2,
                                                              andromedaTextureView,
                                                              frameLayout,
                                                              imageButton5,
                                                              findViewByIdRecursive3,
                                                              andromedaTextureView2,
                                                              frameLayout2,
                                                              fitAndCenterCropImageView2,
                                                              imageView2,
                                                              imageButton6,
                                                              imageView3);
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
    // Reached only when some lookup returned null, since the success path returns from inside the
    // nesting. Example: if ongoing_video_hold_button is absent, i was set to its ID just before
    // the failing lookup, and every deeper check is skipped. getResourceName then turns that ID
    // into its full resource name for the message.
    String resourceName = inflate.getResources().getResourceName(i);
    // Reported as NullPointerException with the resource name appended; getResourceName itself
    // throws Resources.NotFoundException if the ID has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
