package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel
import se.sj.android.checkout.repository.PaymentMethod

/**
 * The descriptor embeds PaymentMethod's full class path, so moving or renaming that class requires
 * updating this string.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x5(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "setSelectedPaymentMethod",
        "setSelectedPaymentMethod(Lse/sj/android/checkout/repository/PaymentMethod;)V", 0
    ), Function1<PaymentMethod, Unit> {

    /**
     * Casts the receiver and forwards the non-null PaymentMethod argument.
     */
    override fun invoke(p0: PaymentMethod) {
        (this.receiver as CheckoutViewModel).setSelectedPaymentMethod(p0)
    }
}
