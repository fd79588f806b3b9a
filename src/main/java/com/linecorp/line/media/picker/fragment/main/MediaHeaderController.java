/*
 * Drives a media picker header made of a back button, a title with a dropdown arrow, and the
 * submenu open flag. closeSubmenu acts only when a listener is set and the submenu is open. It
 * rotates the arrow back, casts the listener to MediaGridFragment.FragmentCallback, hides that
 * fragment's folder view, fades out its blind view and notifies the selection callback. It then
 * refreshes the title's accessibility text. The layout reports its own visibility changes here, so
 * hiding the header also closes an open submenu. In onClick, only the back button has an effect:
 * it posts a cancel event to the grid dispatcher.
 */
package com.linecorp.line.media.picker.fragment.main;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.linecorp.line.media.picker.fragment.contents.MediaPickerContentsBlindView;
import com.linecorp.lorlevik.R;
import app.events.EventDispatcher;
import app.editor.params.EditorEvent;
import app.gallery.folder.HideOnAnimationEnd;
import app.gallery.folder.MediaFolderView;
import app.gallery.folder.MediaGridFragment;
import app.diagnostics.Logger2;
import app.gallery.MediaPickerCallbacks;

public class MediaHeaderController implements View.OnClickListener, ViewEventRelativeLayout.OnViewEventListener
{
    public final ViewGroup titleContainer;
    public final ImageView backButton;
    public final TextView titleView;
    public final ImageView arrowView;
    public boolean submenuOpen = false;
    public boolean headerEnabled = true;
    public SubmenuListener submenuListener;
    public EventDispatcher gridEventHandler;
    public final ViewEventRelativeLayout layout;
    /**
     * Both arrow animators are created lazily once and then reused.
     */
    public ObjectAnimator openArrowAnimator;
    public ObjectAnimator closeArrowAnimator;
    public boolean submenuTransitioning;
    
    public MediaHeaderController(final EventDispatcher gridEventHandler, final ViewEventRelativeLayout layout) {
        this.gridEventHandler = gridEventHandler;
        this.layout = layout;
        titleContainer = (ViewGroup)layout.findViewById(R.id.media_header_title_viewgroup);
        // The back and arrow icons get the same tinting through createHeaderIcon2.
        backButton = this.createHeaderIcon2(R.id.media_header_backbtn, R.drawable.header_ic_back_black);
        titleView = (TextView)layout.findViewById(R.id.media_header_title_textview);
        arrowView = this.createHeaderIcon2(R.id.media_header_arrow_imageview, R.drawable.header_ic_down02);
        // Lets the layout call closeSubmenu when it stops being visible.
        layout.setOnViewEventListener(this);
        titleView.setClickable(false);
        arrowView.setVisibility(View.VISIBLE);
        layout.setOnClickListener(this);
        titleContainer.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
    
    /**
     * Loads drawable n2, tints it with the primaryInverseFill color state list and sets it on the
     * ImageView with id n, which is then returned.
     */
    public final ImageView createHeaderIcon2(final int n, final int n2) {
        final View layout = this.layout;
        final Drawable drawable = ContextCompat.getDrawable(layout.getContext(), n2);
        final ImageView imageView = (ImageView)layout.findViewById(n);
        DrawableCompat.setTintList(drawable, layout.getContext().getResources().getColorStateList(R.color.primaryInverseFill, null));
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    public final boolean closeSubmenu() {
        // Returns false when no listener is set or the submenu is already closed, and true after a
        // close.
        if (submenuListener != null) {
            if (submenuOpen) {
                // The flag is cleared before the callbacks, so updateContentDescription at the end
                // picks the "open menu" string.
                submenuOpen = false;
                if (closeArrowAnimator == null) {
                    ObjectAnimator closeArrowAnimator = this.closeArrowAnimator;
                    final ImageView arrowView = this.arrowView;
                    final Property rotation = View.ROTATION;
                    // Rotates the arrow from 180 back to 0 degrees over 120 ms.
                    final float[] values = { 180.0f, 0.0f };
                    closeArrowAnimator = ObjectAnimator.ofFloat(arrowView, rotation, values);
                    closeArrowAnimator.setDuration(120L);
                    closeArrowAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
                    this.closeArrowAnimator = closeArrowAnimator;
                }
                closeArrowAnimator.start();
                final SubmenuListener submenuListener = this.submenuListener;
                // The listener must be a MediaGridFragment.FragmentCallback, because any other
                // SubmenuListener fails this cast.
                final MediaGridFragment.FragmentCallback fragmentCallback = (MediaGridFragment.FragmentCallback)submenuListener;
                Logger2.log("MP_MediaGridFragment", "onSubmenuClosed");
                final MediaGridFragment fragment = fragmentCallback.fragment;
                final MediaFolderView folderView = fragment.folderView;
                if (folderView != null) {
                    folderView.root.setVisibility(View.GONE);
                }
                final MediaPickerContentsBlindView blindView = fragment.blindView;
                // blinded is cleared before the fade starts, so a second close does not restart
                // it. The fade runs from alpha 1 to 0 over 180 ms, with fill-after keeping it
                // transparent.
                if (blindView.blinded) {
                    blindView.blinded = false;
                    if (blindView.fadeOutAnimation == null) {
                        final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                        blindView.fadeOutAnimation = fadeOutAnimation;
                        fadeOutAnimation.setDuration(180L);
                        blindView.fadeOutAnimation.setFillAfter(true);
                        blindView.fadeOutAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                        blindView.fadeOutAnimation.setAnimationListener(new HideOnAnimationEnd(blindView));
                    }
                    blindView.startAnimation(blindView.fadeOutAnimation);
                }
                // The selection callback is optional and is skipped when null.
                final MediaPickerCallbacks selectionListener = fragment.presenter.progressListener;
                if (selectionListener != null) {
                    selectionListener.onSelectionCleared();
                }
                this.updateContentDescription();
                return true;
            }
        }
        return false;
    }
    
    public final void updateContentDescription() {
        final StringBuilder sb = new StringBuilder();
        final TextView titleView = this.titleView;
        // Builds the title followed by a space and the close or open menu string that matches
        // submenuOpen.
        String s = sb.append(titleView.getText().toString()).append(" ").append(this.layout.getContext().getString((submenuOpen ? R.string.access_close_menu : R.string.access_open_menu))).toString();
        titleContainer.setContentDescription((CharSequence)s);
    }
    
    public void onClick(final View view) {
        if (view == backButton) {
            // Posts the cancel event with a null payload.
            this.gridEventHandler.post(EditorEvent.Type.GRID_CLICK_CANCEL, null);
        }
    }

    public interface SubmenuListener
    {
    }
    
    /**
     * At animation end, clears the animation and sets the header GONE. That visibility change
     * reaches ViewEventRelativeLayout, which closes any open submenu.
     */
    public final class HideAnimationListener implements Animation.AnimationListener
    {
        public final void onAnimationEnd(final Animation animation) {
            final View layout = MediaHeaderController.this.layout;
            layout.clearAnimation();
            MediaHeaderController.this.layout.setVisibility(View.GONE);
        }
        
        public final void onAnimationRepeat(final Animation animation) {
        }
        
        public final void onAnimationStart(final Animation animation) {
        }
    }

}
