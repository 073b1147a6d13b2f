/*
 * Renders the corporate-agreement item of the checkout list. The agreement is captured when the
 * object is built, and each composition shows its display name inside a checkout section titled
 * from string resources. The section gets a 12 dp top gap. The name text is inset by the activity
 * content padding and drawn as large body text in the granite label colour.
 */
package se.sj.android.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.checkout.ui.CheckoutSection
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

internal class CheckoutScreenCheckoutScreenClosure6x5x1(
    private val corporateAgreement: CorporateAgreement,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        // The item scope becomes the receiver for the section and its content, matching the
        // lazy-list item lambda type this class implements.
        with(lazyItemScope) {
            CheckoutSection(
                title = stringResource(R.string.purchase_checkoutScreen_corporateAgreementSectionTitle),
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                    ),
            ) {
                // Only the text is inset horizontally; the section keeps full width and gets just
                // the top padding.
                Text(
                    text = corporateAgreement.getDisplayName(),
                    modifier = Modifier.padding(
                        horizontal = activityContentPadding,
                    ),
                    color = SJPalette.graniteLabel.color(),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
