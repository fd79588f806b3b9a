/*
 * Gets the device location and turns a location's country code into a priority from
 * AppSettingsStore through getCountryIndex. requestLocation either replays a cached fix or posts a
 * timeout task on the main-thread handler and registers for updates. It uses the fused client when
 * Google Play services reports success, and otherwise the GPS and network providers of
 * LocationManager. Each fix arrives in LocationUpdateListener, which cancels the timeout and
 * caches the location. It then either reports the fix directly when pendingIndex is set or passes
 * it to an Rx chain that runs on the IO scheduler and delivers on the main thread. The requesting
 * flag and the timeoutRunnable slot are shared by these paths, and the slot is guarded by the
 * instance lock.
 */
package com.linecorp.line.media.picker.fragment.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.GoogleApiAvailabilityLight
import app.bundle.LocationParcelReaders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import app.core.DeferredTask
import app.camera.editor.DecorationCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableGroup
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as EditorComponent
import com.google.android.gms.location.FusedLocationProviderClient as FusedLocationClient
import com.google.android.gms.location.LocationServices
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.aldatro.MediaUtils
import app.location.picker.LastKnownProviderAction
import app.location.picker.LocationUpdateCallback
import app.location.picker.SearchErrorForwarder
import app.plugin.AppSettingsStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleCreate as CallableSingle
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn as ObserveOnSingle
import app.media.transcoding.DelegatingConsumer
import app.location.search.MultiCallback

class LocationTracker(activity: FragmentActivity) {

    companion object {
        /**
         * Index of the geocoder result to read; it also serves as the 0 m minimum distance in
         * LocationManager requests.
         */
        const val DEFAULT_INDEX = 0
        @JvmField
        val LOCATION_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)
        @JvmField
        val UPDATE_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }

    interface LocationCallback {
        fun onLocationReady(countryCodeIndex: Int, location: Location)
        fun onLocationResolved(index: Int, location: Location)
        fun onTimeout()
        fun onFailure(exception: Exception)
    }

    /**
     * Settings store that ranks country codes in getCountryIndex.
     */
    @JvmField
    val pickerExternal: AppSettingsStore =
        MediaUtils.getOrCreate(activity, AppSettingsStore.KEY)
    @JvmField
    val activity: Activity = activity
    @JvmField
    val rxPipeline = DisposableGroup()
    @JvmField
    val networkListener = LocationUpdateListener()
    @JvmField
    val gpsListener = LocationUpdateListener()
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val locationManager =
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    @JvmField
    var timeoutRunnable: DeferredTask? = null
    @JvmField
    var callback: LocationCallback? = null
    /**
     * Index reported with each fix; a negative value disables the cache shortcut in
     * requestLocation and sends new fixes through the Rx lookup instead.
     */
    @JvmField
    var pendingIndex = -1
    /**
     * Most recent fix from either listener, replayed by requestLocation when no refresh is forced.
     */
    @JvmField
    var lastLocation: Location? = null
    /**
     * True while a registration is active, so repeated requestLocation calls only restart the
     * timeout instead of registering again; it is cleared only after a fix is delivered with a
     * pending index.
     */
    @JvmField
    val requesting = AtomicBoolean(false)

    @JvmField
    val fusedClient: FusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
    @JvmField
    val fusedCallback = LocationUpdateCallback()

    /**
     * Reverse-geocodes one address and returns the store's priority for its country code, or 0
     * when no code is found or geocoding fails with IOException; it blocks the calling thread, for
     * up to 60 seconds on API 33 and above.
     */
    @Suppress("Deprecation")
    @Throws(Exception::class)
    fun getCountryIndex(location: Location): Int {
        val geocoder = Geocoder(activity)
        val result = try {
            val providerName: List<Address>? =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                } else {
                    val waiter = GeocodeWaiter()
                    LocationParcelReaders.reverseGeocode(
                        geocoder, location.latitude, location.longitude, waiter
                    )
                    try {
                        // Waits at most 60 s; a timeout goes down the same IOException path as a
                        // geocoder error, so the method returns 0.
                        if (!waiter.latch.await(60_000L, TimeUnit.MILLISECONDS)) {
                            waiter.errorMessage = "Service not Available"
                        }
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag and falls through with whatever the waiter
                        // holds, which is an empty list if no callback has arrived.
                        Thread.currentThread().interrupt()
                    }
                    val errorMessage = waiter.errorMessage
                    if (errorMessage != null) {
                        throw IOException(errorMessage)
                    }
                    waiter.addresses
                }
            // Only the first address is used; a null or empty list gives a null code.
            providerName?.getOrNull(DEFAULT_INDEX)?.countryCode
        } catch (e: IOException) {
            null
        }
        // Example: a country code of "" becomes null here, so 0 is returned without consulting the
        // store.
        val countryCode = result?.takeIf { it.isNotEmpty() } ?: return 0
        return pickerExternal.getPriorityOf(countryCode)
    }

    /**
     * Removes the pending timeout task from the handler; it shares the instance lock with the
     * scheduling block in requestLocation so the slot and the posted task stay in step.
     */
    fun cancelTimeout() {
        synchronized(this) {
            timeoutRunnable?.let {
                handler.removeCallbacks(it)
                timeoutRunnable = null
            }
        }
    }

    /**
     * Registers fusedCallback for high-accuracy updates every 5 minutes on the main looper;
     * location permission must already be granted because the lint check is suppressed.
     */
    @SuppressLint("MissingPermission")
    fun requestFusedUpdates() {
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MILLIS)
            .setMinUpdateIntervalMillis(UPDATE_INTERVAL_MILLIS)
            .build()
        fusedClient.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper())
    }

    /**
     * Example: with pendingIndex 2, a cached fix and forceRefresh false, the callback receives (2,
     * cached) at once and no timeout or registration is set up.
     */
    fun requestLocation(forceRefresh: Boolean) {
        val index = pendingIndex
        if (!forceRefresh && index >= 0) {
            val cached = lastLocation
            if (cached != null) {
                callback?.onLocationReady(index, cached)
                return
            }
        }
        // Drops any earlier timeout so only one task is pending; each call restarts the 10 s
        // window.
        cancelTimeout()
        synchronized(this) {
            val task = DeferredTask(18, this)
            handler.postDelayed(task, LOCATION_TIMEOUT_MILLIS)
            timeoutRunnable = task
        }
        // getAndSet lets registration happen once until the flag is cleared, however often
        // requestLocation is called.
        if (!requesting.getAndSet(true)) {
            val googleApi = GoogleApiAvailabilityLight.getInstance()
            val provider = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            // Drop any previous registration before subscribing again.
            if (googleApi.isGooglePlayServicesAvailable(activity, provider) == ConnectionResult.SUCCESS) {
                removeFusedUpdates()
            } else {
                locationManager.removeUpdates(gpsListener)
                locationManager.removeUpdates(networkListener)
            }
            // Availability is queried again, and the answer chooses between fused updates and the
            // platform providers.
            if (googleApi.isGooglePlayServicesAvailable(activity, provider) == ConnectionResult.SUCCESS) {
                requestFusedUpdates()
            } else {
                // Each platform provider is registered only if the device lists it, with a 5
                // minute interval and 0 m minimum distance, so both listeners may deliver fixes.
                if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        UPDATE_INTERVAL_MILLIS,
                        DEFAULT_INDEX.toFloat(),
                        gpsListener
                    )
                }
                if (locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        UPDATE_INTERVAL_MILLIS,
                        DEFAULT_INDEX.toFloat(),
                        networkListener
                    )
                }
            }
        }
    }

    fun removeFusedUpdates() {
        fusedClient.removeLocationUpdates(fusedCallback)
    }

    /**
     * Shared by the GPS and network registrations, so fixes from either provider are handled the
     * same way.
     */
    inner class LocationUpdateListener : LocationListener {

        override fun onLocationChanged(loadedLocation: Location) {
            cancelTimeout()
            // The fix is cached before branching so a later non-forced requestLocation can replay
            // it.
            lastLocation = loadedLocation
            val index = pendingIndex
            if (index >= 0) {
                callback?.onLocationReady(index, loadedLocation)
                // Clears the flag so the next requestLocation registers again.
                requesting.set(false)
                return
            }
            // Without a pending index, the lookup runs on the IO scheduler and its result is
            // observed on the main scheduler.
            val source = CallableSingle(MultiCallback(this@LocationTracker, 7, loadedLocation))
                .subscribeOn(Schedulers.io())
            val subscriber = ObserveOnSingle(source, AndroidSchedulers.mainThread())
            val component = EditorComponent(
                DecorationCallback(4, LastKnownProviderAction(this@LocationTracker, loadedLocation)),
                DelegatingConsumer(2, SearchErrorForwarder(this@LocationTracker))
            )
            subscriber.subscribe(component)
            // Kept in rxPipeline so the subscription can be disposed together with the group.
            rxPipeline.add(component)
        }

        /**
         * Provider state changes are ignored; only new fixes are acted on.
         */
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    // Collects the asynchronous geocoder result on API 33 and above.
    @Suppress("Deprecation")
    inner class GeocodeWaiter : Geocoder.GeocodeListener {

        /**
         * Counted down by onGeocode or onError; awaiting it also makes the fields written in the
         * callback visible to the waiting thread.
         */
        @JvmField
        val latch = CountDownLatch(1)
        /**
         * Non-null after an error or a timed-out wait, which makes getCountryIndex throw
         * IOException and then return 0.
         */
        @JvmField
        var errorMessage: String? = null
        @JvmField
        var addresses: List<Address> = emptyList()

        override fun onGeocode(addresses: MutableList<Address>) {
            this.addresses = addresses
            latch.countDown()
        }

        override fun onError(errorMessage: String?) {
            this.errorMessage = errorMessage
            latch.countDown()
        }
    }
}
