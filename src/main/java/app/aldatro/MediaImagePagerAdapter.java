/*
 * Supplies one detail page per entry of mediaItems: an image fragment for media type 0, a video
 * fragment for type 1 and an empty fragment otherwise. Creation and removal keep fragmentMap,
 * which maps each live fragment to its position, in step. The position lookup reads that map to
 * decide whether a page can stay. State saved when a page is removed is applied to the next
 * fragment created at that position.
 */
package app.aldatro;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.e0_2;

import app.diagnostics.Logger2;
import app.editor.params.EventSubscriber;
import app.editor.params.StateHolder;
import app.events.EventDispatcher;
import app.media.detail.VideoDetailFragment;
import app.media.picker.PickerSession;
import com.linecorp.line.media.picker.base.item.MediaItemList;

import java.util.ArrayList;
import java.util.HashMap;

import jp.quatenex.gallery.android.media.MediaItem;

public final class MediaImagePagerAdapter extends e0_2 {
    public final PickerSession mediaContext;
    public final EventDispatcher fragmentSubject;
    public final StateHolder detailModel;
    public final yr.b_2<EventSubscriber> selectionData;

    public MediaImagePagerAdapter(
            final FragmentManager manager,
            final PickerSession mediaContext,
            final EventDispatcher fragmentSubject,
            final StateHolder detailModel,
            final yr.b_2<EventSubscriber> selectionData
    ) {
        super(manager);
        this.mediaContext = mediaContext;
        this.fragmentSubject = fragmentSubject;
        this.detailModel = detailModel;
        this.selectionData = selectionData;
    }

    /**
     * Null until assigned; while null the count is 0 and no page has an item.
     */
    public MediaItemList mediaItems;
    /**
     * Keys are fragments and values are their positions as Integer; an entry is added on creation
     * and removed on removal.
     */
    public final HashMap fragmentMap = new HashMap();

    /**
     * Records the fragment's state, or null, at its position before dropping the page.
     */
    @Override
    public final void a(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment.SavedState savedState = null;
        if (e_4 == null) {
            e_4 = new androidx.fragment.app.a_2(c);
        }

        // Pads the saved-state list with nulls so the set at this position stays in bounds; for
        // position 4 on a list of size 2, three nulls are added.
        for (int i = f.size(); i <= position; ++i) {
            f.add(null);
        }

        // Keeps the state of an added fragment so the page can be restored later.
        if (fragment.isAdded()) {
            savedState = c.saveFragmentInstanceState(fragment);
        }

        f.set(position, savedState);
        g.set(position, null);
        e_4.j(fragment);
        if (fragment.equals(h)) {
            h = null;
        }

        Logger2.debug("LMediaImageDetailAdapt", "destroyItem() position:" + position);
        // Removing the entry makes a later position lookup for this fragment return -2.
        fragmentMap.remove(object);
    }

    /**
     * Returns the item count, or 0 while mediaItems is null.
     */
    @Override
    public final int c() {
        MediaItemList items = mediaItems;
        int count;
        if (items != null) {
            count = items.size();
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Returns the stored position only when the fragment is an ImageEditorFragment whose item id
     * matches the id of the item now at that position. Every other case returns -2, including
     * fragments never stored and any other fragment class. For example, if the items are reordered
     * so position 3 holds a different id, the page at 3 gets -2.
     */
    @Override
    public final int d(Object object) {
        Integer position = (Integer) fragmentMap.get(object);
        int result;
        if (position != null) {
            int index = position;
            MediaItemList items = mediaItems;
            MediaItem item;
            if (items == null) {
                item = null;
            } else {
                item = items.get(index);
            }

            // The page stays only while it still shows the item at its position.
            if (item != null && object instanceof ImageEditorFragment) {
                MediaItem shownItem = ((ImageEditorFragment) object).mediaItem;
                if (shownItem != null && shownItem.id == item.id) {
                    result = position;
                } else {
                    result = -2;
                }
            } else {
                result = -2;
            }
        } else {
            result = -2;
        }

        Logger2.debug("LMediaImageDetailAdapt", "getItemPosition() position:" + position);
        return result;
    }

    @Override
    public final Object e(ViewGroup container, int position) {
        Logger2.debug("LMediaImageDetailAdapt", "instantiateItem() position:" + position);
        ArrayList<Fragment> fragmentList = g;
        Fragment fragment;
        // An existing fragment at this position is reused and only re-registered in fragmentMap;
        // otherwise a new one is built.
        if (fragmentList.size() <= position || (fragment = fragmentList.get(position)) == null) {
            if (e_4 == null) {
                FragmentManager manager = c;
                e_4 = new androidx.fragment.app.a_2(manager);
            }

            Logger2.debug("LMediaImageDetailAdapt", "getItem() position:" + position);
            MediaItemList mediaItems = this.mediaItems;
            MediaItem item;
            if (mediaItems == null) {
                item = null;
            } else {
                item = mediaItems.get(position);
            }

            // Both typed fragments get the item as the "mediaItem" argument and share the session,
            // dispatcher and state holder; only the video fragment also gets selectionData.
            if (item != null && item.getMediaType() == 0) {
                ImageDetailFragment imageFragment = new ImageDetailFragment();
                fragment = imageFragment;
                Bundle bundle = new Bundle();
                bundle.putParcelable("mediaItem", item);
                fragment.setArguments(bundle);
                imageFragment.presenter = mediaContext;
                imageFragment.disposables = fragmentSubject;
                imageFragment.uiCallback = detailModel;
            } else if (item != null && item.getMediaType() == 1) {
                VideoDetailFragment videoFragment = new VideoDetailFragment();
                fragment = videoFragment;
                Bundle bundle = new Bundle();
                bundle.putParcelable("mediaItem", item);
                fragment.setArguments(bundle);
                videoFragment.presenter = mediaContext;
                videoFragment.attachPresenter(fragmentSubject);
                videoFragment.uiCallback = detailModel;
                videoFragment.events = selectionData;
            } else {
                // A null item and any unknown media type both produce a plain Fragment, so every
                // position still gets a page.
                fragment = new Fragment();
            }

            ArrayList<Fragment.SavedState> savedStates = f;
            // State recorded at this position by the removal method is applied before the fragment
            // is added.
            if (savedStates.size() > position) {
                Fragment.SavedState savedState = savedStates.get(position);
                if (savedState != null) {
                    fragment.setInitialSavedState(savedState);
                }
            }

            while (fragmentList.size() <= position) {
                fragmentList.add(null);
            }

            fragment.setMenuVisibility(false);
            int behavior = d;
            if (behavior == 0) {
                fragment.setUserVisibleHint(false);
            }

            fragmentList.set(position, fragment);
            e_4.d(container.getId(), fragment, (String) null, 1);
            if (behavior == 1) {
                e_4.k(fragment, androidx.lifecycle.Lifecycle.State.STARTED);
            }
        }

        // Registering the fragment on both paths lets the position lookup find it.
        fragmentMap.put(fragment, position);
        return fragment;
    }
}
