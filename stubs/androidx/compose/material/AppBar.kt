// Stand-in for androidx.compose.material's TopAppBar (the material library is not served here):
// a row on the given background colour, built with compose foundation.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@JvmName("TopAppBar")
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp).background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
