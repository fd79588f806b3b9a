package com.linecorp.line.media;

import com.linecorp.lorlevik.R;

/**
 * The colour ids the older picker's sticker views read, under the names they use.
 */
public final class ColorRes {
    public static final int empty_message_text = R.color.empty_message_text;

    private ColorRes() {
    }
}
