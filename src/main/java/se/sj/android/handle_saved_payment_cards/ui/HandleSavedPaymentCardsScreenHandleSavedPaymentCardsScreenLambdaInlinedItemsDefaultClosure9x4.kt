/*
 * Draws one row of the saved card list from the card at the given index: brand icon, card number
 * text, expiry line and a delete icon. The list and the shared selectedCardToRemove state come
 * from the screen that builds this object. The row's click handler is built from the card and that
 * shared state, so the only state this row touches is the state the screen already holds.
 */
package se.sj.android.handle_saved_payment_cards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.handle_saved_payment_cards.R
import se.sj.android.purchase.common.ui.getContentDescription
import se.sj.android.purchase.common.ui.getIcon

/**
 * Item content of the saved card list: the card at the index, whose row asks for the card's
 * removal when tapped.
 */
internal class HandleSavedPaymentCardsScreenHandleSavedPaymentCardsScreenLambdaInlinedItemsDefaultClosure9x4(
    private val items: List<PaymentToken>,
    private val selectedCardToRemove: MutableState<PaymentToken?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie inside items. A list whose item count differs from items.size would
        // throw IndexOutOfBoundsException here.
        val card = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = HandleSavedPaymentCardsScreenHandleSavedPaymentCardsScreenClosure5x1x1(card, selectedCardToRemove))
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = card.cardBrand.getIcon(), contentDescription = card.cardBrand.getContentDescription())
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The number and expiry lines are each left out when their value is null, so a
                // card can show just its icon and the delete icon.
                card.obfuscatedCardNumber?.let { Text(it) }
                card.expiry?.let {
                    // hasExpired chooses between the expired and the valid-until text. "LLL yyyy"
                    // formats the month as a stand-alone abbreviation in the default locale, for
                    // example "Mar 2027" in English.
                    Text(
                        text = stringResource(
                            if (card.hasExpired) R.string.common_savedCreditCard_hasExpired_format else R.string.common_savedCreditCard_validUntil_format,
                            it.format(DateTimeFormatter.ofPattern("LLL yyyy")),
                        ),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The delete icon has no click handler and no description. Tapping anywhere on the
            // row, icon included, triggers the row's click.
            Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
        }
    }
}
