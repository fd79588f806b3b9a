/*
 * Drives the grid picker. `onFragmentCreated` builds the grid fragment and a `MediaChangeWatcher`.
 * Start and resume call `queryItems`, which loads the current bucket's items on the session
 * executor and delivers them on the main thread. They arrive through `ItemListMapper` and
 * `PickerItemConsumer` (both kind 0) at `onItemListLoaded2`, which updates the grid, folder list
 * and header. Resume starts the watcher, stop halts it, and `release` frees both item lists and
 * drops the watcher.
 */
package media.picker.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.diagnostics.Logger2;
import app.editor.params.EditorEvent;
import app.events.StreamSession;
import app.gallery.folder.GalleryBucketMenuFragment;
import app.gallery.folder.InvalidItemRemover;
import app.gallery.folder.MediaChangeWatcher;
import app.gallery.folder.MediaFolderView;
import app.gallery.folder.MediaGridAdapter;
import app.gallery.folder.MediaGridFragment;
import app.media.external.MediaExternalDelegate;
import app.media.graphics.ColorSelectListenerImpl;
import app.media.picker.PickerSession;
import app.media4.MediaFragmentHelper;
import app.mediaedit.DetailController;
import app.aldatro.MediaDetailFragment;
import app.aldatro.MediaUtils;
import app.mediapicker.MediaFolderLoader;
import app.ocr.EditorStateCallbackDispatcher;
import app.ocr.AldaTroCallbackPair;
import app.permission.PermissionSet;
import app.plugin.AppSettingsStore;

import color.space.MultiTypeCallback;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.base.item.MediaItemList;
import com.linecorp.line.media.picker.fragment.main.MediaHeaderController;
import com.linecorp.line.media.picker.model.MediaBucket;
import com.linecorp.lorlevik.R;

import facade.PickerItem;

import image.metadata.CursorItemListCallable;
import image.metadata.MediaItemCursorLoader;

import app.media.MediaItemManager;

import java.util.ArrayList;
import java.util.Collection;

import mediapicker.events.ViewIds;

import operators.ResultFunction;

import app.base.TimedSource;

import app.ocr.fragment.OcrFragment;

import reactive.Source;

import schedulers.UiSchedulers;

import sources.SingleObservable;

import app.ui.ToastUtils;

/**
 * Grid-based picker controller. It owns the grid fragment and reloads items when its host starts
 * and on every resume. It holds the current and previous item lists so both can be
 * released.
 */
public abstract class MediaPickerFragmentBase<Facade extends PickerItem> extends DetailController<Facade> implements MediaExternalDelegate.ErrorListener {

	/**
	 * Set in `onFragmentCreated` and cleared by `initViews` and by `onFragmentDetached` when the
	 * grid detaches. Most readers check it for null first.
	 */
	public MediaGridFragment gridFragment;
	/**
	 * Watches media changes for the grid fragment's bucket. Observing starts on resume and stops
	 * on stop, and the field is nulled in `release` so a later resume does not restart it.
	 */
	public MediaChangeWatcher dateFormatController;

	/**
	 * Invoked from `onFragmentPreAttached` only for the grid fragment. The result is registered as
	 * that fragment's holder.
	 */
	public abstract AldaTroCallbackPair createCallbackPair();

	@Override
	public EditorStateCallbackDispatcher newValraRelConfig() {
		// Uses the action configuration for this slot as well.
		return newActionConfig();
	}

	public MediaPickerFragmentBase(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams params, ViewIds pickerEventSink) {
		super(activity, params, pickerEventSink);
	}

	@Override
	public final void onFragmentStarted() {
		super.onFragmentStarted();
		// `super` runs first, then a fresh item query is started each time the host starts.
		queryItems();
	}

	@Override
	public final void onFragmentResumed() {
		super.onFragmentResumed();
		// Items are re-queried on every resume, so changes made while paused show up.
		queryItems();

		MediaChangeWatcher watcher = dateFormatController;
		if (watcher != null) {
			MediaGridFragment watchedFragment = watcher.owner;
			if (watchedFragment != null) {
				// Observation restarts for the bucket currently shown by the fragment the watcher
				// belongs to.
				long bucketId = watchedFragment.bucket.id;
				watcher.startObserving(bucketId);
			}
		}
	}

	@Override
	public final void onFragmentStopped() {
		super.onFragmentStopped();
		MediaChangeWatcher watcher = dateFormatController;
		if (watcher != null) {
			// Paired with `startObserving` in `onFragmentResumed`, so the watcher is active only
			// between resume and stop.
			watcher.stopObserving();
		}
	}

	@Override
	public final void onFragmentPreAttached(Fragment fragment) {
		super.onFragmentPreAttached(fragment);

		// Identity comparison: only the fragment built in `onFragmentCreated` gets a callback
		// pair. Others attach without one.
		if (fragment == gridFragment) {
			AldaTroCallbackPair pair = createCallbackPair();
			registerFragmentHolder(fragment, pair);
		}
	}

	@Override
	public void onFragmentCreated(Bundle savedInstanceState) {
		super.onFragmentCreated(savedInstanceState);
		Logger2.info("MP_LineMediaPicker", "startGridFragment()");

		final PickerSession session = this.pickerSession;
		MediaGridFragment gridFragment = new MediaGridFragment();

		Bundle args = new Bundle();
		{
			// The grid is always created outside just-select mode.
			args.putBoolean("justMediaSelectMode", false);
		}
		gridFragment.setArguments(args);
		this.gridFragment = gridFragment;
		// The watcher is bound to this grid fragment and reports through an `ItemListFunction`
		// owned by this controller.
		dateFormatController = new MediaChangeWatcher(activity, session, gridFragment, new ItemListFunction(this));

		int contentViewId = this.viewIds.firstViewId;
		// The tag is the request's fragment tag plus `_grid`. `initViews` builds the same suffix
		// from `presenter.requestId` when removing the fragment.
		showFragment(contentViewId, gridFragment,
				MediaFragmentHelper.getMediaFragmentTag(session.requestId) + "_grid");
	}

	/**
	 * Undoes all edits and closes the detail view. If the edit option is on, it clears the
	 * selection and resets every edited item's edit state. It then refreshes the grid and folder
	 * adapters, scrolls the grid to the detail view's current item if that item is off-screen, and
	 * calls `finishDetailFragment2`.
	 */
	public final void discardEditsAndCloseDetail() {
		PickerSession session = this.pickerSession;
		if (session.requestParams.isEnabledEditOption) {
			MediaItemManager itemManager = session.repository;
			Logger2.info("MP_ItemManager", "clear()");
			itemManager.clearSelectedItems2();
			Logger2.info("MP_ItemManager", "clearEditedItems()");
			ArrayList<PickerMediaItem> editedItems = new ArrayList<>();
			Collection<PickerMediaItem> values = itemManager.editedItems.values();
			// Loops over a copy of editedItems, so the loop is unaffected if applyEditChanges2
			// changes the map.
			editedItems.addAll(values);
			for (PickerMediaItem item : editedItems) {
				Logger2.info("MP_ItemManager", "clearEditedData()");
				item.editedFileUri = null;
				item.isEdited = false;
				item.isRotated = false;
				item.mediaCropData = null;
				item.isFiltered = false;
				item.decorationList = null;
				// The revision is incremented rather than reset, so the item's revision differs
				// from its value before the reset.
				item.editRevision++;
				item.isDecoded = false;
				item.doodleEditData = null;
				item.videoEditData = null;
				item.isEdited2 = false;
				// Each reset item is pushed back through the manager with the flag `true` before
				// the edited map is cleared below.
				itemManager.applyEditChanges2(item, true);
			}
			// The edited items are cleared only after every one has been reset and updated.
			itemManager.editedItems.clear();
		}
		MediaGridFragment mediaGridFragment = gridFragment;
		// Both adapters are notified so the cleared edit markers disappear from the grid and from
		// the folder list.
		mediaGridFragment.contentsAdapter.notifyDataSetChanged();
		mediaGridFragment.folderView.folderAdapter.notifyDataSetChanged();
		MediaDetailFragment detailFragment = this.detailFragment;
		// Stays -1 unless the detail view holds a non-empty list, which skips the scroll.
		int position = -1;
		if (detailFragment != null) {
			MediaItemList mediaItems = detailFragment.mediaItems;
			if (mediaItems != null && mediaItems.size() > 0) {
				position = detailFragment.currentPosition;
			}
		}
		if (position >= 0) {
			MediaGridFragment grid = gridFragment;
			int firstVisible = grid.layoutManager.findFirstVisibleItemPosition();
			int lastVisible = grid.layoutManager.findLastVisibleItemPosition();
			// grid positions are shifted by one when the adapter shows its leading extra item
			int adapterPosition = (grid.contentsAdapter.hasCameraItem ? 1 : 0) + position;
			if (adapterPosition < firstVisible || adapterPosition > lastVisible) {
				scrollToItem(position);
			}
		}
		// This also releases `allItems` through the override below.
		finishDetailFragment2();
	}

	/**
	 * Starts an asynchronous load of the current bucket's items. It uses `Long.MIN_VALUE` as the
	 * bucket id when there is no grid fragment or no bucket yet, the same value
	 * `onItemListLoaded2` uses for the camera-item bucket. The callable runs on the session
	 * executor, and the result is mapped and consumed on the main thread. Only a success consumer
	 * is attached.
	 */
	@SuppressLint("CheckResult")
	public final void queryItems() {
		MediaItemCursorLoader mediaItemCursorLoader = toolbarController;
		long selectedBucketId = Long.MIN_VALUE;

		MediaGridFragment mediaGridFragment = gridFragment;
		if (mediaGridFragment != null) {
			MediaBucket mediaBucket = mediaGridFragment.bucket;
			if (mediaBucket != null) {
				selectedBucketId = mediaBucket.id;
			}
		}

		MediaPickerHelper.MediaPickerParams pickerParams = this.pickerParams;
		CursorItemListCallable callable = new CursorItemListCallable(
				mediaItemCursorLoader,
				pickerParams.isEnabledStoryOption,
				pickerParams.isEnabledVideoOption,
				selectedBucketId);
		Source itemListObservable = new SingleObservable<>(callable)
				.subscribeOn(pickerSession.executor)
				.observeOn(UiSchedulers.mainThread());

		ResultFunction itemListMapper = new ItemListMapper(this, 0);
		Source mappedObservable = itemListObservable.map(itemListMapper);

		// `PickerItemConsumer` with kind 0 hands the mapped list to `onItemListLoaded2`.
		PickerItemConsumer pickerConsumer = new PickerItemConsumer(this, 0);
		mappedObservable.subscribeSuccess(pickerConsumer);
	}


	@Override
	public final void initViews() {
		super.initViews();
		Logger2.info("MP_LineMediaPicker", "finishGridFragment()");
		// Removes the grid fragment by its `_grid` tag and drops the reference, so later null
		// checks skip grid work.
		String tag = MediaFragmentHelper.getMediaFragmentTag(presenter.requestId) + "_grid";
		removeFragment(tag);
		gridFragment = null;
	}


	@Override
	public void onFragmentDetached(Fragment fragment) {
		super.onFragmentDetached(fragment);
		// Stops and forgets the stream session registered for any detaching fragment, not just the
		// grid.
		StreamSession remove = fragmentHolders.remove(fragment);
		if (remove != null) {
			remove.stop();
		}
		if (fragment == gridFragment) {
			gridFragment = null;
		}
	}

	@Override
	public void finishDetailFragment2() {
		super.finishDetailFragment2();
		// Releases the older of the two held lists after the detail view closes. The field keeps
		// its reference.
		MediaItemList itemList = this.allItems;
		if (itemList != null) {
			itemList.release();
		}
	}

	public void scrollToItem(int position) {
		MediaGridFragment mediaGridFragment = this.gridFragment;
		// Plain scroll without an offset. `SingleEditPickerFragment` overrides this to use offset
		// 0 in its single-edit mode.
		mediaGridFragment.layoutManager.scrollToPosition(position);
	}

	public final void showPickerError(RuntimeException e) {
		final AppCompatActivity activity = this.activity;
		// Shows the toast and logs only while the activity is still usable. Otherwise the error is
		// dropped silently.
		if (!MediaFragmentHelper.isActivityUnavailable(activity)) {
			ToastUtils.show(activity, R.string.e_unknown);
			Logger2.error("MP_LineMediaPicker", "Failed to interact with external picker.", e);
		}
	}


	@Override
	public final String[] getPermissions(boolean isImage) {
		// Image requests always get the media permission set. Other requests get the read-only
		// storage set under scoped storage, or the full storage set otherwise.
		if (isImage) {
			return PermissionSet.MEDIA_PERMISSIONS;
		}
		if (MediaUtils.isScopedStorageActive()) {
			return PermissionSet.READ_STORAGE_PERMISSIONS;
		}

		return PermissionSet.STORAGE_PERMISSIONS;
	}

	public void onItemListLoaded2(MediaItemList itemList) {
		Logger2.info("MP_LineMediaPicker", "onItemListLoaded() itemList size:" + itemList.size());
		// The previous current list moves to allItems and the new list becomes current. Two lists
		// stay alive until released; the list allItems held before is released here unless the
		// detail view still shows it.
		MediaItemList replacedItems = this.allItems;
		if (replacedItems != null && (detailFragment == null || detailFragment.mediaItems != replacedItems)) {
			replacedItems.release();
		}
		this.allItems = this.itemList;
		this.itemList = itemList;
		MediaGridFragment mediaGridFragment = this.gridFragment;

		// With no grid fragment the list is stored but no UI is touched.
		if (mediaGridFragment != null) {
			View progressBar = mediaGridFragment.progressBar;
			progressBar.setVisibility(View.GONE);

			// `setupFolderView` is tried only when the folder view is missing. If it returns
			// false, the rest of the UI update is skipped.
			if (mediaGridFragment.folderView != null || mediaGridFragment.setupFolderView()) {
				MediaFolderView folderView = mediaGridFragment.folderView;
				View rootView = folderView.root;
				AppCompatActivity hostActivity = (AppCompatActivity) rootView.getContext();
				MediaPickerHelper.MediaPickerParams folderParams = folderView.folderSource.requestParams;

				MediaFolderView.LoadCompleteListener selectionListener = null;
				int visibility = rootView.getVisibility();
				// A completion listener is attached only when the folder root is visible, so a
				// hidden folder list loads without one.
				if (visibility == View.VISIBLE)
					selectionListener = folderView.new LoadCompleteListener();

				MediaFolderLoader loder = folderView.folderSelector;
				// A new folder load task replaces whatever task `loadTask` held, and runs on the
				// executor from the app settings store.
				loder.loadTask = loder.new LoadMediaFolderTask(hostActivity, folderParams, selectionListener);
				AppSettingsStore store = MediaUtils.getOrCreate(hostActivity, AppSettingsStore.KEY);
				loder.loadTask.executeOnExecutor(store.getExecutor(), new Void[0]);

				new InvalidItemRemover(mediaGridFragment.getContext(), mediaGridFragment.presenter);

				// Empty list: shows the error view and hides the grid, removes the header arrow
				// and title click, and shows the camera launch text only in single-pick mode.
				if (itemList.size() == 0) {
					mediaGridFragment.errorView.setVisibility(View.VISIBLE);

					MediaHeaderController mediaHeaderController = mediaGridFragment.headerPresenter;
					mediaHeaderController.arrowView.setVisibility(View.GONE);
					mediaHeaderController.titleContainer.setOnClickListener(null);

					mediaGridFragment.contentRecyclerView.setVisibility(View.GONE);

					boolean isEnabledMultiPick = mediaGridFragment.presenter.requestParams.isEnabledMultiPick;
					if (!isEnabledMultiPick) {
						mediaGridFragment.cameraLaunchText.setVisibility(View.VISIBLE);
					} else {
						mediaGridFragment.cameraLaunchText.setVisibility(View.GONE);
					}
					long bucketId = Long.MIN_VALUE;

					long bucketDbId = mediaGridFragment.bucket.id;
					// Example: an empty result for bucket 42 sets `ready` and posts a
					// `GRID_CLICK_BUCKET` event for bucket `Long.MIN_VALUE` with count 0. An empty
					// result that is already in that bucket posts nothing.
					if (bucketDbId != bucketId) {
						mediaGridFragment.ready = true;
						MediaBucket message = new MediaBucket(bucketId, 0, mediaGridFragment.getHeaderTitle());
						mediaGridFragment.disposables.post(EditorEvent.Type.GRID_CLICK_BUCKET, message);
					}
				} else {
					mediaGridFragment.errorView.setVisibility(View.GONE);
					mediaGridFragment.contentRecyclerView.setVisibility(View.VISIBLE);
					// The adapter shows its leading camera item only for single pick in the
					// `Long.MIN_VALUE` bucket. `discardEditsAndCloseDetail` shifts positions by
					// one for this item.
					boolean hasCameraItem = !mediaGridFragment.presenter.requestParams.isEnabledMultiPick
							&& mediaGridFragment.bucket.id == Long.MIN_VALUE;
					MediaGridAdapter contentsAdapter = mediaGridFragment.contentsAdapter;
					contentsAdapter.mediaItems = itemList;
					contentsAdapter.hasCameraItem = hasCameraItem;
					contentsAdapter.notifyDataSetChanged();
					GalleryBucketMenuFragment headerPresenter = mediaGridFragment.headerPresenter;
					boolean justSelectMode = mediaGridFragment.justMediaSelect;
					// In just-select mode the header arrow is hidden and the title is not
					// clickable. Otherwise the header presenter handles title clicks.
					headerPresenter.arrowView.setVisibility(!justSelectMode ? View.VISIBLE : View.GONE);
					headerPresenter.titleContainer.setOnClickListener(!justSelectMode ? headerPresenter : null);
					// The `ready` flag set by the empty-bucket branch triggers one relayout. It is
					// cleared only when the view exists, so a missing view leaves it set for the
					// next load.
					if (mediaGridFragment.ready) {
						View contentView = mediaGridFragment.getView();
						if (contentView != null) {
							mediaGridFragment.ready = false;
							contentView.requestLayout();
						}
					}
				}
			}
		}
	}

	@Override
	@SuppressLint("CheckResult")
	public final boolean isReady() {
		OcrFragment activeFragment = this.ocrFragment;
		if (activeFragment != null && activeFragment.isActive()) {
			return true;
		}
		TimedSource timedSource = this.filterFragment;
		if (timedSource != null && timedSource.isActive()) {
			return true;
		}
		if (super.isReady()) {
			return true;
		}
		MediaDetailFragment detailFragment = this.detailFragment;
		if (detailFragment != null) {
			if (detailFragment.showAvatarIntroIfNeeded()) {
				return true;
			}

			// Whenever a detail fragment exists and no avatar intro is shown, this branch returns
			// true. It emits an empty list through `ItemListFunction` to success callback 20 and
			// error callback 11 without keeping the subscription.
			Source emptyItems = Source.just(new ArrayList<>());
			ItemListFunction mapper = new ItemListFunction(this);
			emptyItems = emptyItems.map(mapper);
			MultiTypeCallback successCallback = new MultiTypeCallback(20, this);
			ColorSelectListenerImpl errorCallback = new ColorSelectListenerImpl(11, this);
			emptyItems.subscribe(successCallback, errorCallback);
			return true;
		}
		MediaGridFragment mediaGridFragment = this.gridFragment;
		if (mediaGridFragment != null && mediaGridFragment.headerPresenter.closeSubmenu()) {
			return true;
		}
		MediaGridFragment currentGridFragment = this.gridFragment;
		PickerSession localSession = this.pickerSession;
		// With a grid present and the back-button option on, an empty item list is reported to the
		// progress listener.
		if (currentGridFragment != null && localSession.requestParams.isEnabledBackButton) {
			localSession.progressListener.onItemsLoaded(new ArrayList<>());
			return true;
		}
		// Only reached when none of the earlier cases applied. A non-empty selection is cleared
		// and the call reports true.
		if (localSession.requestParams.isEnabledOriginalOption && !localSession.repository.selectedItems.isEmpty()) {
			if (localSession.requestParams.isEnabledOriginalOption) {
				MediaItemManager itemManager = localSession.repository;
				if (!itemManager.selectedItems.isEmpty()) {
					itemManager.clearSelectedItems2();
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public final void release() {
		// Releases both the current and previous lists. Nulling the watcher after stopping it
		// keeps `onFragmentResumed` from restarting it.
		super.release();

		MediaItemList currentItems = this.itemList;
		if (currentItems != null) {
			currentItems.release();
		}
		MediaItemList previousItems = this.allItems;
		if (previousItems != null) {
			previousItems.release();
		}
		MediaChangeWatcher watcher = this.dateFormatController;
		if (watcher != null) {
			watcher.stopObserving();
			this.dateFormatController = null;
		}
	}

	@Override
	public final void handleActivityBackPress() {
		// Routes the back press through the activity's dispatcher, so registered callbacks see it.
		activity.getOnBackPressedDispatcher().onBackPressed();
	}


	@Override
	public final int getResultCode() {
		// A non-zero code from `super` wins. Otherwise the result is 0 when an added OCR fragment
		// has completed, 1 when the grid fragment is added, and 0 in every other case.
		int result = super.getResultCode();
		if (result != 0) {
			return result;
		}

		OcrFragment activeFragment = this.ocrFragment;
		int fallback = 0;
		if (activeFragment != null && activeFragment.isAdded() && this.ocrFragment.isCompleted()) {
			return 0;
		}
		Fragment grid = this.gridFragment;
		return grid != null && grid.isAdded() ? 1 : fallback;
	}
}
