package com.linecorp.line.media;

import com.linecorp.lorlevik.R;

/**
 * The layout ids the editor's and picker's views inflate, under the names they use.
 */
public final class LayoutIds {
    public static final int c = R.layout.decoration_trash_view;

    private LayoutIds() {
    }
}
