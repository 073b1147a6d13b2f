/*
 * Draws a modal bottom sheet where the user picks one of the saved payment cards in the state or
 * an "other card" choice. The screen owns no selection state of its own: it marks whichever row
 * matches `state.selectedCardId` and reports taps through callbacks. The caller is expected to
 * update the state so the highlight moves. Each saved card shows its number, its expiry and a
 * brand icon, and an expired card is flagged with a warning color. Two buttons sit below the list:
 * one opens card management, and "Done" only dismisses the sheet.
 */
package se.sj.android.checkout.ui.payment_methods

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.time.format.DateTimeFormatter

import se.sj.android.checkout.R
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.purchase.common.ui.getContentDescription
import se.sj.android.purchase.common.ui.getIcon
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.SJPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectPaymentCardBottomSheet(
  modifier: Modifier = Modifier,
  state: SelectPaymentCardBottomSheetState,
  sheetState: SheetState,
  onDismiss: () -> Unit,
  onSelectCard: (PaymentToken) -> Unit,
  onSelectOtherCard: () -> Unit,
  onHandleSavedPaymentCards: () -> Unit,
) {
  // Status-bar padding keeps the expanded sheet below the status bar, and the Escape key dismisses
  // it through the same callback as a swipe or outside tap.
  ModalBottomSheet(
    modifier = modifier
      .windowInsetsPadding(WindowInsets.statusBars)
      .onEscapeKeyPressed(onDismiss),
    sheetState = sheetState,
    onDismissRequest = onDismiss,
    contentWindowInsets = SelectPaymentCardBottomSheetSelectPaymentCardBottomSheetClosure,
  ) {
    Column(
      modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        HeadingText(text = stringResource(R.string.purchase_selectPaymentCardScreen_screenTitle), style = MaterialTheme.typography.headlineMedium)
      }
      Column(
        modifier = Modifier
          .weight(1f, fill = false)
          .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        // The inner card reports a String id, but this lambda ignores it and forwards the whole
        // token. A card whose id is null can never be selected, because the inner card only calls
        // back when the id is present.
        state.cards.forEach { paymentCard ->
          PaymentCard(
            card = paymentCard,
            selected = paymentCard.id == state.selectedCardId,
            onSelectCard = { onSelectCard(paymentCard) },
          )
        }
        // The "other card" row counts as selected exactly when no saved-card id is selected. A
        // null `selectedCardId` therefore means the user will enter a new card.
        OtherPaymentCard(
          selected = state.selectedCardId == null,
          onSelectCard = onSelectOtherCard,
        )
        InfoCard {
          Text(stringResource(R.string.common_savedCreditCard_security_information), style = MaterialTheme.typography.bodySmall)
        }
      }
      SJSecondaryActionButton(
        onClick = onHandleSavedPaymentCards,
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.common_editPaymentCardsScreen_screenTitle),
      )
      // "Done" only closes the sheet. Any choice has already been reported through `onSelectCard`
      // or `onSelectOtherCard` when the row was tapped.
      SJPrimaryActionButton(
        onClick = onDismiss,
        text = stringResource(R.string.purchase_selectPaymentCardScreen_doneAction),
        modifier = Modifier.fillMaxWidth(),
      )
    }
  }
}

@Composable
fun OtherPaymentCard(
  modifier: Modifier = Modifier,
  selected: Boolean,
  onSelectCard: () -> Unit,
) {
  // The same handler is passed to both `selectable` and `OptionCard`, so either path reports the
  // choice. `selectable` also exposes the row's selected state to accessibility services.
  OptionCard(
    modifier = modifier.selectable(
      selected = selected,
      onClick = onSelectCard,
    ),
    isSelected = selected,
    onClick = onSelectCard,
    content = {
      Text(stringResource(R.string.common_savedCreditCard_otherPayment))
    },
  )
}

@Composable
private fun PaymentCard(
  modifier: Modifier = Modifier,
  card: PaymentToken,
  selected: Boolean,
  onSelectCard: (String) -> Unit,
) {
  // Both click paths check that `card.id` is present before calling back, so tapping a token
  // without an id does nothing.
  OptionCard(
    modifier = modifier.selectable(
      selected = selected,
      onClick = {
        card.id?.let { onSelectCard(it) }
      },
    ),
    isSelected = selected,
    onClick = {
      card.id?.let { onSelectCard(it) }
    },
    content = {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .defaultMinSize(minHeight = 78.dp)
          .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.spacedBy(4.dp),
          horizontalAlignment = Alignment.Start,
        ) {
          // The number line and the expiry line are each left out when their value is null.
          card.obfuscatedCardNumber?.let { Text(it) }

          card.expiry?.let {
            // The pattern gives a standalone abbreviated month name followed by a four-digit year,
            // using the device's default locale.
            val monthLocalizedName = DateTimeFormatter
              .ofPattern("LLL yyyy")
            Text(
              text = stringResource(
                when {
                  // An expired card uses the "has expired" format string and the warning color,
                  // while any other card reads "valid until" in the muted variant color. The same
                  // date text fills either format.
                  card.hasExpired -> R.string.common_savedCreditCard_hasExpired_format
                  else -> R.string.common_savedCreditCard_validUntil_format
                },
                it.format(monthLocalizedName),
              ),
              color = when {
                card.hasExpired -> SJPalette.warning.color()
                else -> MaterialTheme.colorScheme.onSurfaceVariant
              },
              style = MaterialTheme.typography.bodyMedium,
            )
          }
        }
        // The brand icon and its accessibility description both come from the token's card brand.
        Image(painter = card.cardBrand.getIcon(), contentDescription = card.cardBrand.getContentDescription())
      }
    },
  )
}

@Suppress("unused")
@Preview
@Composable
private fun PickPaymentCardDialogPreview() {
  SJPreview {
  }
}
