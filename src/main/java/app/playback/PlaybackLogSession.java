/*
 * Per-playback statistics holder that the player notifies through PlaybackListener callbacks. A
 * data-source request wipes all state and starts a new session, and the first start-up event
 * records its time and latency. getReport packages the collected values, reporting empty sample
 * lists as null. Each recorded change is written to the debug log together with a full report.
 */
package app.playback;

import android.util.Log;

import app.metrics.MediaInfo;
import app.metrics.MediaLoadTime;
import app.metrics.PlaybackListener;
import app.metrics.PlaybackReport;
import kotlin.ranges.LongRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PlaybackLogSession implements PlaybackListener {

    public String dataSourceUri;

    public LogCallback logCallback;
    public Long dataSourceRequestedAt;
    public Long prepareTimestamp;
    public Date startUpDate;
    public Long startUpLatency;
    public Date firstFrameDate;
    public Date endDate;
    public Long endTimestamp;
    public boolean hasError;
    public MediaLoadTime loadTime;
    public List<LongRange> cachedRanges;

    public ArrayList bandwidthSamples = new ArrayList();

    public ArrayList loadEvents = new ArrayList();

    public ArrayList playbackEvents = new ArrayList();

    public MediaInfo mediaInfo;

    public final void log(String message) {
        // The hashCode tells sessions apart among interleaved log lines. getReport is rebuilt on
        // every call, so each log line also shows the current totals.
        Log.d("PlaybackLogger", " " + hashCode() + ": " + this.dataSourceUri + " \n " + message + " : \n " + getReport());
    }

    @Override // app.metrics.PlaybackListener
    public final PlaybackReport getReport() {
        MediaLoadTime mediaLoadTime = this.loadTime;
        List<LongRange> list = this.cachedRanges;
        ArrayList arrayList = this.bandwidthSamples;
        // An empty list becomes null in the report, so consumers see null rather than an empty
        // list for bandwidth, load and playback events alike.
        if (arrayList.size() <= 0) {
            arrayList = null;
        }
        ArrayList arrayList2 = this.loadEvents;
        if (arrayList2.size() <= 0) {
            arrayList2 = null;
        }
        ArrayList arrayList3 = this.playbackEvents;
        return new PlaybackReport(mediaLoadTime, list, arrayList, arrayList2, arrayList3.size() <= 0 ? null : arrayList3, this.mediaInfo);
    }

    public final void resetPlaybackQualityStatistics() {
        // Logging happens before the fields are cleared, so this line records the state being
        // discarded.
        log("resetPlaybackQualityStatistics");
        this.loadTime = null;
        this.cachedRanges = null;
        // getReport calls size() on these lists, so they are never left null.
        this.bandwidthSamples = new ArrayList();
        this.loadEvents = new ArrayList();
        this.playbackEvents = new ArrayList();
        this.mediaInfo = new MediaInfo(0);
        this.dataSourceUri = null;
        this.logCallback = null;
        this.dataSourceRequestedAt = null;
        this.prepareTimestamp = null;
        this.startUpDate = null;
        this.startUpLatency = null;
        this.firstFrameDate = null;
        this.endDate = null;
        this.endTimestamp = null;
        this.hasError = false;
    }

    @Override // app.metrics.PlaybackListener
    public final void onStartUp(long j, Long l) {
        // Only the first start-up is recorded, and none after a first frame or an end has been
        // set; later calls change nothing and log nothing. onSetDataSourceRequested clears these
        // dates and so re-arms this check.
        if (this.startUpDate == null && this.firstFrameDate == null && this.endDate == null) {
            // j is read as milliseconds since the epoch, which is what Date expects.
            this.startUpDate = new Date(j);
            this.startUpLatency = l;
            StringBuilder sb2 = new StringBuilder("onStartUp ");
            Date date = this.startUpDate;
            sb2.append(date != null ? Long.valueOf(date.getTime()) : null);
            log(sb2.toString());
        }
    }

    @Override // app.metrics.PlaybackListener
    public final void onSetDataSourceRequested(long j, String uri) {
        // The reset must come first, because it also clears dataSourceUri and
        // dataSourceRequestedAt, which are then set for the new source.
        resetPlaybackQualityStatistics();
        this.dataSourceUri = uri;
        this.dataSourceRequestedAt = Long.valueOf(j);
        log("onSetDataSourceRequested: " + j + " " + uri);
    }
}
