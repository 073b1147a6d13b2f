package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to setTermsAccepted; arity 1 and the "(Z)V" descriptor must stay in step with
 * the Boolean parameter.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x10(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "setTermsAccepted",
        "setTermsAccepted(Z)V", 0
    ), Function1<Boolean, Unit> {

    /**
     * Fails with ClassCastException if viewModel is not a CheckoutViewModel, including null.
     */
    override fun invoke(value: Boolean) {
        (this.receiver as CheckoutViewModel).setTermsAccepted(value)
    }
}
