/*
 * Tracks the device location for the media picker and turns a fix into a country id. When
 * PermissionChecker.instance.check returns 0, it uses the fused provider. Otherwise it uses the
 * platform GPS and network providers. Each updateLocation call arms a 10-second timeout on the
 * main handler, and the first fix cancels it. A fix taken while pendingRequestId is non-negative
 * goes straight to onLocationReady. Any other fix goes through resolveCountryId on the IO
 * scheduler, with the result delivered on the main thread. The timeoutTask field is read and
 * written only under synchronized(this), because the fix callbacks and updateLocation both touch
 * it.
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
import androidx.activity.n_2
import androidx.fragment.app.FragmentActivity
import backgroundscheduler.IoScheduler
import callables.CallableTask
import com.google.android.gms.location.LocationRequest
import com.google.android.play.core.assetpacks.p2_2
import consumers.DelegatingConsumer
import disposables.DisposableBag
import functions.FunctionConsumer
import fusedlocation.FusedLocationProvider
import geocoding.GeocoderCompat
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import locationfetch.CountryIdErrorHandler
import locationfetch.CountryIdSuccessHandler
import locationfetch.FusedLocationCallback
import observers.CallbackObserver
import app.service.AppServices
import playservices.PermissionChecker
import singles.ObservedSingle
import singles.SingleCreate
import uischeduler.SchedulerProvider

class LocationFetcher(activity: FragmentActivity) {

    /**
     * Used as the Context for the Geocoder and for PermissionChecker.instance.check.
     */
    val activity: Activity

    val pickerExternal: AppServices
    /**
     * Optional; each call site uses a safe call, so a null listener just drops the result.
     */
    var listener: LocationFetchListener? = null

    val disposables = DisposableBag()

    /**
     * GPS and network get separate listener instances so that each registration can be removed on
     * its own with removeUpdates.
     */
    val networkListener = LocationUpdateListener()
    val gpsListener = LocationUpdateListener()
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * At most one pending timeout at a time; it is replaced in updateLocation and cleared by the
     * first fix.
     */
    var timeoutTask: n_2? = null
    val locationManager: LocationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * The most recent fix, which updateLocation can replay without registering again.
     */
    var lastLocation: Location? = null
    /**
     * Negative values (initially -1) send a fix through country-id resolution instead of
     * onLocationReady.
     */
    var pendingRequestId: Int = -1
    /**
     * The getAndSet in updateLocation lets only a caller that finds it false re-register for
     * updates. The request branch of onLocationChanged resets it.
     */
    val isUpdating = AtomicBoolean(false)

    val fusedLocationProvider = FusedLocationProvider(activity)
    val fusedCallback = FusedLocationCallback()

    companion object {
        const val DEFAULT_FLAG = 0

        // 10 seconds, that is 10000 ms.
        @JvmField
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)

        // 5 minutes, that is 300000 ms, used as the interval for every provider.
        @JvmField
        val UPDATE_INTERVAL_MILLIS: Long = TimeUnit.MINUTES.toMillis(5)
    }

    init {
        this.activity = activity
        this.pickerExternal = p2_2.i(activity, AppServices.PROVIDER) as AppServices
    }

    fun updateLocation(isRequest: Boolean) {
        // Example: isRequest false, pendingRequestId 2 and a cached fix means the cached fix is
        // reported at once, with no timeout and no registration.
        if (!isRequest && pendingRequestId >= 0 && lastLocation != null) {
            listener?.onLocationReady(pendingRequestId, lastLocation!!)
            return
        }
        synchronized(this) {
            // Cancels any earlier timeout so two cannot fire for overlapping calls.
            timeoutTask?.let {
                handler.removeCallbacks(it)
                timeoutTask = null
            }
        }

        val timeoutTask = n_2(19, this@LocationFetcher)
        // Posting and storing happen under the lock, so a fix arriving on another thread cannot
        // miss the new task and leave it running.
        synchronized(this) {
            handler.postDelayed(timeoutTask, TIMEOUT_MILLIS)
            this.timeoutTask = timeoutTask
        }
        if (!isUpdating.getAndSet(true)) {
            // Removing earlier registrations of the same kind first keeps the same listener from
            // getting doubled callbacks.
            if (PermissionChecker.instance.check(activity) == 0) {
                stopFusedUpdates()
            } else {
                locationManager.removeUpdates(gpsListener)
                locationManager.removeUpdates(networkListener)
            }

            // Without Play services the platform providers are used instead of the fused provider.
            if (PermissionChecker.instance.check(activity) == 0) {
                requestFusedLocationUpdates()
            } else {
                // Registers only the providers the device reports, because requesting an absent
                // provider throws IllegalArgumentException.
                if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
                    // A minimum distance of 0f means updates are limited only by the 300000 ms
                    // interval.
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        UPDATE_INTERVAL_MILLIS,
                        0f,
                        gpsListener
                    )
                }

                if (locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        UPDATE_INTERVAL_MILLIS,
                        0f,
                        networkListener
                    )
                }
            }
        }
    }

    /**
     * Makes no permission check of its own; callers reach it only after
     * PermissionChecker.instance.check returns 0.
     */
    @SuppressLint("MissingPermission")
    fun requestFusedLocationUpdates() {
        // Both the interval and the minimum interval are 300000 ms, so fused updates come no
        // faster than every 5 minutes.
        val request = LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            UPDATE_INTERVAL_MILLIS
        )
            .setMinUpdateIntervalMillis(UPDATE_INTERVAL_MILLIS)
            .build()
        fusedLocationProvider.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper())
    }

    fun stopFusedUpdates() {
        fusedLocationProvider.removeLocationUpdates(fusedCallback)
    }

    inner class LocationUpdateListener : LocationListener {

        override fun onLocationChanged(location: Location) {
            // Cancels the timeout before any processing, so a fix that arrives in time never races
            // the timeout.
            synchronized(this@LocationFetcher) {
                timeoutTask?.let {
                    handler.removeCallbacks(it)
                    timeoutTask = null
                }
            }

            lastLocation = location
            // Reads the request id once, so the check and the delivery use the same value.
            val requestId = pendingRequestId
            if (requestId >= 0) {
                listener?.onLocationReady(requestId, location)
                isUpdating.set(false)
            } else {
                // Resolves the country id on the background scheduler and delivers it on the main thread.
                val countryIdSingle = SingleCreate<Int>(CallableTask(this@LocationFetcher, 10, location))
                    .subscribeOn(IoScheduler.INSTANCE)
                val observedSingle = ObservedSingle<Int>(countryIdSingle, SchedulerProvider.mainThread())
                val observer = CallbackObserver<Int>(
                    FunctionConsumer(3, CountryIdSuccessHandler(this@LocationFetcher, location)),
                    DelegatingConsumer(4, CountryIdErrorHandler(this@LocationFetcher))
                )
                // The observer is added to disposables so the bag can cancel an in-flight lookup.
                observedSingle.subscribe(observer)
                disposables.add(observer)
            }
        }

        /**
         * Empty overrides; provider state changes need no handling here.
         */
        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    }

    /**
     * Turns the asynchronous Geocoder callback into a blocking result. The single-count latch is
     * released by whichever of onGeocode or onError runs first.
     */
    inner class GeocodeResultHolder : Geocoder.GeocodeListener {
        val latch = CountDownLatch(1)
        var addresses: List<Address> = emptyList()
        var errorMessage: String? = null

        override fun onGeocode(results: MutableList<Address>) {
            addresses = results
            latch.countDown()
        }

        override fun onError(errorMessage: String?) {
            this.errorMessage = errorMessage
            latch.countDown()
        }
    }

    /**
     * Blocking call that runs on the IO scheduler. It geocodes one address and maps its country
     * code through pickerExternal.getCountryId. It returns 0 when the code cannot be found: a
     * failed lookup, no addresses, or an empty or null code.
     */
    @Throws(Exception::class)
    fun resolveCountryId(location: Location?): Int {
        var countryCode: String? = null
        try {
            val geocoder = Geocoder(activity)

            var addresses: List<Address?>? = null
            // The range 0..0 makes the body run exactly once.
            for (i in 0..0) {
                // Below API 33 it uses the synchronous overload. From API 33 it uses the listener
                // form with a latch.
                if (Build.VERSION.SDK_INT < 33) {
                    addresses =
                        geocoder.getFromLocation(
                            location!!.latitude,
                            location!!.longitude,
                            1
                        )
                } else {
                    val holder = GeocodeResultHolder()
                    GeocoderCompat.getFromLocation(geocoder, location!!.latitude, location!!.longitude, holder)
                    try {
                        // Waits up to 60000 ms (60 s); a timeout is treated like a geocoder error.
                        if (!holder.latch.await(60000, TimeUnit.MILLISECONDS)) {
                            holder.errorMessage = "Service not Available"
                        }
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag. If no callback has run, holder.addresses is
                        // still empty, so the result becomes 0.
                        Thread.currentThread().interrupt()
                    }
                    addresses = if (holder.errorMessage != null) {
                        // The IOException is caught below, so any geocoder error ends in country
                        // id 0.
                        throw IOException(holder.errorMessage)
                    } else {
                        holder.addresses
                    }
                }
            }
            if (!addresses.isNullOrEmpty()) {
                countryCode = addresses[0]?.countryCode
            }
        } catch (e: IOException) {
            // A failed lookup leaves the country code unknown.
        }

        if (countryCode != null) {
            // An empty country code counts as unknown, the same as null.
            if (countryCode.isEmpty()) {
                countryCode = null
            }
        }

        return if (countryCode != null) {
            pickerExternal.getCountryId(countryCode)
        } else {
            0
        }
    }

    interface LocationFetchListener {
        fun onLocationFetched(countryId: Int, location: Location)

        fun onLocationReady(countryId: Int, location: Location)

        fun onLocationError(error: Exception)

        fun onLocationTimeout()
    }
}
