package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * Arity 1 with a String descriptor, which must stay aligned with Function1<String, Unit> below.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x2(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "setCustomerEmail",
        "setCustomerEmail(Ljava/lang/String;)V", 0
    ), Function1<String, Unit> {

    /**
     * A null or foreign viewModel passes construction and throws ClassCastException only here.
     */
    override fun invoke(p0: String) {
        (this.receiver as CheckoutViewModel).setCustomerEmail(p0)
    }
}
