/*
 * Handles taps on the picker header. A tap on the title container toggles the folder submenu and
 * logs a tracking event, whether it opens or closes the submenu. Opening rotates the arrow and
 * reveals the grid fragment's folder view in a loading state. It then either shows the folders the
 * loader already holds or starts a background load that reports back through a
 * LoadCompleteListener. It also fades a blind over the picker contents and notifies the
 * presenter's progress listener, while the inherited submenuOpen flag decides which branch the
 * next tap takes.
 */
package app.gallery.folder;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import app.diagnostics.Logger2;
import app.gallery.MediaPickerCallbacks;
import app.events.EventDispatcher;
import app.aldatro.MediaUtils;
import app.mediapicker.MediaFolderLoader;
import app.plugin.AppSettingsStore;

import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.fragment.contents.MediaPickerContentsBlindView;
import com.linecorp.line.media.picker.fragment.main.MediaHeaderController;
import com.linecorp.line.media.picker.fragment.main.ViewEventRelativeLayout;
import com.linecorp.line.media.picker.model.MediaBucket;

import java.util.ArrayList;

public final class GalleryBucketMenuFragment
extends MediaHeaderController {

    public GalleryBucketMenuFragment(
            EventDispatcher host, ViewEventRelativeLayout layout) {
        super(host, layout);
    }

    @Override
    public final void onClick(View view) {
        // The inherited handling runs first for every clicked view, before the title-container
        // check.
        super.onClick(view);

        if(view == titleContainer){
            if(submenuOpen){
                closeSubmenu();
            } else {
                // Without a submenu listener nothing opens, but the tracking event below still
                // fires.
                if(submenuListener != null && !submenuOpen){
                    submenuOpen = true;
                    // The arrow animator is built once, rotating 0 to 180 degrees over 120 ms, and
                    // is reused on later opens.
                    if(openArrowAnimator == null){
                        openArrowAnimator = ObjectAnimator
                                .ofFloat(arrowView, View.ROTATION, 0f, 180f);
                        openArrowAnimator.setDuration(120L);
                        openArrowAnimator.setInterpolator(new DecelerateInterpolator(1f));
                    }
                    openArrowAnimator.start();

                    // The listener must be a MediaGridFragment.FragmentCallback, or this cast
                    // throws ClassCastException.
                    final MediaGridFragment.FragmentCallback callback =
                            (MediaGridFragment.FragmentCallback) submenuListener;
                    Logger2.log("MP_MediaGridFragment", "onSubmenuOpened");
                    final MediaGridFragment fragment = callback.fragment;
                    // setupFolderView is called only when no folder view exists yet. If it returns
                    // false, the folder, blind and listener steps are skipped, but the content
                    // description is still updated.
                    if(fragment.folderView != null || fragment.setupFolderView()){
                        // show the folder list and fill it with the known or freshly loaded folders
                        final MediaFolderView controller = fragment.folderView;
                        final MediaBucket currentBucket = fragment.bucket;
                        final View rootView = controller.root;
                        rootView.setVisibility(View.VISIBLE);
                        final MediaFolderAdapter adapter = controller.folderAdapter;
                        adapter.selectedBucket = currentBucket;
                        // The list is hidden and progress is shown before either branch below
                        // supplies folders.
                        controller.folderList.setVisibility(View.GONE);
                        controller.progressContainer.setVisibility(View.VISIBLE);

                        final AppCompatActivity context = (AppCompatActivity) rootView.getContext();
                        final MediaPickerHelper.MediaPickerParams params = controller.folderSource.requestParams;
                        final MediaFolderView.LoadCompleteListener loadCallback = controller.new LoadCompleteListener();
                        final MediaFolderLoader loader = controller.folderSelector;
                        final ArrayList folders = loader.mediaSets;
                        Logger2.log("LMediaFoldCursorCmd", "getMediaSetList.=" + folders.size());
                        final AsyncTask task = loader.loadTask;
                        // An unfinished earlier load is cancelled even when cached folders are
                        // about to be shown. cancel(false) does not interrupt a running thread,
                        // but it routes that task's result to onCancelled instead of
                        // onPostExecute.
                        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED){
                            loader.loadTask.cancel(false);
                        }
                        // Cached folders are shown at once. Only an empty cache starts a new
                        // LoadMediaFolderTask, which is stored in loadTask so that the next open
                        // can cancel it.
                        if(!folders.isEmpty()){
                            MediaFolderView.showFolders(controller, folders);
                        } else {
                            final MediaFolderLoader.LoadMediaFolderTask loadTask =
                                    loader.new LoadMediaFolderTask(context, params, loadCallback);
                            loader.loadTask = loadTask;
                            // The task runs on the executor supplied by the settings store instead
                            // of AsyncTask's default serial executor.
                            loadTask.executeOnExecutor(
                                    MediaUtils.getOrCreate(context, AppSettingsStore.KEY)
                                            .getExecutor(),
                                    new Void[0]
                            );
                        }

                        // fade in the blind over the picker contents
                        final MediaPickerContentsBlindView blindView = fragment.blindView;
                        // The blinded flag keeps a second open from restarting the fade.
                        if(!blindView.blinded){
                            blindView.blinded = true;
                            // The fade is built once as alpha 0 to 1 over 300 ms, and setFillAfter
                            // keeps the blind opaque after the fade ends.
                            if(blindView.fadeInAnimation == null){
                                blindView.fadeInAnimation = new AlphaAnimation(0f, 1f);
                                blindView.fadeInAnimation.setDuration(300L);
                                blindView.fadeInAnimation.setFillAfter(true);
                                blindView.fadeInAnimation.setInterpolator(new DecelerateInterpolator(1f));
                            }
                            // Any animation still attached to the blind is dropped before it is
                            // made visible and the fade starts.
                            blindView.clearAnimation();
                            blindView.setVisibility(View.VISIBLE);
                            blindView.startAnimation(blindView.fadeInAnimation);
                        }

                        // After the folder view opens, the presenter's progress listener, when
                        // set, receives onSelectionCleared.
                        final MediaPickerCallbacks callbacks = fragment.presenter.progressListener;
                        if(callbacks != null){
                            callbacks.onSelectionCleared();
                        }
                    }
                    // Runs after every open that had a listener, whether or not the folder view
                    // was set up.
                    updateContentDescription();
                }
            }
            // collect tracker
            MediaUtils.getOrCreate(view.getContext(), AppSettingsStore.KEY)
                .trackEvent(
                    "Gallery",
                    "Picker",
                    "allphotos", null, null
                );
        }
    }

}
