/*
 * View model holding six d0_2 fields, each built with its no-argument constructor and typed to a
 * shape type, a brush type, an Integer, a brush size and two Booleans.
 */
package ui.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import app.brush.BrushType;
import app.brush.DoodleBrushSize;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

public final class StateViewModel extends ViewModel {
    public final d0_2<DrawingShapeType> state = new d0_2<>();
    public final d0_2<BrushType> event = new d0_2<>();
    public final d0_2<Integer> progress = new d0_2<>();
    public final d0_2<DoodleBrushSize> result = new d0_2<>();
    public final d0_2<Boolean> loading = new d0_2<>();
    public final d0_2<Boolean> refreshing = new d0_2<>();
}
