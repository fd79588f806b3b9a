// Stand-in for the compose material horizontal divider (the material library is not served
// here): a 1 dp line in the given colour, built with compose foundation.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@JvmName("HorizontalDivider")
@Composable
fun HorizontalDivider(modifier: Modifier = Modifier, color: Color = Color.LightGray) {
    Box(modifier.fillMaxWidth().height(1.dp).background(color))
}
