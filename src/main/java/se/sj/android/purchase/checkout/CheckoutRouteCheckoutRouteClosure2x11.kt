package se.sj.android.purchase.checkout

import se.sj.android.checkout.CheckoutViewModel

/**
 * Bound reference to [CheckoutViewModel.setCompanyInvoiceReference], as a plain function object.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x11(private val receiver: Any?) :
    Function1<String, Unit> {

    /**
     * The receiver is typed Any?, so a wrong or null viewModel fails only here.
     */
    override fun invoke(reference: String) {
        (receiver as CheckoutViewModel).setCompanyInvoiceReference(reference)
    }
}
