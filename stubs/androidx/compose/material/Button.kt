// Stand-in for androidx.compose.material's Button and ButtonDefaults (the material
// library is not served here): a clickable row on a coloured shape, built with compose foundation.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

class ButtonColors(val backgroundColor: Color, val contentColor: Color)

object ButtonDefaults {
    val DefaultPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

    @JvmName("buttonColors")
    @Composable
    fun buttonColors(backgroundColor: Color, contentColor: Color): ButtonColors =
        ButtonColors(backgroundColor, contentColor)
}

/**
 * Unlike material's Button, this stub sets no minimum size, elevation or button text style, and a
 * disabled button keeps its colours; the default colours are a fixed dark grey on white rather
 * than the theme's.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(4.dp),
    colors: ButtonColors = ButtonColors(Color.DarkGray, Color.White),
    contentPadding: PaddingValues = ButtonDefaults.DefaultPadding,
    content: @Composable RowScope.() -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides colors.contentColor) {
        Row(
            modifier = modifier
                .background(colors.backgroundColor, shape)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
