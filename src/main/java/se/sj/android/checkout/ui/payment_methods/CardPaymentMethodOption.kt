/*
 * Draws the card option in a checkout payment-method list, plus a row that shows one stored
 * payment token. CardPaymentMethodOption wraps an OptionCard. A tap on it reports the method to
 * the caller and then hides the keyboard. When CardPaymentState enables saved cards, its title
 * slot animates extra content in and out as selection changes. PaymentCard shows a token's brand
 * icon, number and expiry status, or a generic label when no token is given, and the whole card
 * calls onChangePaymentCard. The private functions are previews with fixed inputs.
 */
package se.sj.android.checkout.ui.payment_methods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.purchase.common.ui.getContentDescription
import se.sj.android.purchase.common.ui.getIcon
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Holds no selection state of its own: the caller passes isSelected and learns of taps through
 * onOptionSelected, while state only decides whether the title slot composes anything.
 */
@Composable
internal fun CardPaymentMethodOption(
    modifier: Modifier = Modifier,
    state: CardPaymentState,
    paymentMethod: PaymentMethod,
    isSelected: Boolean,
    onOptionSelected: (PaymentMethod) -> Unit,
    hideKeyboard: () -> Unit,
    onChangePaymentCard: () -> Unit,
) {
    // defaultMinSize comes before padding, so the 80.dp minimum includes the padding: 80 minus 2 ×
    // 16 leaves at least 48.dp for content. The click handler reports the method first and then
    // hides the keyboard. The label formats the method description into the voice string for
    // accessibility.
    OptionCard(
        modifier = modifier,
        contentModifier = Modifier
            .defaultMinSize(minHeight = 80.dp)
            .padding(vertical = 16.dp),
        isSelected = isSelected,
        onClick = {
            onOptionSelected(paymentMethod)
            hideKeyboard()
        },
        label = stringResource(
            id = R.string.android_purchase_checkout_paymentMethodAction_voice,
            paymentMethod.description,
        ),
        title = {
            if (state.isSavedPaymentCardsEnabled) {
                // Visibility follows isSelected, so the content enters when this option becomes
                // selected and exits when it is deselected. If isSavedPaymentCardsEnabled is
                // false, the block is not composed at all and no animation runs. The content gets
                // the method, the change-card callback and the same state.
                AnimatedVisibility(
                    visible = isSelected,
                    content = CardPaymentMethodOptionCardPaymentMethodOptionClosure2x1(
                        paymentMethod = paymentMethod,
                        onChangePaymentCard = onChangePaymentCard,
                        state = state,
                    ),
                )
            }
        },
    ) {
        // weight(1f) gives the description the space the logo row does not use, so the logos keep
        // their natural size while the text absorbs narrow widths.
        Text(
            modifier = Modifier.weight(1f),
            text = paymentMethod.description,
        )
        // The three brand logos are fixed drawables spaced 8.dp apart. They appear whatever tokens
        // the payment method holds.
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_visa_card),
                contentDescription = "Visa card logo",
            )
            Image(
                painter = painterResource(id = R.drawable.ic_american_express_card),
                contentDescription = "American express logo",
            )
            Image(
                painter = painterResource(id = R.drawable.ic_mastercard_card),
                contentDescription = "Master card logo",
            )
        }
    }
}

/**
 * card may be null. In that case only a generic other-card label is shown, but the card stays
 * clickable and still calls onChangePaymentCard.
 */
@Composable
internal fun PaymentCard(
    modifier: Modifier = Modifier,
    card: PaymentToken?,
    onChangePaymentCard: () -> Unit,
) {
    // fillMaxWidth is applied before clickable, so the touch target spans the full width.
    // onClickLabel tells accessibility services what a tap does.
    SJOutlinedCard(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClickLabel = stringResource(
                    id = R.string.purchase_checkoutScreen_changeSelectedPaymentCard_voice,
                ),
                onClick = onChangePaymentCard,
            ),
    ) {
        // SpaceBetween pushes the unfold icon to the far end, away from the card details.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) lets the details take only the width left over, so a long number or
            // expiry text cannot push the trailing icon out.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
            ) {
                // let returns the Column's result for a non-null card, so the elvis branch runs
                // only when card itself is null.
                card?.let { card ->
                    Image(
                        painter = card.cardBrand.getIcon(),
                        contentDescription = card.cardBrand.getContentDescription(),
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(space = 4.dp)) {
                        // If the number is null, its line is skipped and only the expiry line, if
                        // any, sits under the icon.
                        card.obfuscatedCardNumber?.let { obfuscatedCardNumber ->
                            Text(text = obfuscatedCardNumber)
                        }
                        // A null expiry drops the whole status line, even if hasExpired is true.
                        // The date is formatted with the standalone abbreviated month name
                        // followed by a four-digit year, in the default locale.
                        card.expiry?.let { expiry ->
                            Text(
                                text = stringResource(
                                    id = if (card.hasExpired) {
                                        // hasExpired picks both the string and the text color, so
                                        // the wording and the warning tint always agree.
                                        R.string.common_savedCreditCard_hasExpired_format
                                    } else {
                                        R.string.common_savedCreditCard_validUntil_format
                                    },
                                    expiry.format(DateTimeFormatter.ofPattern("LLL yyyy"))
                                ),
                                color = if (card.hasExpired) {
                                    // Expired cards use the palette's warning color, while valid
                                    // ones use the theme's onSurfaceVariant.
                                    SJPalette.warning.color()
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                },
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
                    ?: Text(
                        text = stringResource(R.string.common_paymentCard_other),
                    )
            }
            // The icon is decorative (null contentDescription); the card's click label already
            // describes the action.
            Icon(
                imageVector = Icons.Filled.UnfoldMore,
                contentDescription = null,
            )
        }
    }
}

/**
 * Stacks an unselected option without tokens above a selected option with PaymentMethod.card's
 * default tokens, both with saved cards enabled.
 */
@SJPreview
@Composable
private fun CardPaymentMethodOptionPreview() {
    SJPreview {
        Column(modifier = Modifier.padding(16.dp)) {
            CardPaymentMethodOption(
                state = CardPaymentState(selectedCardId = null, isSavedPaymentCardsEnabled = true, isLoggedIn = true),
                isSelected = false,
                paymentMethod = PaymentMethod.card.copy(paymentTokens = emptyList()),
                modifier = Modifier,
                onOptionSelected = {},
                hideKeyboard = {},
                onChangePaymentCard = {},
            )
            CardPaymentMethodOption(
                state = CardPaymentState(selectedCardId = null, isSavedPaymentCardsEnabled = true, isLoggedIn = true),
                isSelected = true,
                paymentMethod = PaymentMethod.card,
                modifier = Modifier,
                onOptionSelected = {},
                hideKeyboard = {},
                onChangePaymentCard = {},
            )
        }
    }
}

/**
 * A selected option whose token list is empty, with saved cards enabled and a logged-in state.
 */
@Composable
private fun CardPaymentMethodOptionNoSavedCardsPreview() {
    SJPreview {
        CardPaymentMethodOption(
            state = CardPaymentState(selectedCardId = null, isSavedPaymentCardsEnabled = true, isLoggedIn = true),
            isSelected = true,
            paymentMethod = PaymentMethod.card.copy(paymentTokens = emptyList()),
            modifier = Modifier.padding(16.dp),
            onOptionSelected = {},
            hideKeyboard = {},
            onChangePaymentCard = {},
        )
    }
}

/**
 * Uses the same arguments as the no-saved-cards preview: selected, empty token list, logged in.
 */
@Composable
private fun CardPaymentMethodOptionNoSavedCardsLoggedInPreview() {
    SJPreview {
        CardPaymentMethodOption(
            state = CardPaymentState(selectedCardId = null, isSavedPaymentCardsEnabled = true, isLoggedIn = true),
            isSelected = true,
            paymentMethod = PaymentMethod.card.copy(paymentTokens = emptyList()),
            modifier = Modifier.padding(16.dp),
            onOptionSelected = {},
            hideKeyboard = {},
            onChangePaymentCard = {},
        )
    }
}

/**
 * A selected option with the default tokens and a null selectedCardId.
 */
@Composable
private fun CardPaymentMethodOptionOtherCardSelectedPreview() {
    SJPreview {
        CardPaymentMethodOption(
            state = CardPaymentState(selectedCardId = null, isSavedPaymentCardsEnabled = true, isLoggedIn = true),
            isSelected = true,
            paymentMethod = PaymentMethod.card,
            modifier = Modifier.padding(16.dp),
            onOptionSelected = {},
            hideKeyboard = {},
            onChangePaymentCard = {},
        )
    }
}

/**
 * Passes the same pair of options as the first preview, for comparing layout under different font
 * scales.
 */
@Composable
private fun CardPaymentMethodFontScalePreview() {
    SJPreview {
        Column(modifier = Modifier.padding(16.dp)) {
            CardPaymentMethodOption(
                state = CardPaymentState(selectedCardId = null, isSavedPaymentCardsEnabled = true, isLoggedIn = true),
                isSelected = false,
                paymentMethod = PaymentMethod.card.copy(paymentTokens = emptyList()),
                modifier = Modifier,
                onOptionSelected = {},
                hideKeyboard = {},
                onChangePaymentCard = {},
            )
            CardPaymentMethodOption(
                state = CardPaymentState(selectedCardId = null, isSavedPaymentCardsEnabled = true, isLoggedIn = true),
                isSelected = true,
                paymentMethod = PaymentMethod.card,
                modifier = Modifier,
                onOptionSelected = {},
                hideKeyboard = {},
                onChangePaymentCard = {},
            )
        }
    }
}
