/*
 * Renders the private-invoice checkout payment choice as a selectable OptionCard that holds no
 * selection state of its own. Tapping it reports the given PaymentMethod to the caller, then hides
 * the keyboard. While selected, brief payment terms animate into the title slot. The body shows
 * the description, a fixed subtitle and a BankID logo.
 */
package se.sj.android.checkout.ui.payment_methods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.OptionCard

/**
 * The caller owns the selection, so the card changes only when the caller passes in a new
 * isSelected after onOptionSelected.
 */
@Composable
fun PrivateInvoicePaymentMethodOption(
  modifier: Modifier = Modifier,
  isSelected: Boolean,
  paymentMethod: PaymentMethod,
  onOptionSelected: (PaymentMethod) -> Unit,
  hideKeyboard: () -> Unit,
) {
  // The 80dp minimum height keeps the card from collapsing when the text is short, and onClick
  // reports the choice before it hides the keyboard.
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
    label = stringResource(R.string.android_purchase_checkout_paymentMethodAction_voice, paymentMethod.description),
    title = {
      AnimatedVisibility(visible = isSelected) {
        // The terms are shown in their short form, and AnimatedVisibility adds or removes them
        // whenever isSelected changes.
        PaymentTermsInfo(
          modifier = Modifier.padding(bottom = 16.dp),
          brief = true,
        )
      }
    },
    content = {
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(4.dp),
      ) {
        Text(text = paymentMethod.description)
        // The muted onSurfaceVariant colour and the bodyMedium style set the subtitle apart from
        // the description above it.
        Text(
          text = stringResource(R.string.purchase_checkoutScreen_paymentMethod_privateInvoiceSubtitle),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
        )
      }

      Image(
        modifier = Modifier.padding(
          start = 8.dp,
        ),
        painter = painterResource(R.drawable.checkout_bankid_logo),
        contentDescription = "Bank ID logo",
      )
    },
  )
}

@Preview
@Composable
private fun PrivateInvoicePaymentMethodOptionPreview() {
  // The preview shows the unselected state, so the terms block stays hidden.
  SJPreview {
    PrivateInvoicePaymentMethodOption(
      isSelected = false,
      paymentMethod = PaymentMethod.privateInvoice,
      onOptionSelected = {},
      hideKeyboard = {},
    )
  }
}
