package q9;

import com.google.android.exoplayer2.upstream.HttpUtil;

/**
 * ExoPlayer's HttpUtil under the name the callers use.
 */
public final class s_2 {
    private s_2() {
    }

    /** getDocumentSize: the whole document's size from a Content-Range header, or -1 */
    public static long a(String contentRange) {
        return HttpUtil.getDocumentSize(contentRange);
    }
}
