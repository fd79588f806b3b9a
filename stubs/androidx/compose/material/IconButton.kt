// Stand-in for androidx.compose.material's IconButton (the material library is not served here): a
// clickable box around the icon, built with compose foundation.
package androidx.compose.material

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick).padding(12.dp),
        contentAlignment = Alignment.Center,
    ) { content() }
}
