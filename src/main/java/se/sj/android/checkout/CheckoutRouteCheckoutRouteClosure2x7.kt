package se.sj.android.checkout

/**
 * Each invocation calls CheckoutViewModel.checkout, with no arguments and no checks of its own.
 */
internal class CheckoutRouteCheckoutRouteClosure2x7(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() = viewModel.checkout()
}
