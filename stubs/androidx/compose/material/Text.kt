// Stand-in for androidx.compose.material's Text (the material library is not served here):
// plain text drawn with compose foundation's BasicText, which also takes the overflow and maxLines.
package androidx.compose.material

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
) {
    Text(text, modifier, style, TextOverflow.Clip, Int.MAX_VALUE)
}

// TextOverflow is a value class: the compiled Java screens pass it as its int (Ellipsis is 2).
@JvmName("Text")
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    val color = style.color.takeOrElse { LocalContentColor.current }
    BasicText(text = text, modifier = modifier, style = style.copy(color = color), overflow = overflow, maxLines = maxLines)
}
