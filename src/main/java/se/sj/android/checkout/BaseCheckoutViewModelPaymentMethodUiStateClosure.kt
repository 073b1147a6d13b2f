/*
 * Runs as the LaunchedEffect block in BaseCheckoutViewModel's payment method UI state, keyed on
 * the payment method result, so it runs again for each new result and calls back into the view
 * model to select.
 */
package se.sj.android.checkout

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.booking.PaymentMethod

/**
 * When exactly one payment method is enabled, select it automatically.
 */
internal class BaseCheckoutViewModelPaymentMethodUiStateClosure(
    private val paymentMethods: State<Result<List<PaymentMethod>>?>,
    private val viewModel: BaseCheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val methods = paymentMethods.value
        // A null (loading) or failed result leaves the selection unchanged.
        if (methods == null || !methods.isSuccess) return
        val enabled = methods.getOrThrow().filter { it.isEnabled }
        if (enabled.size != 1) return
        viewModel.setSelectedPaymentMethod(enabled.first())
    }
}
