/*
 * Renders one passenger's row in an addon selection list as an outlined card that can be clicked.
 * The constructor takes the passenger, its zero-based position, the optional chosen addon with its
 * type and price type, and a click callback. A lazy list calls invoke, and tapping anywhere on the
 * card passes the passenger id back. The card shows the name and a status line on the left and, on
 * the right, either the addon title or a not-booked label.
 */
package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.overview.R

/**
 * Content of a single passenger selector card.
 */
internal class OverviewAddonModalPassengerSelectorClosure1x1x1x1x1(
    private val onSelectPassenger: (String) -> Unit,
    private val passenger: Passenger,
    private val index: Int,
    private val addon: AdditionalProduct?,
    private val addonType: AddonType?,
    private val priceType: PriceType,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * The lazy item scope is accepted to match the function type but is never read.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The labels use a one-based count, so index 0 is shown as passenger 1.
        val passengerNumber = index + 1
        // Computed once and reused by the status line and the right-hand label; it is null
        // whenever addon is null.
        val addonTitle = addon?.let { buttonTitle(it, priceType) }
        // The callback receives passenger.id rather than the index, so selection does not depend
        // on list position.
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onSelectPassenger(passenger.id) },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(18.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the name column all width left after the right-hand label is
                // measured.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = passenger.firstName + " " + passenger.lastName,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Branches on addon rather than addonTitle; the choice-made string takes one
                    // extra argument, the title.
                    Text(
                        text = if (addon == null) {
                            stringResource(
                                R.string.purchase_bookingOverviewScreen_passengerSelectorBtn_noChoiceMadeLabel,
                                passengerNumber,
                                addonType.notSelectedName().lowercase(),
                            )
                        } else {
                            // orEmpty is needed because the title from let is typed nullable even
                            // on this branch.
                            stringResource(
                                R.string.purchase_bookingOverviewScreen_passengerSelectorBtn_choiceMadeLabel,
                                passengerNumber,
                                addonType.notSelectedName().lowercase(),
                                addonTitle.orEmpty(),
                            )
                        },
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // A booked addon shows its price in the severe brand colour; otherwise "not booked".
                Text(
                    text = addonTitle ?: stringResource(R.string.purchase_common_notBookedTitle),
                    color = if (addon != null) colorResource(R.color.brand_severe) else colorResource(R.color.black_80),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
