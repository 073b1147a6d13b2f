/*
 * Wraps the view model as a callback that passes each picked date straight to onDateSelected.
 */
package se.sj.android.purchase.travel_pass.select

import java.time.LocalDate

internal class SelectTravelPassScreenSelectTravelPassRouteClosure2x2(
    private val viewModel: SelectTravelPassViewModel,
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        viewModel.onDateSelected(date)
    }
}
