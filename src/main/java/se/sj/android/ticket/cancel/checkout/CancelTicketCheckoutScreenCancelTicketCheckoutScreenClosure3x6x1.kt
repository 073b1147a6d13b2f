/*
 * Renders the corporate agreement inside a titled checkout section as a lazy list item. The title
 * comes from a string resource. The body is the agreement's display name, shown as one line of
 * styled text. The agreement is captured when the item is built, and the LazyItemScope argument is
 * not used.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.checkout.ui.CheckoutSection
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.ticket.cancel.R
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

/** List item showing the corporate agreement in its own section. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x6x1(
    private val corporateAgreement: CorporateAgreement,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The section gets only top spacing, and the text inside it adds its own side inset.
        val sectionModifier = Modifier.padding(top = SECTION_PADDING)
        // The title is passed first, then the modifier, and the trailing lambda supplies the
        // section content.
        CheckoutSection(
            stringResource(R.string.purchase_checkoutScreen_corporateAgreementSectionTitle),
            sectionModifier,
        ) {
            // The inset is applied to the text and not to the section, so only the content is
            // indented.
            val textModifier = Modifier.padding(horizontal = activityContentPadding)
            // The display name uses the palette's graniteLabel color and the bodyLarge style.
            Text(
                text = corporateAgreement.getDisplayName(),
                modifier = textModifier,
                color = SJPalette.graniteLabel.color(),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
