/*
 * Binds a cart token and, given the payment API, requests the payment rules through its getRules
 * method, returning the Result-wrapped single source unchanged.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.PaymentRules

internal class SJApiServiceGetPaymentRulesClosure(
    private val cartToken: String
) : (SJApiService.PaymentApi) -> SingleSource<out Result<PaymentRules>> {
    override fun invoke(service: SJApiService.PaymentApi): SingleSource<out Result<PaymentRules>> {
        return service.getRules(cartToken)
    }
}
