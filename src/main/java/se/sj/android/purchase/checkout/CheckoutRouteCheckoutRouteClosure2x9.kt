package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * "(Z)V" takes a primitive boolean, so arity 1 and Function1<Boolean, Unit> must stay consistent.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x9(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "setUseSwishPhoneNumber",
        "setUseSwishPhoneNumber(Z)V", 0
    ), Function1<Boolean, Unit> {

    /**
     * Forwards the flag unchanged; the cast fails if the receiver type is wrong.
     */
    override fun invoke(value: Boolean) {
        (this.receiver as CheckoutViewModel).setUseSwishPhoneNumber(value)
    }
}
