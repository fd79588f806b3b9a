/*
 * Dispatches a click by action code to one of three handlers, using a target plus an extra
 * argument captured at construction. Action 1 selects a sticker package by the holder's current
 * adapter position, and 2 selects one by package id. Any other code handles the camera rotate
 * button of a video call. When the call's video source is a CameraDevice, it advances that
 * device's orientation, updates its rotation under the device lock, and reports frame info if a
 * preview is running. It then logs the rotate-button click.
 */
package app.location.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import call.session.CallHoldHandler;

import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.lorlevik.voip.call.OngoingVideoCallFragment;

import analytics2.AnalyticsCategory;
import analytics2.PipStatus;
import com.linecorp.lorlevik.tracking.ClickableView;

import app.camera.impl.CameraDevice;
import app.orientation.Orientation;

import sticker.gallery.StickerPackageAdapter;
import sticker.gallery.StickerPackageAdapter2;

import sticker.model.LineStickerPackage;

import rendavio.VideoSource;

public final class CallActionClickListener implements View.OnClickListener {

    /**
     * There is no case 0; 0, like any code other than 1 and 2, goes to the default camera-rotation
     * branch.
     */
    public final int action;

    public final Object target;

    /**
     * Type depends on the action: a PackageViewHolder for 1, a LineStickerPackage for 2, a
     * CallHoldHandler otherwise.
     */
    public final Object argument;

    /**
     * Takes the target before the action, unlike ActionClickListener, so call sites must keep this
     * argument order.
     */
    public CallActionClickListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraDevice cameraDevice;
        switch (this.action) {
            case 1:
                StickerPackageAdapter adapter = (StickerPackageAdapter) this.target;
                RecyclerView.ViewHolder holder = (StickerPackageAdapter.PackageViewHolder) this.argument;
                int defaultTag = StickerPackageAdapter.PackageViewHolder.DEFAULT_TAG;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // Position is read at click time rather than bind time, so it reflects moves since
                // binding; it is RecyclerView.NO_POSITION (-1) when the holder is not bound, and
                // that value is passed on unchanged.
                int position = holder.getBindingAdapterPosition();
                adapter.viewModel.updateSelectedPackageIndex(position);
                return;
            case 2:
                StickerPackageAdapter2 packageAdapter = (StickerPackageAdapter2) this.target;
                LineStickerPackage stickerPackage = (LineStickerPackage) this.argument;
                int viewType = StickerPackageAdapter2.PackageViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(packageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(stickerPackage, "$stickerPackage");
                packageAdapter.viewModel.setSelectedPackageId(stickerPackage.packageId);
                return;
            default:
                OngoingVideoCallFragment fragment = (OngoingVideoCallFragment) this.target;
                CallHoldHandler newOaCallProvider = (CallHoldHandler) this.argument;
                OngoingVideoCallFragment.Companion companion = OngoingVideoCallFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(newOaCallProvider, "$newOaCallProvider");
                // Rotation applies only to AUDIO_VIDEO calls; for other media types only the log
                // at the end runs.
                if (newOaCallProvider.hubble.n() == MediaType.AUDIO_VIDEO) {
                    VideoSource videoSource = newOaCallProvider.hubble.C();
                    // A source that is not a CameraDevice leaves cameraDevice null, which skips
                    // the rotation.
                    if (videoSource instanceof CameraDevice) {
                        cameraDevice = (CameraDevice) videoSource;
                    } else {
                        cameraDevice = null;
                    }
                    if (cameraDevice != null) {
                        // Advance the camera orientation by a quarter turn and recompute the combined rotation.
                        int current = cameraDevice.lastOrientation.degrees;
                        int next = 1;
                        if (current != 0) {
                            // Maps 0 to 1, 1 to 2, 2 to 3 and anything else to 0, so a stored
                            // value of 3 wraps back to 0.
                            next = current != 1 ? current != 2 ? 0 : 3 : 2;
                        }
                        // Both lastOrientation and rotation are written under the device's lock,
                        // so a reader holding that lock sees them change together.
                        synchronized (cameraDevice.lock) {
                            Orientation[] values = Orientation.ALL;
                            Orientation orientation = cameraDevice.lastOrientation = values[next & 3];
                            Orientation displayOrientation = cameraDevice.orientation;
                            // The sum is masked with 3 to wrap it into 0..3; for example new
                            // orientation 3 plus display 2 gives 5, 5 & 3 = 1, so rotation takes
                            // ALL[1].degrees.
                            cameraDevice.rotation = values[3 & (orientation.degrees + displayOrientation.degrees)].degrees;
                        }
                        // Rotation is reported at once only while the preview runs (its size is known).
                        if (cameraDevice.previewSize != null) {
                            cameraDevice.notifyFrameInfo();
                        }
                    }
                }
                // Logged on every click in this branch, even when no rotation took place.
                fragment.getEventLogSender().logSelectContentByViewType(AnalyticsCategory.VIDEO_CALL, PipStatus.VOIP_VIDEO, ClickableView.CAMERA_ROTATE_BUTTON);
                return;
        }
    }
}
