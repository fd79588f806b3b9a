@file:JvmName("DpModifiers")

package app.beacon

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Dp, Color and TextUnit are value classes, so the compose functions that take them cannot be
// called from the compiled Java screens; these take plain numbers.

/** Padding of the same size on every side. */
fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** Padding on the left and right, and on the top and bottom. */
fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

/** Padding on each side, in dp. */
fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** A text style with the given colour (a packed Color), size in sp (0 keeps the default) and weight. */
fun textStyle(color: Long, fontSizeSp: Float, fontWeight: FontWeight?): TextStyle =
    TextStyle(
        color = Color(color.toULong()),
        fontSize = if (fontSizeSp > 0f) fontSizeSp.sp else TextStyle.Default.fontSize,
        fontWeight = fontWeight,
    )

/** Calls [onClick] when the element is clicked. */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/** Fills the element's shape with the colour (a packed Color). */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/** Padding on each side, in dp. */
fun paddingValuesModifier(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** A border of the given width in dp and colour (a packed Color) around the shape. */
fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
    modifier.border(width.dp, Color(color.toULong()), shape)

/** Scrolls the content vertically with [state]. */
fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

/** A square of the given size in dp. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** A box of the given width and height in dp. */
fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/** Equal gaps of the given size in dp between the items of a row, column or grid. */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** The style with its lines centred (TextAlign is a value class too). */
fun centered(style: TextStyle): TextStyle = style.copy(textAlign = TextAlign.Center)
