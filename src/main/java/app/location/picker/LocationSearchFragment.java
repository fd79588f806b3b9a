/*
 * onCreateView builds three helpers and makes this fragment the callback of each: the controller
 * for user actions, the tracker for location fixes and the searcher for results. A submitted query
 * is searched only once a fix exists. Until then it is parked in pendingQuery and run from
 * onLocationReady. Choosing a result writes its name and the fix onto the sticker argument, posts
 * it to the editor and removes the fragment.
 */
package app.location.picker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.aldatro.MediaUtils;
import app.editor.params.EditorEvent;
import app.plugin.AppSettingsStore;
import app.search.GalleryPlaceSearchInfo;

import com.linecorp.line.media.picker.fragment.location.LocationTracker;
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStickerForList;
import com.linecorp.lorlevik.R;

import java.util.Collections;
import java.util.List;

import mediapicker.ui.BaseMediaPickerFragment;

/**
 * The location search screen a location sticker opens (app/ocr/StickerActionHandler, its argument
 * "sticker"): places are searched around the device's location (LocationTracker, LocationSearcher)
 * and the chosen name goes on the sticker, handed to the editor as LOCATION_STICKER_ADD.
 */
public final class LocationSearchFragment extends BaseMediaPickerFragment
        implements LocationSearchController.SearchCallbacks, LocationTracker.LocationCallback, LocationSearcher.SearchListener {

    private static final int PAGE_SIZE = 20;

    public LocationStickerForList sticker;
    public LocationSearchController controller;
    public LocationTracker tracker;
    public LocationSearcher searcher;
    /** The last fix; searches wait for one. */
    public Location location;
    /** A search submitted before the first fix, run once the fix arrives. */
    public String pendingQuery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null when the argument is absent; onLocationSelected then posts nothing and only closes.
        sticker = requireArguments().getParcelable("sticker");
        View view = inflater.inflate(R.layout.fragment_location_search, container, false);
        controller = new LocationSearchController(requireActivity(), view);
        controller.callbacks = this;
        tracker = new LocationTracker(requireActivity());
        tracker.callback = this;
        searcher = new LocationSearcher(MediaUtils.getOrCreate(requireContext(), AppSettingsStore.KEY));
        searcher.setListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Either fine or coarse permission is enough. Without one, no permission dialog is shown
        // here; the user gets the enable-location layout.
        if (hasLocationPermission()) {
            tracker.requestLocation(false);
        } else {
            controller.showEnableLocationLayout();
        }
    }

    @Override
    public void releaseResources() {
        // tracker is null if onCreateView never ran. Removing both listeners stops fixes from
        // either provider reaching them after release.
        if (tracker != null) {
            tracker.cancelTimeout();
            tracker.rxPipeline.clear();
            tracker.locationManager.removeUpdates(tracker.gpsListener);
            tracker.locationManager.removeUpdates(tracker.networkListener);
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void search(String query) {
        controller.progressLayout.setVisibility(View.VISIBLE);
        searcher.searchLocationsAsync(PAGE_SIZE, query, location, 0);
    }

    private void close() {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where a plain commit would throw.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onSearchSubmitted(String term) {
        // The query is stored before the check so that one submitted without a fix runs from
        // onLocationReady. It is never cleared, so every later onLocationReady repeats the last
        // submitted query.
        pendingQuery = term;
        if (location != null) {
            search(term);
        } else if (hasLocationPermission()) {
            // Without permission and without a fix, the query stays parked until permission is
            // granted and a fix arrives.
            tracker.requestLocation(false);
        }
    }

    @Override
    public void onEnableLocationServiceClicked() {
        if (hasLocationPermission()) {
            controller.showSearchResultLayout();
            tracker.requestLocation(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checking the permissions instead of reading grantResults means a grant of either
        // permission, from any request code, starts the location request.
        if (hasLocationPermission()) {
            controller.showSearchResultLayout();
            tracker.requestLocation(true);
        }
    }

    @Override
    public void onLocationSelected(String term, boolean isCurrentLocation) {
        // With no sticker nothing is posted, but the fragment still closes.
        if (sticker != null) {
            sticker.addText(term);
            sticker.location = location;
            disposables.post(EditorEvent.Type.LOCATION_STICKER_ADD, sticker);
        }
        close();
    }

    @Override
    public void onSearchCancelled() {
        close();
    }

    @Override
    public void onLocationReady(int countryCodeIndex, Location location) {
        // Unlike onLocationResolved, a ready fix also runs any parked query.
        this.location = location;
        if (pendingQuery != null) {
            search(pendingQuery);
        }
    }

    @Override
    public void onLocationResolved(int index, Location location) {
        this.location = location;
    }

    @Override
    public void onTimeout() {
        controller.progressLayout.setVisibility(View.GONE);
        // If an earlier fix exists, the current screen stays. The enable-location layout is shown
        // only when there is no fix at all.
        if (location == null) {
            controller.showEnableLocationLayout();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // A failure is handled exactly like a timeout.
        onTimeout();
    }

    @Override
    public void onResults(List<GalleryPlaceSearchInfo> results) {
        controller.progressLayout.setVisibility(View.GONE);
        // The adapter's list is replaced rather than appended to, so each search shows only its
        // own results.
        controller.recyclerAdapter.items = results;
        controller.recyclerAdapter.notifyDataSetChanged();
        controller.showSearchResultLayout();
    }

    @Override
    public void onError(Exception error) {
        controller.progressLayout.setVisibility(View.GONE);
        // An error empties the list but, unlike onResults, leaves the current layout shown.
        controller.recyclerAdapter.items = Collections.emptyList();
        controller.recyclerAdapter.notifyDataSetChanged();
    }
}
