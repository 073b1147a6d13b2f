package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * Arity 0 and "()V" mean checkout takes no arguments and returns nothing.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x6(viewModel: Any?) :
    FunctionReferenceImpl(
        0, viewModel, CheckoutViewModel::class.java, "checkout", "checkout()V", 0
    ), Function0<Unit> {

    /**
     * Throws ClassCastException if the receiver is not a CheckoutViewModel.
     */
    override fun invoke() {
        (this.receiver as CheckoutViewModel).checkout()
    }
}
