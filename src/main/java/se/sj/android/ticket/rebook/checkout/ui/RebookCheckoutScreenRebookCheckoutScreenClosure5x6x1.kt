/*
 * Renders a checkout section for a lazy list item, titled from the corporate agreement string
 * resource and spaced from the item above by SECTION_PADDING. Inside it the agreement's display
 * name is drawn as large body text in the granite label colour. The itemScope argument is not
 * read.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.checkout.ui.CheckoutSection
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x6x1(
    private val corporateAgreement: CorporateAgreement,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        CheckoutSection(
            title = stringResource(R.string.purchase_checkoutScreen_corporateAgreementSectionTitle),
            modifier = Modifier.padding(top = SECTION_PADDING),
        ) {
            // The agreement is fixed when the instance is built, so showing a different agreement
            // needs a new instance rather than a recomposition.
            Text(
                text = corporateAgreement.getDisplayName(),
                modifier = Modifier.padding(horizontal = activityContentPadding),
                style = MaterialTheme.typography.bodyLarge,
                color = SJPalette.graniteLabel.color(),
            )
        }
    }
}
