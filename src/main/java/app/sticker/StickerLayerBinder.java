/*
 * Binds the sticker-layer view tree to the tab state and to the line sticker and melderel view
 * models. The constructor looks up each required child view by id in a fixed order and fails fast,
 * naming the resource, if any is missing. It then bundles the found views into a
 * ConstraintBinding. With that binding it sets the visibility of the button row, attaches click
 * listeners that hold this binder, and subscribes observers so the selected tab and the loading
 * flags drive the layout. All wiring is done once, in the constructor; afterwards the binder keeps
 * only the lifecycle owner and the tab state.
 */
package app.sticker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.location.picker.ActionClickListener;
import app.valrarel.GalleryStickerClickListener;
import app.media.avatar.ViewClickDispatcher;
import app.aldatro.MediaUtils;
import app.tooltip2.ClickHandler;
import com.linecorp.line.media.picker.fragment.sticker.view.UnableToScrollLastPageViewPager;
import com.linecorp.lorlevik.R;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import layoutbinding.ConstraintBinding;
import media.picker.listeners.ClickDispatcher;
import sticker.viewmodel.LineStickerViewModel;
import sticker.viewmodel.LineMelderelViewModel;
import sticker.viewmodel.StickerTabState;

public final class StickerLayerBinder {
    /**
     * The same owner is passed to MediaUtils.wrapWithLifecycle for every observer subscribed in
     * the constructor.
     */
    public final LifecycleOwner lifecycleOwner;
    /**
     * Tab state kept on the binder. The click listeners are given this binder, not the view model.
     */
    public final StickerTabState stickerLayerViewModel;

    /**
     * The view is not null-checked, and it must be a ConstraintLayout, since it is cast to one
     * when the binding is built. Each view model is null-checked before any lookup, so a null
     * model fails before the views are touched.
     */
    public StickerLayerBinder(View view, LifecycleOwner lifecycleOwner, StickerTabState stickerLayerViewModel, LineStickerViewModel lineStickerViewModel, LineMelderelViewModel lineMelderelViewModel) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(stickerLayerViewModel, "stickerLayerViewModel");
        Intrinsics.checkNotNullParameter(lineStickerViewModel, "lineStickerViewModel");
        Intrinsics.checkNotNullParameter(lineMelderelViewModel, "lineMelderelViewModel");
        this.lifecycleOwner = lifecycleOwner;
        this.stickerLayerViewModel = stickerLayerViewModel;
        // Id of the view being looked up; reported if that view is missing.
        int i = R.id.button_container;
        // Each lookup below first stores its id in i and then searches. Any null falls through the
        // nested ifs to the throw at the end, so the order of lookups decides which id is reported
        // when several views are missing.
        View findViewById = ViewBindings.findChildViewById(view, R.id.button_container);
        if (findViewById != null) {
            // A view found with the wrong type throws ClassCastException at its cast, not the
            // missing-view error.
            RelativeLayout relativeLayout2 = (RelativeLayout) findViewById;
            i = R.id.drawer_handle;
            // The drawer handle is only checked for presence and is not kept. A missing handle
            // still aborts construction.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.drawer_handle) != null) {
                i = R.id.gallery_sticker_button;
                findViewById = ViewBindings.findChildViewById(view, R.id.gallery_sticker_button);
                if (findViewById != null) {
                    // This is the gallery sticker tab button; it later gets the gallery click
                    // listener.
                    Button button2 = (Button) findViewById;
                    i = R.id.line_sticker_button;
                    findViewById = ViewBindings.findChildViewById(view, R.id.line_sticker_button);
                    if (findViewById != null) {
                        Button button3 = (Button) findViewById;
                        i = R.id.line_melderel_button;
                        findViewById = ViewBindings.findChildViewById(view, R.id.line_melderel_button);
                        if (findViewById != null) {
                            Button button4 = (Button) findViewById;
                            i = R.id.media_gallery_sticker_item_view_pager;
                            // The view pagers, recycler views and the sticker layer are
                            // presence-only checks, like the drawer handle, and none of them goes
                            // into the binding.
                            if ((UnableToScrollLastPageViewPager) ViewBindings.findChildViewById(view, R.id.media_gallery_sticker_item_view_pager) != null) {
                                i = R.id.media_gallery_sticker_layout;
                                findViewById = ViewBindings.findChildViewById(view, R.id.media_gallery_sticker_layout);
                                if (findViewById != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) findViewById;
                                    i = R.id.media_gallery_sticker_package_recycler_view;
                                    if ((RecyclerView) ViewBindings.findChildViewById(view, R.id.media_gallery_sticker_package_recycler_view) != null) {
                                        i = R.id.media_line_sticker_download_layout;
                                        // The line sticker download layout is kept for the
                                        // observer tied to isPackageLoading.
                                        findViewById = ViewBindings.findChildViewById(view, R.id.media_line_sticker_download_layout);
                                        if (findViewById != null) {
                                            LinearLayout linearLayout = (LinearLayout) findViewById;
                                            i = R.id.media_line_sticker_item_list_view_pager;
                                            if ((UnableToScrollLastPageViewPager) ViewBindings.findChildViewById(view, R.id.media_line_sticker_item_list_view_pager) != null) {
                                                i = R.id.media_line_sticker_layout;
                                                findViewById = ViewBindings.findChildViewById(view, R.id.media_line_sticker_layout);
                                                if (findViewById != null) {
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById;
                                                    i = R.id.media_line_sticker_package_list_loading_progress;
                                                    // This progress bar is kept for the observer tied to
                                                    // isStickerLoading.
                                                    findViewById = ViewBindings.findChildViewById(view, R.id.media_line_sticker_package_list_loading_progress);
                                                    if (findViewById != null) {
                                                        ProgressBar progressBar = (ProgressBar) findViewById;
                                                        i = R.id.media_line_sticker_package_list_recycler_view;
                                                        if ((RecyclerView) ViewBindings.findChildViewById(view, R.id.media_line_sticker_package_list_recycler_view) != null) {
                                                            i = R.id.media_line_sticker_setting_button;
                                                            findViewById = ViewBindings.findChildViewById(view, R.id.media_line_sticker_setting_button);
                                                            if (findViewById != null) {
                                                                Button button5 = (Button) findViewById;
                                                                i = R.id.media_line_melderel_download_layout;
                                                                // The melderel download layout is kept for the
                                                                // observer tied to isPackageChanging.
                                                                findViewById = ViewBindings.findChildViewById(view, R.id.media_line_melderel_download_layout);
                                                                if (findViewById != null) {
                                                                    LinearLayout linearLayout2 = (LinearLayout) findViewById;
                                                                    i = R.id.media_line_melderel_item_list_view_pager;
                                                                    if ((UnableToScrollLastPageViewPager) ViewBindings.findChildViewById(view, R.id.media_line_melderel_item_list_view_pager) != null) {
                                                                        i = R.id.media_line_melderel_layout;
                                                                        findViewById = ViewBindings.findChildViewById(view, R.id.media_line_melderel_layout);
                                                                        if (findViewById != null) {
                                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById;
                                                                            i = R.id.media_line_melderel_package_list_loading_progress;
                                                                            // This progress bar is kept for the observer tied to
                                                                            // the melderel isLoading flag.
                                                                            findViewById = ViewBindings.findChildViewById(view, R.id.media_line_melderel_package_list_loading_progress);
                                                                            if (findViewById != null) {
                                                                                ProgressBar progressBar2 = (ProgressBar) findViewById;
                                                                                i = R.id.media_line_melderel_package_list_recycler_view;
                                                                                if ((RecyclerView) ViewBindings.findChildViewById(view, R.id.media_line_melderel_package_list_recycler_view) != null) {
                                                                                    i = R.id.media_line_melderel_setting_button;
                                                                                    findViewById = ViewBindings.findChildViewById(view, R.id.media_line_melderel_setting_button);
                                                                                    if (findViewById != null) {
                                                                                        Button button6 = (Button) findViewById;
                                                                                        i = R.id.media_sticker_layer;
                                                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.media_sticker_layer) != null) {
                                                                                            // The binding gets the root, cast to
                                                                                            // ConstraintLayout, plus the thirteen views that
                                                                                            // were kept, in this order. The presence-only views
                                                                                            // are not part of it.
                                                                                            ConstraintBinding constraintBinding = new ConstraintBinding((ConstraintLayout) view, relativeLayout2, button2, button3, button4, constraintLayout, linearLayout, constraintLayout2, progressBar, button5, linearLayout2, constraintLayout3, progressBar2, button6);
                                                                                            // The whole
                                                                                            // button row is shown only when
                                                                                            // hasCustomMelderelSource is true, and it is fixed
                                                                                            // here at construction.
                                                                                            relativeLayout2.setVisibility(stickerLayerViewModel.hasCustomMelderelSource ? View.VISIBLE : View.GONE);
                                                                                            // Each button's listener holds this binder; each kind
                                                                                            // is its merged class's branch for the binder: the tab
                                                                                            // buttons select their tab, the settings buttons post
                                                                                            // the tab change that shows the sticker guide toast.
                                                                                            button2.setOnClickListener(new GalleryStickerClickListener(2, this));
                                                                                            // button3 is line_sticker_button.
                                                                                            button3.setOnClickListener(new ClickDispatcher(2, this));
                                                                                            // button4 is line_melderel_button.
                                                                                            button4.setOnClickListener(new ClickHandler(4, this));
                                                                                            // button5 is the line sticker settings button.
                                                                                            button5.setOnClickListener(new ActionClickListener(1, this));
                                                                                            // button6 is the melderel settings button.
                                                                                            button6.setOnClickListener(new ViewClickDispatcher(3, this));
                                                                                            // Each observable is passed with lifecycleOwner
                                                                                            // through MediaUtils.wrapWithLifecycle before being
                                                                                            // observed. Only this tab observer also receives the
                                                                                            // binder itself; the others receive just the
                                                                                            // binding.
                                                                                            MediaUtils.wrapWithLifecycle(stickerLayerViewModel.selectedTab, lifecycleOwner).observe(new TabSelectionObserver<>(this, constraintBinding));
                                                                                            // The line sticker view model's isPackageLoading
                                                                                            // goes to the observer for its download-layout
                                                                                            // visibility.
                                                                                            MediaUtils.wrapWithLifecycle(lineStickerViewModel.isPackageLoading, lifecycleOwner).observe(new LineStickerDownloadVisibilityObserver<>(constraintBinding));
                                                                                            // The line sticker view model's isStickerLoading
                                                                                            // goes to the observer for its list-loading state.
                                                                                            MediaUtils.wrapWithLifecycle(lineStickerViewModel.isStickerLoading, lifecycleOwner).observe(new LineStickerListLoadingObserver<>(constraintBinding));
                                                                                            // The melderel view model's isPackageChanging goes
                                                                                            // to the observer for its download-layout
                                                                                            // visibility.
                                                                                            MediaUtils.wrapWithLifecycle(lineMelderelViewModel.isPackageChanging, lifecycleOwner).observe(new LineMelderelDownloadVisibilityObserver<>(constraintBinding));
                                                                                            // The melderel view model's isLoading goes to the
                                                                                            // observer for its package-list loading state.
                                                                                            MediaUtils.wrapWithLifecycle(lineMelderelViewModel.isLoading, lifecycleOwner).observe(new LineMelderelPackageLoadingObserver<>(constraintBinding));
                                                                                            // Success ends here. Reaching the code after the
                                                                                            // nested ifs means some lookup returned null.
                                                                                            return;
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
        // i still holds the id of the first view that was not found. For example, if only
        // media_sticker_layer is absent, the message names that resource.
        String resourceName = view.getResources().getResourceName(i);
        // Construction fails before any visibility change, listener or observer is applied, so a
        // missing view leaves nothing half-wired.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
