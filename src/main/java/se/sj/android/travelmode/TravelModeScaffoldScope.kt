package se.sj.android.travelmode

import androidx.compose.foundation.focusable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Scope accessible from the TravelMode composable scope.
 * It contains different values used by travel mode, such as progress of travel mode expanding.
 */
data class TravelModeScaffoldScope(
    val travelModeExpandedProgress: Float,
    val mapCollapseProgress: Float,
    val mapHeight: Dp,
    val scrollState: LazyListState,
    val topPadding: Float,
    val isExpanded: Boolean,
) {
    /**
     * Makes the element non-focusable unless travel mode is expanded.
     */
    fun Modifier.disableFocusIfNotExpanded(): Modifier {
        // Returns the receiver unchanged when expanded; otherwise appends focusable(false), so
        // collapsed content cannot take focus.
        return then(if (!isExpanded) Modifier.focusable(false) else Modifier)
    }
}
