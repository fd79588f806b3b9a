/*
 * Searches nearby places through AppSettingsStore, either blocking on the caller's thread or
 * asynchronously. The async path wraps a MediaTask in an RxJava Single that runs on the IO
 * scheduler. It reports to the current listener on the main thread, and each subscription is kept
 * in requestQueue.
 */
package app.location.picker

import android.location.Location
import app.media.picker.MediaTask
import app.plugin.AppSettingsStore
import app.search.GalleryPlaceSearchInfo
import consumers.ConsumerAdapter
import app.media.ErrorConsumerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable as RequestQueue
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.single.SingleCreate as CallableSource
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn as ObserveOnSource
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class LocationSearcher(private val pickerModule: AppSettingsStore) {

    private val requestQueue = RequestQueue()
    /**
     * The listener is read when a result arrives, so anything delivered while it is null is
     * dropped.
     */
    var listener: SearchListener? = null

    /**
     * Exceptions from getRecommendations reach the caller. If both lookups return null, the result is an
     * empty list rather than null.
     */
    @Throws(Exception::class)
    fun searchLocations(
        pageSize: Int,
        query: String,
        location: Location,
        offset: Int
    ): List<GalleryPlaceSearchInfo> {
        // Falls back to the first page when the requested offset gives no result
        return pickerModule.getRecommendations(
            pageSize,
            query,
            Locale.getDefault().toString(),
            location.latitude,
            location.longitude,
            offset
        ) ?: pickerModule.getRecommendations(
            pageSize,
            query,
            Locale.getDefault().toString(),
            location.latitude,
            location.longitude,
            0
        ) ?: emptyList()
    }

    /**
     * Returns at once; the outcome arrives later through the listener.
     */
    fun searchLocationsAsync(
        pageSize: Int,
        query: String,
        location: Location,
        offset: Int,
    ) {
        // subscribeOn moves the MediaTask work onto the IO scheduler, and
        // ObserveOnSource delivers results on the main thread.
        val source = CallableSource(MediaTask(this, pageSize, query, location, offset))
            .subscribeOn(Schedulers.io())
        val observed = ObserveOnSource(source, AndroidSchedulers.mainThread())
        // Successes go to onResults, and failures are cast to Exception for onError.
        val observer = CallbackObserver(
            ConsumerAdapter(6, { locations: List<GalleryPlaceSearchInfo> ->
                listener?.onResults(locations)
            }),
            ErrorConsumerAdapter(3, { throwable: Throwable ->
                listener?.onError(throwable as Exception)
            })
        )
        observed.subscribe(observer)
        // Keeping each observer in the composite lets all pending searches be disposed together.
        requestQueue.add(observer)
    }

    interface SearchListener {
        fun onResults(results: List<GalleryPlaceSearchInfo>)
        fun onError(error: Exception)
    }
}
