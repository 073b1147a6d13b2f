package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType

/**
 * Content of a single passenger selector card.
 */
internal class OverviewAddonModalPassengerSelectorClosure1x1x1x1x1(
    private val onSelectPassenger: (String) -> Unit,
    private val passenger: Passenger,
    private val index: Int,
    private val addon: AdditionalProduct,
    private val addonType: AddonType,
    private val dirty: Int,
    private val priceType: PriceType,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Runs as the body of one lazy list item; the item scope is received but unused, since the
     * card only needs the captured values passed in at construction.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The card spans the full width, and its content gets the same seven captured values
        // unchanged, including the dirty flags, so they stay in the same order.
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            content = OverviewAddonModalPassengerSelectorClosure1x1x1x1x1x1(
                onSelectPassenger,
                passenger,
                index,
                addon,
                addonType,
                dirty,
                priceType,
            ),
        )
    }
}
