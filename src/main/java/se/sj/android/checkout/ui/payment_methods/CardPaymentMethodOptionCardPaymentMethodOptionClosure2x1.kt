/*
 * Renders the card option's expanded body as a composable function object that takes an
 * AnimatedVisibilityScope. Below a divider it switches, with animation, between two views: the
 * saved card picked by state.selectedCardId, shown when the payment method holds any tokens, and
 * otherwise a save-card hint worded by login status. onChangePaymentCard is passed through to the
 * card view.
 */
package se.sj.android.checkout.ui.payment_methods

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.PaymentMethod

internal class CardPaymentMethodOptionCardPaymentMethodOptionClosure2x1(
    private val paymentMethod: PaymentMethod,
    private val onChangePaymentCard: () -> Unit,
    private val state: CardPaymentState,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Both the horizontal and bottom padding are 16dp, and there is a 16dp gap between the
        // divider and the content.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            HorizontalDivider()

            // Keyed on whether tokens exist, so the transition runs only when the list turns empty
            // or non-empty, not when the selected card changes.
            AnimatedContent(
                targetState = paymentMethod.paymentTokens.isNotEmpty(),
                label = "saved card animation"
            ) { isSavedCardOptionsAvailable ->
                if (isSavedCardOptionsAvailable) {
                    // Null when no token id equals selectedCardId, for example when selectedCardId
                    // is null or matches no token.
                    val selectedPaymentToken =
                        paymentMethod.paymentTokens.find { paymentToken -> paymentToken.id == state.selectedCardId }
                    PaymentCard(
                        card = selectedPaymentToken,
                        onChangePaymentCard = onChangePaymentCard,
                    )
                } else {
                    Text(
                        stringResource(
                            if (state.isLoggedIn) R.string.checkout_creditCard_loggedInSaveCardHint
                            else R.string.checkout_creditCard_notLoggedInSaveCardHint
                        )
                    )
                }
            }
        }
    }
}
