/*
 * Holds an index; the only constructor always sets flag to false.
 */
package com.linecorp.line.media.picker.subjects.param;

public final class IndexParam {
    public final int index;
    public final boolean flag;

    public IndexParam(int index) {
        this.index = index;
        this.flag = false;
    }
}
