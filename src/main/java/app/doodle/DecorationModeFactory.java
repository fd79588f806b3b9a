/*
 * Turns a touch state and a decoration list into the TouchHandler that receives input.
 */
package app.doodle;

import com.linecorp.line.media.editor.decoration.list.DecorationList;

public interface DecorationModeFactory {
    TouchHandler createHandler(TouchState state, DecorationList decorationList);
}
