/*
 * Removes a pending secure token on the security API, sending the collect token with the session
 * token converted by asCookieString at each invoke.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TokenSessionType

internal class SJApiServiceDeletePendingSecureTokenClosure(
        private val collectToken: String,
        private val token: TokenSessionType
) : Function1<SJApiService.SecurityApi, SingleSource<out Result<Void>>> {

    override fun invoke(service: SJApiService.SecurityApi): SingleSource<out Result<Void>> = service.deletePendingSecureToken(collectToken, token.asCookieString)
}
