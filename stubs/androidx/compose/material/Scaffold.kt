// Stand-in for androidx.compose.material's Scaffold (the material library is not served here):
// the top bar above the content, laid out with compose foundation.
package androidx.compose.material

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Column(modifier) {
        topBar()
        Box(Modifier.weight(1f).fillMaxWidth()) {
            content(PaddingValues())
        }
    }
}
