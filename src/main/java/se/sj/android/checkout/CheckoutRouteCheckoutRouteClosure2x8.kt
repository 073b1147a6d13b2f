package se.sj.android.checkout

/**
 * Each invocation calls CheckoutViewModel.clearException, with no arguments and no checks of its
 * own.
 */
internal class CheckoutRouteCheckoutRouteClosure2x8(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() = viewModel.clearException()
}
