/*
 * Holds every argument of one PaymentMethodPicker call as fields, so the call can be made again
 * with the same state and callbacks.
 */
package se.sj.android.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.booking.PaymentMethod

// Re-runs PaymentMethodPicker with the captured arguments on recomposition.
class PaymentMethodPickerLambda12(
  val modifier: Modifier,
  val state: PaymentMethodPickerState,
  val onPaymentMethodSelected: Function1<PaymentMethod, Unit>,
  val onUseSwishPhoneNumberChanged: Function1<Boolean, Unit>,
  val onSwishPhoneNumberChanged: Function1<String, Unit>,
  val onCompanyInvoiceReferenceChanged: Function1<String, Unit>,
  val onTravelAccountReferenceChanged: Function1<String, Unit>,
  val onChangePaymentCard: Function0<Unit>,
  val onFetchPaymentMethods: Function0<Unit>,
  val changed: Int,
  val changedDefault: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Forwards all captured values in their original order, then adds the composer and change flags
   * supplied at replay time. The stored changed and changedDefault values are passed exactly as
   * captured.
   */
  override operator fun invoke(composer: Composer, changedFlags: Int) = PaymentMethodPicker(modifier, state, onPaymentMethodSelected, onUseSwishPhoneNumberChanged, onSwishPhoneNumberChanged, onCompanyInvoiceReferenceChanged, onTravelAccountReferenceChanged, onChangePaymentCard, onFetchPaymentMethods, changed, changedDefault, composer, changedFlags)
}
