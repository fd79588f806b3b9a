/*
 * Acts as the concrete grid picker controller. It supplies a new editor configuration object for
 * each kind of editor the base class asks for, and each one wraps this controller. It also creates
 * a single `SelectionHelper` on first need and shares it between `onFragmentActivityCreated` and
 * `createFacade`. The constructor registers this controller as the error listener of the session's
 * external delegate.
 */
package media.picker.fragment;

import app.media.picker.PickerSession;
import app.ocr.DetailAldaTroListener;
import app.ocr.AldaTroArgsHolder;
import app.ocr.AldaTroCallbackPair;
import app.ocr.AldaTroEventForwarder;
import app.ocr.AldaTroHostFragment;
import app.ocr.AldaTroLifecycleListener;
import app.ocr.AldaTroRelay;
import app.ocr.AldaTroStickerListener;
import app.ocr.AldaTroViewHolder;
import app.ocr.OcrActionHandler;
import app.ocr.StickerActionHandler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.gallery.MediaPickerCallbacks;
import app.gallery.MediaPickerListener;

import com.linecorp.line.media.picker.MediaPickerHelper;

import app.camera.editor.EditorHost;

import facade.PickerItem;
import facade.SelectionHelper;

import mediapicker.events.ViewIds;

public class GridPickerFragment extends MediaPickerFragmentBase {

	/**
	 * Created lazily by `onFragmentActivityCreated` or `createFacade`, whichever runs first. Later
	 * calls reuse it, so both paths see the same helper.
	 */
	public SelectionHelper selectionHelper;

	public GridPickerFragment(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams params, ViewIds pickerEventSink) {
		super(activity, params, pickerEventSink);
		// The base class implements `MediaExternalDelegate.ErrorListener`, so errors from the
		// external delegate reach this controller.
		this.pickerSession.externalDelegate.errorListener = this;
	}


	@Override
	public final void onFragmentActivityCreated(Fragment fragment) {
		final PickerSession session = this.pickerSession;
		MediaPickerCallbacks callbacks = session.progressListener;

		// Acts only when the session's `progressListener` is a `MediaPickerListener` and the
		// fragment is an `EditorHost`. It ensures the helper exists and then calls `onDestroy` on
		// that listener. Any other combination does nothing.
		if ((callbacks instanceof MediaPickerListener) && (fragment instanceof EditorHost)) {
			MediaPickerListener pickerListener = (MediaPickerListener) callbacks;
			if (selectionHelper == null) {
				selectionHelper = new SelectionHelper(session, this, this.eventSink);
			}
			pickerListener.onDestroy();
		}
	}

	@Override
	public final AldaTroLifecycleListener newAvatarConfig() {
		// Each `new...Config` factory returns a fresh object bound to this controller on every
		// call. Nothing is cached.
		return new AldaTroLifecycleListener(this);
	}

	@Override
	public final AldaTroRelay newCropConfig() {
		return new AldaTroRelay(this);
	}

	@Override
	public final DetailAldaTroListener newDetailConfig() {
		return new DetailAldaTroListener(this);
	}

	@Override
	public final AldaTroHostFragment newDoodleConfig() {
		return new AldaTroHostFragment(this);
	}

	@Override
	public final AldaTroViewHolder newFilterConfig() {
		return new AldaTroViewHolder(this);
	}

	@Override
	public final AldaTroEventForwarder newLocationSearchConfig() {
		return new AldaTroEventForwarder(this);
	}

	@Override
	public final OcrActionHandler newOcrConfig() {
		return new OcrActionHandler(this);
	}

	@Override
	public final StickerActionHandler newStickerConfig() {
		return new StickerActionHandler(this);
	}

	@Override
	public final AldaTroStickerListener newTextConfig() {
		return new AldaTroStickerListener(this);
	}

	@Override
	public final AldaTroArgsHolder newTrimConfig() {
		return new AldaTroArgsHolder(this);
	}

	@Override
	public final AldaTroCallbackPair createCallbackPair() {
		// Called by the base class only when the grid fragment is about to attach, so each grid
		// attach gets its own pair.
		return new AldaTroCallbackPair(pickerSession, this);
	}

	@Override
	public final PickerItem createFacade() {
		// Same null check as in `onFragmentActivityCreated`, so the facade is always the shared
		// helper instance.
		if (selectionHelper == null) {
			selectionHelper = new SelectionHelper(pickerSession, this, this.eventSink);
		}
		return selectionHelper;
	}
}
