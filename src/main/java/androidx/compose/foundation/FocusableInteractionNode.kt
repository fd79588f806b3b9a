/*
 * Holds a modifier node's interaction source and its current focus interaction, and emits
 * interactions by suspending while the node is attached and without suspending otherwise.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

class FocusableInteractionNode : Modifier.Node() {
    lateinit var interactionSource: MutableInteractionSource

    var focusInteraction: FocusInteraction.Focus? = null

    fun emitWithFallback(interactionSource: MutableInteractionSource, interaction: Interaction) {
        // A node's coroutineScope can only be used while it is attached, so a detached node falls
        // back to tryEmit, which does not suspend.
        if (isAttached) {
            coroutineScope.launch { interactionSource.emit(interaction) }
        } else {
            interactionSource.tryEmit(interaction)
        }
    }
}
