package com.linecorp.line.media;

import com.linecorp.lorlevik.R;

/**
 * The dimension ids the older picker's sticker views read, under the names they use.
 */
public final class DimenRes {
    public static final int grid_bottom_padding = R.dimen.grid_bottom_padding;
    public static final int empty_message_bottom_padding = R.dimen.empty_message_bottom_padding;

    private DimenRes() {
    }
}
