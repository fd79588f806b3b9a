// Stand-in for androidx.compose.material's AlertDialog (the material library is not served
// here): a compose ui Dialog holding the text and the confirm button on a white surface.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(modifier.background(Color.White).padding(24.dp)) {
            title?.invoke()
            text?.invoke()
            confirmButton()
        }
    }
}
