package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * Arity 1 with a String descriptor, matching Function1<String, Unit>; both change together.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x8(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "setSwishPhoneNumber",
        "setSwishPhoneNumber(Ljava/lang/String;)V", 0
    ), Function1<String, Unit> {

    /**
     * A null or non-CheckoutViewModel receiver throws at this cast.
     */
    override fun invoke(p0: String) {
        (this.receiver as CheckoutViewModel).setSwishPhoneNumber(p0)
    }
}
