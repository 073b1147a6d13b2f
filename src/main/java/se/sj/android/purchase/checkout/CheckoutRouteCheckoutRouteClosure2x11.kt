package se.sj.android.purchase.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.checkout.CheckoutViewModel

/**
 * Arity 1 and the String descriptor must match the Function1<String, Unit> type, or reflection
 * reports a different signature.
 */
@Suppress("FunctionNaming")
internal class CheckoutRouteCheckoutRouteClosure2x11(viewModel: Any?) :
    FunctionReferenceImpl(
        1, viewModel, CheckoutViewModel::class.java, "setCompanyInvoiceReference",
        "setCompanyInvoiceReference(Ljava/lang/String;)V", 0
    ), Function1<String, Unit> {

    /**
     * The receiver is typed Any?, so a wrong or null viewModel fails only here.
     */
    override fun invoke(p0: String) {
        (this.receiver as CheckoutViewModel).setCompanyInvoiceReference(p0)
    }
}
