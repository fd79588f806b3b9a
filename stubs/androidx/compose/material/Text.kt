// Stand-in for androidx.compose.material's Text (the material library is not served here):
// plain text drawn with compose foundation's BasicText.
package androidx.compose.material

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
) {
    val color = style.color.takeOrElse { LocalContentColor.current }
    BasicText(text = text, modifier = modifier, style = style.copy(color = color))
}
