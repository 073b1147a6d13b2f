/*
 * Holds one string and, when invoked as a composable lambda, renders it as a Text styled with the
 * theme's bodyLarge typography.
 */
package se.sj.android.purchase.pick_seat.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SpecificSeatPickerExpandedContentClosure1x4x1x1(
    private val it: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            it,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
