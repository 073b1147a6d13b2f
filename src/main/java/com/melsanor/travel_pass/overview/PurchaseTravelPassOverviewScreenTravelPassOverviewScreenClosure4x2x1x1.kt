/*
 * Lazy list item content that shows the travel pass validity period, given as a pair of dates.
 */
package com.melsanor.travel_pass.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import java.time.LocalDate

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x2x1x1(
    private val validityPeriod: Pair<LocalDate, LocalDate>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The date pair is passed on unchanged, so ValidityPeriod decides how the two dates
        // appear.
        ValidityPeriod(
            validityPeriod = validityPeriod,
        )
    }
}
