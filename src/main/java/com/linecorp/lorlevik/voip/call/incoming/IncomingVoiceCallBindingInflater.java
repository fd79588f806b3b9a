/*
 * Inflates the incoming voice-call layout and wraps it in a FragmentIncomingVoiceCallBinding after
 * checking that each required child exists and has the expected type. It is shared through
 * INSTANCE as a one-argument function from LayoutInflater to binding. The lookups run in a fixed
 * order, and the first missing view is named in a NullPointerException.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.linecorp.lorlevik.R;

import databinding.FragmentIncomingVoiceCallBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * A function-reference object whose invoke performs the inflation and lookups directly.
 */
public final class IncomingVoiceCallBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * The metadata describes the referenced inflate(LayoutInflater) method to Kotlin's reference
     * machinery; invoke never calls it.
     */
    public static final IncomingVoiceCallBindingInflater INSTANCE = new IncomingVoiceCallBindingInflater(1, FragmentIncomingVoiceCallBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/linecorp/lorlevik/databinding/FragmentIncomingVoiceCallBinding;", 0);

    public IncomingVoiceCallBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // The raw Function1 hands over an Object; a wrong type throws ClassCastException, and null
        // fails the parameter check before any inflation.
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with no parent and without attaching, so the root is returned on its own.
        View inflate = layoutInflater.inflate(R.layout.fragment_incoming_voice_call, null, false);
        // Each required child is looked up in turn; i tracks the id to report if one is missing.
        int i = R.id.incoming_call_accept_arrow_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.incoming_call_accept_arrow_image_view);
        if (imageView != null) {
            i = R.id.incoming_call_accept_button;
            // The cast requires the layout to use IncomingCallActionButton at this id; another
            // view type there throws ClassCastException, not the missing-view exception.
            IncomingCallActionButton incomingCallActionButton = (IncomingCallActionButton) ViewBindings.findChildViewById(inflate, R.id.incoming_call_accept_button);
            if (incomingCallActionButton != null) {
                i = R.id.incoming_call_arrow_group;
                // The ConstraintLayout Group helper is found like any other child and must be
                // present.
                Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.incoming_call_arrow_group);
                if (group != null) {
                    i = R.id.incoming_call_botname_text_view;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.incoming_call_botname_text_view);
                    if (textView != null) {
                        i = R.id.incoming_call_brand_icon_view;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.incoming_call_brand_icon_view);
                        if (imageView2 != null) {
                            i = R.id.incoming_call_profile_background_image_view;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.incoming_call_profile_background_image_view);
                            if (imageView3 != null) {
                                i = R.id.incoming_call_profile_image_view;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.incoming_call_profile_image_view);
                                if (imageView4 != null) {
                                    i = R.id.incoming_call_reject_arrow_image_view;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.incoming_call_reject_arrow_image_view);
                                    if (imageView5 != null) {
                                        i = R.id.incoming_call_reject_button;
                                        IncomingCallActionButton incomingCallActionButton2 = (IncomingCallActionButton) ViewBindings.findChildViewById(inflate, R.id.incoming_call_reject_button);
                                        if (incomingCallActionButton2 != null) {
                                            i = R.id.incoming_call_reject_when_connecting_button;
                                            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.incoming_call_reject_when_connecting_button);
                                            if (imageButton != null) {
                                                i = R.id.incoming_call_username_text_view;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.incoming_call_username_text_view);
                                                if (textView2 != null) {
                                                    i = R.id.incoming_status_image_view;
                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.incoming_status_image_view);
                                                    if (imageView6 != null) {
                                                        i = R.id.ongoing_video_watermark_view;
                                                        // The watermark is only checked for presence, not
                                                        // kept, so it is required even though the binding
                                                        // has no field for it.
                                                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.ongoing_video_watermark_view)) != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the root must be a ConstraintLayout, and the
                                                            // twelve kept views follow the constructor's
                                                            // parameter order.
                                                            return new FragmentIncomingVoiceCallBinding((ConstraintLayout) inflate, imageView, incomingCallActionButton, group, textView, imageView2, imageView3, imageView4, imageView5, incomingCallActionButton2, imageButton, textView2, imageView6);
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
        // Every failed branch lands here. For example, if the reject button is missing, the accept
        // arrow through reject arrow lookups pass, and i holds incoming_call_reject_button, whose
        // full package:type/entry name is reported.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
