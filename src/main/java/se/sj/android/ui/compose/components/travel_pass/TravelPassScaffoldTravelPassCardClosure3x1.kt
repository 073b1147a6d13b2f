/*
 * Composable slot that receives a modifier from its layout and draws a trailing chevron icon only
 * when the card was given an onClick callback.
 */
package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TravelPassScaffoldTravelPassCardClosure3x1(
    private val onClick: (() -> Unit)?,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // Only the presence of the callback is checked here; it is never invoked by this class.
        // The null content description marks the icon as decorative.
        if (onClick != null) {
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = modifier,
            )
        }
    }
}
