/*
 * Wraps the security API call that confirms the MFA phone number, or asks for a new code, with
 * analytics logging around the request and its result.
 */
package se.sj.android.features.login.confirmphone

import io.reactivex.Single
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.services.SecurityApiService
import se.sj.android.features.login.logApiResultToFirebase
import javax.inject.Inject

class ConfirmPhoneModelImpl @Inject constructor(
    private val securityApiService: SecurityApiService,
    private val analytics: SJAnalytics,
) : ConfirmPhoneModel {

    /**
     * The request event is logged from doOnSubscribe, so it fires only when something subscribes,
     * and again on each new subscription. The result event logs once on success, or once with the
     * error attached on failure.
     */
    override fun confirmPhoneNumber(mfaToken: String): Single<MultiFactorAuthInfo> = securityApiService
        .confirmMultiFactorMobilePhoneNumberOrRequestNewCode(mfaToken)
        .doOnSubscribe { analytics.logGenericFirebaseEvent("login_confirm_phone_request") }
        .doOnSuccess { analytics.logApiResultToFirebase("login_confirm_phone_result") }
        .doOnError { analytics.logApiResultToFirebase("login_confirm_phone_result", it) }
}
