/*
 * Feeds raw touch presses into a shared boolean state. The state is true while a finger is down
 * and false after release or cancellation, so composables reading it can react to holds.
 */
package se.sj.android.features.yearcard.sl

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * pointerInput block that tracks whether the element is pressed.
 */
internal class ResplusSLTicketScreenResplusSLTicketScreenClosure2x1x1x1x2x2x1x1(private val isPressed: MutableState<Boolean>) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // tryAwaitRelease suspends until release or cancellation, so the flag is reset whether or
        // not the tap completes.
        scope.detectTapGestures(
            onPress = {
                isPressed.value = true
                tryAwaitRelease()
                isPressed.value = false
            }
        )
    }
}
