/*
 * Defers an ad-token request on the security API until invoke supplies the service.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.AnonymousTokenInfo
import se.sj.android.api.services.SecurityApiService

internal class SJApiServiceCreateAdTokenClosure(
        private val adName: String,
        private val password: String
) : Function1<SJApiService.SecurityApi, SingleSource<out Result<AnonymousTokenInfo>>> {

    /**
     * The fixed SecurityApiService application name is always sent ahead of the stored name and
     * password.
     */
    override fun invoke(service: SJApiService.SecurityApi): SingleSource<out Result<AnonymousTokenInfo>> = service.createAdToken(SecurityApiService.APPLICATION_NAME, adName, password)
}
