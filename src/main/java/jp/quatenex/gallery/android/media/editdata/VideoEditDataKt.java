/*
 * Static helpers over VideoEditData that read the -1 unset convention for trim points, convert
 * microsecond points to milliseconds and decide whether any edit is present. The getters taking a
 * nullable record return -1 for points or 0 for the duration when given null, while canTrim,
 * hasResultFileUri and isEdited reject null through Intrinsics checks.
 */
package jp.quatenex.gallery.android.media.editdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoEditDataKt {
    public static boolean isTimeRangeValid(long startTimeUs, long endTimeUs) {
        // Only -1 counts as unset: another negative value passes, and an end before the start is
        // not checked here.
        return startTimeUs != -1 && endTimeUs != -1;
    }

    public static boolean canTrim(VideoEditData $this) {
        Intrinsics.checkNotNullParameter($this, "$this$canTrim");
        return isTimeRangeValid($this.getStartPointInUs(), $this.getEndPointInUs());
    }

    public static final long getTrimmedDurationMs(@Nullable VideoEditData $this$getTrimmedDurationMs) {
        if ($this$getTrimmedDurationMs != null &&
                $this$getTrimmedDurationMs.getEndPointInUs() - $this$getTrimmedDurationMs.getStartPointInUs() > 0) {
            return TimeUnit.MICROSECONDS.toMillis($this$getTrimmedDurationMs.getEndPointInUs() -
                    $this$getTrimmedDurationMs.getStartPointInUs());
        } else {
            return 0;
        }
    }

    public static final long getEndPointMs(@Nullable VideoEditData $this$endPointMs) {
        // Any negative end, not only -1, maps to -1 here, while getEndPointUs returns the raw
        // stored value.
        if ($this$endPointMs != null && $this$endPointMs.getEndPointInUs() >= 0) {
            return TimeUnit.MICROSECONDS.toMillis($this$endPointMs.getEndPointInUs());
        } else {
            return -1;
        }
    }

    public static final long getEndPointUs(@Nullable VideoEditData $this$endPointUs) {
        return $this$endPointUs != null ? $this$endPointUs.getEndPointInUs() : -1;
    }

    public static final long getStartPointMs(@Nullable VideoEditData $this$startPointMs) {
        // Same rule as getEndPointMs: a negative or null start gives -1, otherwise whole
        // milliseconds.
        if ($this$startPointMs != null && $this$startPointMs.getStartPointInUs() >= 0) {
            return TimeUnit.MICROSECONDS.toMillis(($this$startPointMs.getStartPointInUs()));
        } else {
            return -1;
        }
    }

    public static final long getStartPointUs(@Nullable VideoEditData $this$startPointUs) {
        return $this$startPointUs != null ? $this$startPointUs.getStartPointInUs() : -1;
    }

    public static boolean hasResultFileUri(@NonNull VideoEditData $this) {
        Intrinsics.checkNotNullParameter($this, "$this$contains");
        String resultFileUri = $this.getResultFileUri();
        // isBlank also rejects strings made only of whitespace.
        return resultFileUri != null && !StringsKt.isBlank(resultFileUri);
    }

    /**
     * Indicates whether VideoEditData is edited from the unedited state.
     */
    public static boolean isEdited(@NonNull VideoEditData $this) {
        Intrinsics.checkNotNullParameter($this, "$this$isEdited");
        // Checks run in order: a set trim range, then a filter, then mute, then a non-empty
        // decoration list; && binds tighter than ||, so the null check guards the isEmpty call.
        return canTrim($this)
                || $this.getFilterRawData() != null
                || $this.isMute()
                || $this.getVideoDecorationRawDataList() != null && !$this.getVideoDecorationRawDataList().isEmpty();
    }
}
