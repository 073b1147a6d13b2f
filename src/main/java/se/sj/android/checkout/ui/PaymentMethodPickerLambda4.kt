/*
 * Captures the arguments of one PaymentMethods call so the call can be replayed with identical
 * inputs. These include the chosen method, each per-method sub-state and the list of offered
 * methods.
 */
package se.sj.android.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.payment_methods.CardPaymentState
import se.sj.android.checkout.ui.payment_methods.CompanyInvoiceState
import se.sj.android.checkout.ui.payment_methods.SwishState
import se.sj.android.checkout.ui.payment_methods.TravelAccountState
import se.sj.android.fagus.model.booking.PaymentMethod

// Re-runs PaymentMethods with the captured arguments on recomposition.
class PaymentMethodPickerLambda4(
    val modifier: Modifier,
    val paymentMethod: PaymentMethod,
    val swishState: SwishState,
    val companyInvoiceState: CompanyInvoiceState,
    val travelAccountState: TravelAccountState,
    val cardPaymentState: CardPaymentState,
    val methods: List<PaymentMethod>,
    val onPaymentMethodSelected: Function1<PaymentMethod, Unit>,
    val onUseSwishPhoneNumberChanged: Function1<Boolean, Unit>,
    val onSwishPhoneNumberChanged: Function1<String, Unit>,
    val onCompanyInvoiceReferenceChanged: Function1<String, Unit>,
    val onTravelAccountReferenceChanged: Function1<String, Unit>,
    val onChangePaymentCard: Function0<Unit>,
    val changed: Int,
    val changed1: Int,
    val changedDefault: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Passes the fields to PaymentMethods by position in declaration order. Reordering fields or
     * parameters would silently swap values of the same type, such as the three String callbacks
     * or the three captured Int flags. The composer and changedFlags come from the caller, while
     * changed, changed1 and changedDefault keep their captured values.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) = PaymentMethods(modifier, paymentMethod, swishState, companyInvoiceState, travelAccountState, cardPaymentState, methods, onPaymentMethodSelected, onUseSwishPhoneNumberChanged, onSwishPhoneNumberChanged, onCompanyInvoiceReferenceChanged, onTravelAccountReferenceChanged, onChangePaymentCard, changed, changed1, changedDefault, composer, changedFlags)
}
