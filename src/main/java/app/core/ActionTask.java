/*
 * Packs many small deferred actions into one Runnable. The constructor stores a kind code and a
 * target object, and run() switches on the kind, casts the target to the type that branch expects,
 * and acts on it. The actions include closing a dialog or a toolbar action view, recomputing a
 * Room-backed live value, reporting to analytics, stamping an app-start trace, saving editor
 * decorations, applying a finished crop, submitting a location search, scrolling a colour strip
 * and updating an equalizer image. Kind 2, and any other kind not listed, falls to the equalizer
 * branch. A target whose type does not match the branch's cast makes run() throw
 * ClassCastException.
 */
package app.core;

import kotlin.Unit;
import android.animation.Animator;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.linecorp.andromeda.Connection;
import com.linecorp.andromeda.b_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;
import com.linecorp.line.media.picker.fragment.crop.CropImageView;
import com.linecorp.line.media.picker.fragment.crop.MediaCropView;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import app.media.graphics.SwitchAdapter;
import app.media.editor.BaseDecorationController;
import app.media.editor.FitRectPair;
import app.media.editor.EditorController;
import app.media.editor.TransformAnimatorFactory;
import app.media.MediaItemManager;
import app.camera.editor.CameraMediaButtons;
import app.editor.params.EditorEvent;
import app.location.picker.LocationSearchController;
import app.story.edit.EffectTextEditorView;
import app.call.ui.EqualizerAnimator;
import app.call.ui.EqualizerImageUpdater;
import mediapicker.events.PickerDialog;
import task.CropResetTask;

import androidx.activity.ComponentDialog;
import app.perf.TraceEntry;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

public final class ActionTask implements Runnable {
	/**
	 * Chooses the branch run() takes; it is final, so one task always performs the same action.
	 */
	public final int kind;
	/**
	 * The object the chosen branch acts on; its runtime type must match the cast in that branch.
	 */
	public final Object target;

	public ActionTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {

		switch (kind) {
			// Kind 0 hands a back press to the dialog.
			case 0 -> ((ComponentDialog) target).onBackPressed();
			case 1 -> {
				Toolbar toolbar = ((Toolbar) target);
				// Kind 1 collapses any expanded action view on the toolbar.
				toolbar.collapseActionView();
			}
			case 3 -> {
				android.support.v4.media.a_2.c(target);
				Intrinsics.checkNotNullParameter(null, "this$0");
				throw null;
			}
			case 4 -> {
				androidx.room.MultiInstanceInvalidationClient client = (androidx.room.MultiInstanceInvalidationClient) target;
				Intrinsics.checkNotNullParameter(client, "this$0");

				try {
					if (false) {
						throw (RemoteException) null;
					}
					client.getClass();
				} catch (RemoteException e) {
					Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
				}
			}
			case 5 -> {
				Intrinsics.checkNotNullParameter((androidx.room.QueryInterceptorDatabase) target, "this$0");
				throw null;
			}
			case 6 -> {
				a5.v_2 liveData = (a5.v_2) target;
				int ignored = a5.v_2.v;
				Intrinsics.checkNotNullParameter(liveData, "this$0");
				// The observer is registered only on the first run: s flips from false to true
				// once, so later runs skip adding it again. It is added as a weak observer of the
				// database's invalidation tracker.
				if (liveData.s.compareAndSet(false, true)) {
					androidx.room.InvalidationTracker tracker = liveData.l.getInvalidationTracker();
					androidx.room.InvalidationTracker.Observer observer = liveData.p;
					tracker.getClass();
					Intrinsics.checkNotNullParameter(observer, "observer");
					tracker.addWeakObserver(observer);
				}

				// The outer loop starts another full pass whenever the value was invalidated again
				// while the previous pass was computing.
				while (true) {
					AtomicBoolean computing = liveData.r;

					// r keeps computing to one thread at a time. If another pass already holds it,
					// this run returns and leaves the work to that pass.
					if (!computing.compareAndSet(false, true)) {
						return;
					}

					int computed = 0;
					Object value = null;

					while (true) {
						AtomicBoolean invalid = liveData.q;
						try {
							// Each successful swap of q from true to false uses up one pending
							// invalidation and calls o. The inner loop repeats until no
							// invalidation is left, so three invalidations in a row still publish
							// just one value.
							if (invalid.compareAndSet(true, false)) {
								try {
									value = liveData.o.call();
									computed = 1;
									continue;
								} catch (Exception exception) {
									// Wrapping the failure in a RuntimeException lets the outer
									// catch see it, so r is reset before the exception leaves
									// run().
									throw new RuntimeException("Exception while computing database live data.", exception);
								}
							}
							if (computed != 0) {
								// A value is published only when at least one compute happened. A
								// pass with no pending invalidation leaves the current value
								// alone.
								liveData.i(value);
							}
						} catch (Throwable throwable) {
							// The computing flag is released on any failure, so a later run can
							// compute again.
							computing.set(false);
							throw throwable;
						}
						computing.set(false);
						// Invalidated again while computing: run another pass.
						if (computed != 0 && invalid.get()) {
							break;
						}
						// Either nothing was computed or no new invalidation arrived, so the task
						// stops.
						return;
					}
				}
			}
			// Kind 7 passes the target to the static c of its own class.
			case 7 -> androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) target);
			case 8 -> {
				e8.v_2 collector = (e8.v_2) target;
				// Kind 8 reports through q0 with code 1028 and the current event time, then
				// releases f.
				com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime = collector.l0();
				collector.q0(eventTime, 1028, new SwitchAdapter(6, eventTime));
				collector.f.release();
			}
			case 9 -> {
				ke.d_2 service = (ke.d_2) target;
				Object ignored = ke.d_2.m;
				service.b(false);
			}
			case 10 -> {
				FirebaseMessaging messaging = (FirebaseMessaging) target;
				if (messaging.f.b()) {
					messaging.g();
				}
			}
			case 11 -> {
				AppStartTrace appStartTrace = (AppStartTrace) target;

				// Kind 11 acts only once. l0 serves as the marker, so a second run finds it set
				// and does nothing.
				if (appStartTrace.l0 == null) {
					appStartTrace.Z.getClass();

					appStartTrace.l0 = new Timer();
					long startTime = appStartTrace.c().X;
					TraceEntry.Builder builder = appStartTrace.b0;
					builder.setStartTime(startTime);
					// The duration runs from the start timer returned by c() to the newly created
					// l0. f then receives the filled builder.
					builder.setDuration(appStartTrace.c().b(appStartTrace.l0));
					appStartTrace.f(builder);
				}
			}
			case 12 -> {
				cf.d_2 owner = (cf.d_2) target;
				cf.c_2 collectors = owner.i0;
				boolean enabled = owner.n0;
				// Kind 12 pushes the same n0 value to both d and e, so the two collectors stay in
				// step.
				collectors.d.a(enabled);
				collectors.e.a(enabled);
			}
			case 13 -> {
				EditorController controller = (EditorController) target;
				Intrinsics.checkNotNullParameter(controller, "this$0");
				MediaItemManager itemManager = controller.mediaContext.repository;
				// Kind 13 gives the repository the result of copyDecorations for the controller's
				// current media item.
				DecorationList decorationList = controller.copyDecorations();
				itemManager.applyDecorationList2(controller.mediaItem, decorationList);
			}
			case 14 -> {
				PickerDialog dialog = (PickerDialog) target;
				Intrinsics.checkNotNullParameter(dialog, "this$0");
				dialog.getClass();
				dialog.getClass();
				throw null;
			}
			case 15 -> {
				CameraMediaButtons buttons = (CameraMediaButtons) target;
				Intrinsics.checkNotNullParameter(buttons, "this$0");
				EditorEvent.Type action = EditorEvent.Type.DETAIL_LONG_CLICK_SEND;
				PickerMediaItem pickerMediaItem = buttons.mediaContext.currentItem;

				// Kind 15 posts the long-click send event for the current item before calling the
				// optional listener. With no listener set, only the event is posted.
				buttons.actionSubject.post(action, pickerMediaItem);
				CameraMediaButtons.ActionListener actionListener = buttons.listener;
				if (actionListener != null) {
					actionListener.onSend();
				}
			}
			case 16 -> {
				CropImageView cropImageView = (CropImageView) target;

				// Kind 16 applies a pending crop only when a listener exists and the pending rect
				// differs from the current one. In every case the pending rect is cleared at the
				// end, so the same rect is never applied twice.
				if (cropImageView.cropListener != null) {
					RectF rectF = cropImageView.pendingCropRect;
					if (rectF != null && !cropImageView.currentCropRect.equals(rectF)) {
						CropImageView.OnCropListener onCropListener = cropImageView.cropListener;
						FitRectPair cropRect = cropImageView.getCropRect();
						MediaCropView.OnMediaImageTransformListener callback = ((MediaCropView) onCropListener).mediaTransformListener;
						if (callback != null) {
							CropEditFragment fragment = (CropEditFragment) callback;
							// Crops with a fixed ratio are not applied through this path.
							if (!fragment.isFixedRatio) {
								Animator animator = fragment.cropAnimator;
								// A running crop animation is ended first, so the transform and
								// render rect captured next hold its end state.
								if (animator != null && animator.isRunning()) {
									fragment.cropAnimator.end();
								}
								// The transform and render rect are captured before cropping, so
								// they can be put back if crop2 rejects the rect.
								MinMax2DTransform transform = fragment.decorationEditor.decorationList.minMaxTransform;
								RenderRect rect = new RenderRect(fragment.decorationEditor.decorationList.renderRect);
								// These are the transforms from before the crop; they become the
								// animation's starting pair.
								Pair pair = fragment.decorationEditor.getCropTransforms(cropRect);
								RectF imageRect = cropRect.imageRect;
								// When crop2 returns false, the captured state is restored under
								// the list's lock and the crop view is reset.
								if (!fragment.decorationEditor.crop2(cropRect)) {
									BaseDecorationController controller = fragment.decorationEditor;
									controller.getClass();
									// Reapply the previous transform and render rect to the base decoration.
									synchronized (controller.decorationList) {
										BaseDecoration decoration = controller.decorationList.baseDecoration;
										if (decoration != null) {
											Drawable drawable = decoration.drawable;
											if (drawable != null) {
												MinMax2DTransform copy = transform != null ? transform.copy() : null;
												DecorationList list = controller.decorationList;
												list.minMaxTransform = copy;
												list.renderRect = new RenderRect(rect);
												// The base decoration is laid out from the
												// drawable's intrinsic size and the view's
												// restricted size, inside the lock, so the transform
												// and the rect change together.
												decoration.layout(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
														controller.decorationView.getRestrictedWidth(), controller.decorationView.getRestrictedHeight(),
														controller.decorationList);
												Unit ignored = Unit.INSTANCE;
											}
										}
									}
									fragment.cropView.resetCropView();
								} else {
									// On success the crop view is rebuilt from the new decoration
									// list before its crop rect is read. That rect is the
									// animation's target view rect.
									fragment.cropView.setDontCheckIsEdited(true);
									fragment.cropView.updateOptionVisibility(fragment.decorationEditor.isPortraitImage());
									fragment.cropView.setDecorationList(fragment.decorationEditor.decorationList);
									fragment.cropView.updateCropBounds();
									fragment.cropView.resetCropView();
									Pair currentPair = fragment.decorationEditor.getTransforms();
									RectF viewRect = fragment.cropView.getCropRect().imageRect;
									// The crop animates from the old transform pair to the current
									// one only when both pairs exist and animateCrop is set; a
									// CropResetTask for the fragment goes with the animator.
									// Otherwise the reset button shows whenever the editor reports
									// changes.
									if (pair != null && currentPair != null && fragment.animateCrop) {
										(fragment.cropAnimator = TransformAnimatorFactory.createAnimator((MinMax2DTransform) pair.first,
												(MinMax2DTransform) pair.second, (MinMax2DTransform) currentPair.first,
												(MinMax2DTransform) currentPair.second, fragment.decorationEditor.decorationList,
												imageRect, viewRect, fragment.cropView,
												new CropResetTask(fragment, 0))).start();
									} else {
										fragment.cropView.setResetButtonVisibility(!fragment.decorationEditor.isUnchanged());
									}
									fragment.decorationEditor.resetView();
									if (fragment.cropRatioType == 2) {
										fragment.ignoreEdit = true;
									} else {
										fragment.ignoreEdit = false;
									}
								}
							}
						}
					}
				}
				cropImageView.pendingCropRect = null;
			}
			case 17 -> {
				LocationSearchController controller = (LocationSearchController) target;
				Intrinsics.checkNotNullParameter(controller, "this$0");
				AppCompatEditText searchEdit = controller.searchEdit;
				// Kind 17: searchEdit is set late, and reading it while unset throws.
				if (searchEdit == null) {
					Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
					throw null;
				}
				CharSequence e = searchEdit.getText();
				CharSequence query;

				if (e != null) {
					// Text shorter than two characters is ignored. For "a", length 1 is below 2,
					// so query is null and run returns; "ab" goes through.
					query = e.length() < 2 ? null : e;
				} else {
					query = null;
				}
				if (query == null) {
					return;
				}
				AppCompatEditText appCompatEditText = controller.searchEdit;
				if (appCompatEditText == null) {
					Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
					throw null;
				}
				// The request flag is cleared and cancelPendingSearch is called before submitting,
				// so this submission is the one that proceeds.
				controller.searchRequested = false;

				controller.cancelPendingSearch();
				LocationSearchController.SearchCallbacks searchCallbacks = controller.callbacks;
				if (searchCallbacks != null) {
					// The text is read again here rather than taken from query, so the submitted
					// string is the field's content at this moment.
					searchCallbacks.onSearchSubmitted(appCompatEditText.getText().toString());
				}
			}
			case 18 -> {
				EffectTextEditorView view = (EffectTextEditorView) target;
				Intrinsics.checkNotNullParameter(view, "this$0");
				float endX = view.colorAdapter.getSelectedItemEndXCoordinate();
				HorizontalScrollView horizontalScrollView = view.colorScrollView;
				int width = horizontalScrollView.getWidth();
				// Kind 18 scrolls only when the selected colour's right edge lies past the visible
				// width. An edge at 500 in a 320-wide view gives overflow 180, and the strip
				// scrolls to x 180. An edge at 300 gives -20 and no scroll. The int cast drops any
				// fraction.
				float overflow = endX - width;
				if (overflow > 0.0F) {
					int scrollX = (int) overflow;

					horizontalScrollView.smoothScrollTo(scrollX, 0);
				}
			}
			// Kind 19 only checks that the target is not null.
			case 19 -> Intrinsics.checkNotNullParameter((AvatarDecoration) target, "this$0");
			default -> {
				EqualizerAnimator equalizerAnimator = (EqualizerAnimator) target;
				b_2 session = equalizerAnimator.viewModel.hubble;
				// The equalizer is active only while the session is connected and the audio level
				// is above 20. A level of exactly 20, or any state other than connected, gives
				// false.
				boolean active = session.getState() != Connection.ConnectionState.CONNECTED
						|| session.getAudioInfo().getLevel() <= 20 ? false : true;

				EqualizerImageUpdater equalizerImageUpdater = new EqualizerImageUpdater(active, equalizerAnimator);

				// The update goes onto the image view's message queue, so it runs on the UI
				// thread.
				equalizerAnimator.equalizerImage.post(equalizerImageUpdater);
			}
		}

	}
}
