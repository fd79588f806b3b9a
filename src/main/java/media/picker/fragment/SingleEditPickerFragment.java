/*
 * Opens the picker directly in a detail view for editing one source item over the normal grid.
 * `onFragmentCreated` opens the detail view with an empty list. The next loaded item list then
 * starts a background lookup whose `Integer` result becomes the selected position, and that list
 * is pushed into the detail fragment and its pager. The pending subscription is disposed when the
 * grid detaches, or when a later load does not qualify for a lookup.
 */
package media.picker.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.diagnostics.Logger2;
import app.gallery.folder.ResultConsumer;
import app.aldatro.MediaDetailFragment;
import app.aldatro.MediaImagePagerAdapter;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;
import com.linecorp.line.media.picker.base.item.MediaItemList;
import com.linecorp.lorlevik.R;

import functions.UnaryFunction;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;

import app.media.MapperAdapter;

import java.util.Objects;

import mediapicker.events.ViewIds;

import observers.ConsumerObserver;

import reactive.Source;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import schedulers.UiSchedulers;

import sources.SingleObservable;

import tasks.ItemListCallable;

import android.widget.Toast;

public final class SingleEditPickerFragment extends GridPickerFragment {

	/**
	 * Set in `onFragmentCreated` once `sourceUri` is present, and cleared when the detail view
	 * closes. While it is set, scrolling uses an offset and loaded lists trigger the position
	 * lookup.
	 */
	public boolean singleEditMode;

	/**
	 * In this class it is assigned once and never set back to null, so only the first qualifying
	 * load starts a lookup.
	 */
	public Disposable pendingSubscription;

	public SingleEditPickerFragment(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams params, ViewIds eventSink) {
		super(activity, params, eventSink);
	}

	@Override
	public final void finishDetailFragment2() {
		super.finishDetailFragment2();
		// Clearing the mode after the detail view closes makes `scrollToItem` fall back to the
		// base behaviour.
		singleEditMode = false;
	}

	@Override
	public final void onFragmentDetached(Fragment fragment) {
		super.onFragmentDetached(fragment);
		// Only the grid fragment's detachment cancels the lookup. Other fragments detach as usual.
		if (!Objects.equals(fragment, gridFragment)) {
			return;
		}
		Disposable disposable = pendingSubscription;
		if (disposable != null && !disposable.isDisposed()) {
			Disposable disposable2 = pendingSubscription;
			if (disposable2 != null) {
				disposable2.dispose();
			}
		}
	}

	@Override
	public final void onFragmentCreated(Bundle bundle) {
		super.onFragmentCreated(bundle);
		// Without a source URI an error toast is shown and single-edit mode stays off, so the grid
		// behaves as the normal picker.
		if (pickerParams.sourceUri == null) {
			Throwable error = new Throwable("mediaUriForEditing can not be null");
			showErrorToast(error);
			return;
		}
		singleEditMode = true;
		PickerMediaItem[] array = new PickerMediaItem[0];
		MediaItemList mediaItemList = new InstanceTypeItemList(array);
		// The detail view starts with an empty list at position 0. `onItemListLoaded2` fills in
		// the real list and position later.
		startDetailFragment2(mediaItemList, 0, null, null);
	}

	@Override
	public final void scrollToItem(int n) {
		if (singleEditMode) {
			// Offset 0 places the item at the top of the grid rather than just making it visible.
			gridFragment.layoutManager.scrollToPositionWithOffset(n, 0);
		} else {
			super.scrollToItem(n);
		}
	}

	@Override
	public final void onItemListLoaded2(MediaItemList itemList) {
		super.onItemListLoaded2(itemList);
		int i = 0;
		// A lookup starts only in single-edit mode, for a non-empty list, with no subscription
		// yet. Every other case goes to the dispose step at the end.
		if (singleEditMode && itemList.size() != i && pendingSubscription == null) {
			// The callable runs on the session executor. Its result is treated as an `Integer`
			// position inside this list.
			ItemListCallable callable = new ItemListCallable(this, 1, itemList);
			Source observable = new SingleObservable<>(callable)
					.subscribeOn(this.pickerSession.executor)
					.observeOn(UiSchedulers.mainThread());

			final class PositionSelector extends Lambda<Object> implements UnaryFunction {

				public PositionSelector() {
					super(1);
				}

				@Override
				public final Object invoke(Object p1) {
					Integer position = (Integer) p1;
					SingleEditPickerFragment owner = SingleEditPickerFragment.this;
					MediaDetailFragment detailFragment = owner.detailFragment;
					if (detailFragment != null) {
						MediaItemList mediaItemList = itemList;
						detailFragment.mediaItems = mediaItemList;
						boolean isEditLocked = false;
						if (mediaItemList != null) {
							int size = mediaItemList.size();
							// Editing is locked only when the list holds exactly one item. For
							// example, a size of 3 leaves it unlocked.
							if (size == 1)
								isEditLocked = true;
						}

						detailFragment.isEditLocked = isEditLocked;
						MediaImagePagerAdapter pagerAdapter = detailFragment.getPagerAdapter();
						pagerAdapter.mediaItems = mediaItemList;
						pagerAdapter.notifyDataSetChanged();
					}

					int currentPosition = position.intValue();
					MediaDetailFragment detailFragment2 = owner.detailFragment;
					if (detailFragment2 != null) {
						detailFragment2.currentPosition = currentPosition;
						ViewPager viewPager = detailFragment2.getViewPager();
						// The page is set without animation, and `onPageSelected` is then called
						// explicitly with the same index.
						viewPager.setCurrentItem(currentPosition, false);
						detailFragment2.onPageSelected(currentPosition);
					}
					return Unit.INSTANCE;
				}
			}
			PositionSelector selector = new PositionSelector();
			ResultConsumer successConsumer = new ResultConsumer(4, selector);
			final class ErrorReporter extends Lambda<Object> implements UnaryFunction {

				public ErrorReporter() {
					super(1);
				}

				@Override
				public final Object invoke(Object p1) {
					Throwable error = (Throwable) p1;
					SingleEditPickerFragment.this.showErrorToast(error);
					return Unit.INSTANCE;
				}
			}
			ErrorReporter reporter = new ErrorReporter();
			MapperAdapter localErrorConsumer = new MapperAdapter(10, reporter);
			// No completion action: the single-value source ends with either a success or an
			// error.
			Action completeAction = Functions.EMPTY_ACTION;
			ConsumerObserver localObserver = new ConsumerObserver<>(successConsumer, localErrorConsumer, completeAction);
			observable.subscribe(localObserver);
			// Stored so grid detachment or a later non-qualifying load can dispose it, and so no
			// second lookup starts.
			pendingSubscription = localObserver;
			return;
		}
		Disposable disposable = pendingSubscription;
		// Reached for loads outside single-edit mode, for empty lists, or when a lookup already
		// exists. That existing lookup is disposed.
		if (disposable != null) {
			disposable.dispose();
		}
	}

	public final void showErrorToast(Throwable exception) {
		// Logs the exception message, then shows the generic unknown-error text as a long toast on
		// the activity.
		Logger2.error("MediaEndSingleGridPick", ": " + exception.getMessage(), exception);
		Context context = activity;
		String message = context.getString(R.string.e_unknown);
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
