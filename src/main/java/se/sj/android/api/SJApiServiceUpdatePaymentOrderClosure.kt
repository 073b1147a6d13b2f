/*
 * Updates a cart's payment order through the payment API; alone among these closures it also holds
 * the whole service, which it uses only to transform the parameter before sending.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.parameters.PaymentOrderParameter

internal class SJApiServiceUpdatePaymentOrderClosure(
    private val cartToken: String,
    private val service: SJApiService,
    private val parameter: PaymentOrderParameter
) : Function1<SJApiService.PaymentApi, SingleSource<Result<PaymentOrder>>> {
    override fun invoke(api: SJApiService.PaymentApi): SingleSource<Result<PaymentOrder>> {
        // The parameter goes out as returned by convertNullNameToSpace, not as it was given.
        return api.updateOrder(
            cartToken,
            service.convertNullNameToSpace(parameter)
        )
    }
}
