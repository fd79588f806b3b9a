// Stand-in for androidx.compose.material's Icon (the material library is not served here): the
// painter drawn with compose foundation's Image.
package androidx.compose.material

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier) {
    Image(painter = painter, contentDescription = contentDescription, modifier = modifier)
}
