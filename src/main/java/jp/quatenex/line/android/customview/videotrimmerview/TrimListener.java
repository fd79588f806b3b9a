/*
 * Callbacks for the start and end of a trim, and for position changes in milliseconds flagged by
 * whether the user caused them.
 */
package jp.quatenex.line.android.customview.videotrimmerview;

public interface TrimListener {
    void onTrimStart();

    void onTrimEnd();

    void onPositionChanged(int currentMs, boolean byUser);
}
