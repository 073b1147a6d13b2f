/*
 * Lazy-list item content that renders the validity date for the stored start date; the item scope
 * argument is not used.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import java.time.LocalDate

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x2x1x1(
    private val startDate: LocalDate,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        ValidityDate(
            date = startDate,
        )
    }
}
