/*
 * Renders a corporate agreement header and its item as one lazy list entry, passing the pick
 * callback through unchanged.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.purchase.common.ui.CorporateAgreementHeader
import se.sj.android.purchase.common.ui.CorporateAgreementItem
import se.sj.android.purchase.common.ui.CorporateAgreementItemState

internal class SearchJourneyScreenSearchJourneyScreenClosure7x5x6x1(
    private val corporateAgreement: CorporateAgreementItemState,
    private val onPickCorporateAgreement: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The header and the item are emitted in this order inside the same entry.
        CorporateAgreementHeader(modifier = Modifier.padding(top = 24.dp))
        // fillMaxWidth lets the item span the available width, and the 16 dp vertical padding
        // spaces it from the header above and from what follows.
        CorporateAgreementItem(
            onPickCorporateAgreement = onPickCorporateAgreement,
            state = corporateAgreement,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        )
    }
}
