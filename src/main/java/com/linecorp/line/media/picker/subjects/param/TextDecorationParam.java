/*
 * Extends ItemDecorationParam with a TextDecoration. item still goes through the superclass's null
 * check, while textDecoration, like decorationList, may be null.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;

public class TextDecorationParam extends ItemDecorationParam {
    private final TextDecoration textDecoration;

    public TextDecorationParam(PickerMediaItem item, DecorationList decorationList, TextDecoration textDecoration) {
        super(item, decorationList);
        this.textDecoration = textDecoration;
    }

    public TextDecoration getTextDecoration() {
        return this.textDecoration;
    }
}
