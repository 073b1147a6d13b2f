/*
 * Asks the security API for a new SMS code for an MFA token and wraps the call with analytics. A
 * request event is logged on subscribe. A result event is logged on success, or with the error on
 * failure. The Single's value and error still reach the subscriber unchanged.
 */
package se.sj.android.features.login.codenotreceived

import io.reactivex.Single
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.services.SecurityApiService
import se.sj.android.features.login.logApiResultToFirebase
import javax.inject.Inject

internal class CodeNotReceivedModelImpl @Inject constructor(
    private val securityApiService: SecurityApiService,
    private val analytics: SJAnalytics,
) : CodeNotReceivedModel {

    override fun requestNewSmsCode(mfaToken: String): Single<MultiFactorAuthInfo> {
        return securityApiService
            .confirmMultiFactorMobilePhoneNumberOrRequestNewCode(mfaToken)
            .doOnSubscribe {
                // This runs on each subscription, so every retry or resubscribe logs another
                // request event.
                analytics.logGenericFirebaseEvent("login_new_code_request")
            }
            .doOnSuccess {
                analytics.logApiResultToFirebase("login_new_code_result")
            }
            .doOnError { error ->
                analytics.logApiResultToFirebase("login_new_code_result", error)
            }
    }
}
