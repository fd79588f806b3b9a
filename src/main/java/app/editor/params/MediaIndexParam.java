/*
 * Holds a media index; the only constructor fixes flag to false.
 */
package app.editor.params;

public final class MediaIndexParam {
    public final int index;
    public final boolean flag;

    public MediaIndexParam(int index) {
        this.index = index;
        this.flag = false;
    }
}
