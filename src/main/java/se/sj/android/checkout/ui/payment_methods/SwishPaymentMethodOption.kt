/*
 * Renders Swish as a selectable payment option card with the Swish logo, and shows an animated
 * extra section only while the option is selected. SwishPaymentMethodOption reads description,
 * phone number and the phone-number toggle from a remembered SwishPaymentMethodPickerState, and
 * sends user choices back through callbacks. FocusTextFieldEffect moves focus to the phone number
 * field when the option becomes selected.
 */
package se.sj.android.checkout.ui.payment_methods

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.OptionCard

@Composable
fun SwishPaymentMethodOption(
   modifier: Modifier = Modifier,
   state: SwishPaymentMethodPickerState,
   isSelected: Boolean,
   onOptionSelected: (PaymentMethod) -> Unit,
   onUseSwishPhoneNumberChanged: (Boolean) -> Unit,
   onSwishPhoneNumberChanged: (phoneNumber: String) -> Unit,
   hideKeyboard: () -> Unit,
) {
   val focusManager = LocalFocusManager.current
   // Remembered so the same requester is shared across recompositions by the title content and
   // FocusTextFieldEffect.
   val focusRequester = remember { FocusRequester() }
   OptionCard(
      modifier = modifier,
      contentModifier = Modifier
         .defaultMinSize(minHeight = 80.dp)
         .padding(vertical = 16.dp),
      isSelected = isSelected,
      onClick = {
         onOptionSelected(state.paymentMethod)
         hideKeyboard()
      },
      label = stringResource(
         id = R.string.android_purchase_checkout_paymentMethodAction_voice,
         state.paymentMethod.description
      ),
      title = {
         AnimatedVisibility(
            visible = isSelected,
            content = SwishPaymentMethodOptionSwishPaymentMethodOptionClosure2x1(
               state,
               onUseSwishPhoneNumberChanged,
               focusRequester,
               onSwishPhoneNumberChanged,
               focusManager,
            ),
         )
      },
      content = {
         Text(text = state.paymentMethod.description)
         Spacer(Modifier.weight(1f))
         Image(
            painter = painterResource(id = R.drawable.checkout_swish_logo),
            contentDescription = "",
         )
      }
   )
   // Visibility requires both selection and useSwishPhoneNumber. For example, selecting the card
   // with useSwishPhoneNumber on and an empty number requests focus, but a number already entered
   // leaves focus alone.
   FocusTextFieldEffect(
      isSelected = isSelected,
      focusRequester = focusRequester,
      isTextFieldEmpty = state.phoneNumber.isEmpty(),
      isTextFieldVisible = isSelected && state.useSwishPhoneNumber,
   )
}

/**
 * Requests focus for the phone number field when the option becomes selected
 * while the field is shown and still empty.
 */
@Composable
fun FocusTextFieldEffect(
   isSelected: Boolean,
   focusRequester: FocusRequester,
   isTextFieldEmpty: Boolean,
   isTextFieldVisible: Boolean,
) {
   val coroutineScope = rememberCoroutineScope()
   // Keyed only on isSelected, so the effect restarts on selection changes alone. The other flags
   // are read as they were when the effect started.
   LaunchedEffect(isSelected) {
      if (isSelected && isTextFieldEmpty && isTextFieldVisible) {
         try {
            coroutineScope.launch {
               focusRequester.requestFocus()
            }
         } catch (e: Exception) {
            if (e is CancellationException) {
               throw e
            }
         }
      }
   }
}

@Composable
fun rememberSwishPaymentMethodPickerState(
   paymentMethod: PaymentMethod,
   swishState: SwishState,
   resources: Resources = LocalContext.current.resources,
): SwishPaymentMethodPickerState {
   // Returns the same state object across recompositions and builds a new one when the payment
   // method, Swish state or resources change.
   return remember(paymentMethod, swishState, resources) {
      SwishPaymentMethodPickerState(paymentMethod, swishState, resources)
   }
}

@Composable
private fun SwishPaymentMethodOptionPreview() {
   SJPreview {
      // Previewed as selected with no-op callbacks so the animated title content is visible.
      SwishPaymentMethodOption(
         state = rememberSwishPaymentMethodPickerState(
            paymentMethod = PaymentMethod(code = "SWISH", description = "Swish"),
            swishState = SwishState.preview(),
         ),
         isSelected = true,
         onOptionSelected = {},
         onUseSwishPhoneNumberChanged = {},
         onSwishPhoneNumberChanged = {},
         hideKeyboard = {},
      )
   }
}
