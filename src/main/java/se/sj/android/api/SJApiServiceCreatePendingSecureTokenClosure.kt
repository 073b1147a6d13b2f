/*
 * Stateless singleton: given the security API, it requests a pending secure token, returned as
 * BankIDLoginSessionTokens inside a Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.BankIDLoginSessionTokens

internal object SJApiServiceCreatePendingSecureTokenClosure : Function1<SJApiService.SecurityApi, SingleSource<out Result<BankIDLoginSessionTokens>>> {

    override fun invoke(service: SJApiService.SecurityApi): SingleSource<out Result<BankIDLoginSessionTokens>> = service.createPendingSecureToken()
}
