/*
 * Binds a collect token and a non-null session token, and applied to the security API it requests
 * the pending secure token, sending the session token in its cookie string form.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SecureTokenInfo
import se.sj.android.api.objects.TokenSessionType

internal class SJApiServiceGetPendingSecureTokenClosure(
    private val collectToken: String,
    private val token: TokenSessionType
) : (SJApiService.SecurityApi) -> SingleSource<out Result<SecureTokenInfo>> {
    override fun invoke(service: SJApiService.SecurityApi): SingleSource<out Result<SecureTokenInfo>> {
        return service.getPendingSecureToken(collectToken, token.asCookieString)
    }
}
