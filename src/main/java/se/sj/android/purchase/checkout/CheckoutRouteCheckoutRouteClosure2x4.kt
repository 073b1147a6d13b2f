package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * The "(Z)V" descriptor means one primitive boolean; it must agree with Function1<Boolean, Unit>
 * and arity 1.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x4(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "toggleShouldSaveContactInfo",
        "toggleShouldSaveContactInfo(Z)V", 0
    ), Function1<Boolean, Unit> {

    /**
     * The value is passed through unchanged despite the toggle name; the receiver cast throws if
     * the type is wrong.
     */
    override fun invoke(value: Boolean) {
        (this.receiver as CheckoutViewModel).toggleShouldSaveContactInfo(value)
    }
}
