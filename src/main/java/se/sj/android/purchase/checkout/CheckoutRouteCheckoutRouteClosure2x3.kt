package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * The descriptor string must exactly match setCustomerPhoneNumber's JVM signature taking one
 * String.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x3(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "setCustomerPhoneNumber",
        "setCustomerPhoneNumber(Ljava/lang/String;)V", 0
    ), Function1<String, Unit> {

    /**
     * Each call re-casts the receiver; no check happens at construction.
     */
    override fun invoke(p0: String) {
        (this.receiver as CheckoutViewModel).setCustomerPhoneNumber(p0)
    }
}
