package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * Arity 0 and the "()V" descriptor must match clearException's parameterless signature.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x7(viewModel: Any?) :
    FunctionReferenceImpl(
        0, viewModel, CheckoutViewModel::class.java, "clearException",
        "clearException()V", 0
    ), Function0<Unit> {

    /**
     * The receiver cast is checked only when invoked, not at construction.
     */
    override fun invoke() {
        (this.receiver as CheckoutViewModel).clearException()
    }
}
