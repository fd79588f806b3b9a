// Stand-in for androidx.compose.material's CircularProgressIndicator (the material library is not
// served here): an open ring in the given colour, drawn with compose foundation's Canvas.
package androidx.compose.material

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@JvmName("CircularProgressIndicator")
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    strokeWidth: Dp = 4.dp,
) {
    Canvas(modifier) {
        drawArc(color, -90f, 270f, false, style = Stroke(strokeWidth.toPx()))
    }
}

// Stand-in for material's LinearProgressIndicator: a bar in backgroundColor, filled to progress
// (0..1) in color; 240 x 4 dp unless the modifier sizes it.
@JvmName("LinearProgressIndicator")
@Composable
fun LinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    backgroundColor: Color = color.copy(alpha = 0.24f),
) {
    Canvas(modifier.size(240.dp, 4.dp)) {
        drawRect(backgroundColor)
        drawRect(color, size = size.copy(width = size.width * progress.coerceIn(0f, 1f)))
    }
}
