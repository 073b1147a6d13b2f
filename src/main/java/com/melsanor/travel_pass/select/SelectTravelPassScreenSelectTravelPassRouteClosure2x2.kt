/*
 * Forwards each date passed in straight to the view model's date handler, keeping no state.
 */
package com.melsanor.travel_pass.select

import java.time.LocalDate

internal class SelectTravelPassScreenSelectTravelPassRouteClosure2x2(
    private val viewModel: SelectTravelPassViewModel,
) : (LocalDate) -> Unit {

    override fun invoke(date: LocalDate) {
        viewModel.onDateSelected(date)
    }
}
