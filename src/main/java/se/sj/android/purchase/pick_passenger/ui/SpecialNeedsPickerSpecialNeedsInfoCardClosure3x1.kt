/*
 * Content lambda that shows the info-card action text for the captured selected special need, as
 * asInfoCardAction returns it on each composition.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.SpecialNeed

internal class SpecialNeedsPickerSpecialNeedsInfoCardClosure3x1(
    private val selectedSpecialNeed: SpecialNeed,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = selectedSpecialNeed.asInfoCardAction(),
        )
    }
}
