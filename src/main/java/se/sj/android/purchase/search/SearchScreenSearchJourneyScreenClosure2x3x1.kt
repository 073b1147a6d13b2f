package se.sj.android.purchase.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

/**
 * Navigation icon lambda showing the close button that finishes the screen.
 */
@Suppress("FunctionName")
internal fun SearchScreenSearchJourneyScreenClosure2x3x1(
    onFinish: () -> Unit
) = @Composable {
    // Remembering the wrapper keyed on onFinish keeps the same click lambda across recompositions
    // until onFinish changes.
    CloseNavigationAction(onClick = remember(onFinish) { { onFinish() } })
}
