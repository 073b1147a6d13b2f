package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * The name and descriptor given to FunctionReferenceImpl must name an existing String-taking
 * setTravelAccountReference.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x13(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "setTravelAccountReference",
        "setTravelAccountReference(Ljava/lang/String;)V", 0
    ), Function1<String, Unit> {

    /**
     * The cast happens at invoke time, so a wrong viewModel surfaces only when called.
     */
    override fun invoke(p0: String) {
        (this.receiver as CheckoutViewModel).setTravelAccountReference(p0)
    }
}
