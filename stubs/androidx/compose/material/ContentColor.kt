// Stand-in for androidx.compose.material's LocalContentColor (the material library is not served
// here).
package androidx.compose.material

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalContentColor = compositionLocalOf { Color.Black }
