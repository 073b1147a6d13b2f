/*
 * Deletes the user token on the security API, passing the session token in its asCookieString
 * form, with a bodyless Void Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TokenSessionType

internal class SJApiServiceDeleteUserTokenClosure(
        private val token: TokenSessionType
) : Function1<SJApiService.SecurityApi, SingleSource<out Result<Void>>> {

    override fun invoke(service: SJApiService.SecurityApi): SingleSource<out Result<Void>> = service.deleteUserToken(token.asCookieString)
}
