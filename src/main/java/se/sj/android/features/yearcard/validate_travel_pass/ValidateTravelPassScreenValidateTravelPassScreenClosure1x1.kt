/*
 * A composable that shows a back-arrow button and calls the supplied onNavigateUp when the button
 * is tapped.
 */
package se.sj.android.features.yearcard.validate_travel_pass

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ValidateTravelPassScreenValidateTravelPassScreenClosure1x1(
    private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = onNavigateUp,
        ) {
            Icon(
                contentDescription = null,
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
            )
        }
    }
}
