/*
 * Renders the corporate agreement section as one lazy item: a header, then the agreement row built
 * from item, whose selection calls onPickCompanyAgreement.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.common.ui.CorporateAgreementHeader
import se.sj.android.purchase.common.ui.CorporateAgreementItem
import se.sj.android.purchase.common.ui.CorporateAgreementItemState

internal class SearchTravelPassScreenSearchTravelPassScreenClosure10x3x1(
  private val item: CorporateAgreementItemState,
  private val onPickCompanyAgreement: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  @Suppress("UnusedPrivateMember")
  @Composable
  override fun invoke(scope: LazyItemScope) {
    CorporateAgreementHeader()
    // Fills the item width with 16 dp of top padding. This row and the header are emitted in the
    // same lazy item, so they are composed and disposed together.
    CorporateAgreementItem(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp),
      state = item,
      onPickCorporateAgreement = onPickCompanyAgreement,
    )
  }
}
