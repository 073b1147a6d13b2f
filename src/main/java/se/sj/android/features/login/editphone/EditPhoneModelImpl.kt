/*
 * Implements the model with one call to the security API and logs analytics events for the request
 * and its outcome. Dagger supplies both dependencies.
 */
package se.sj.android.features.login.editphone

import io.reactivex.Single
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.services.SecurityApiService
import se.sj.android.features.login.logApiResultToFirebase

class EditPhoneModelImpl @Inject constructor(
	private val securityApiService: SecurityApiService,
	private val analytics: SJAnalytics
) : EditPhoneModel {

	/**
	 * The request event is logged on each subscription, so a retry logs it again. The error is
	 * logged and still reaches the subscriber.
	 */
	override fun updatePhoneNumber(mfaToken: String, mobilePhone: String): Single<MultiFactorAuthInfo> =
		securityApiService.changeOrAddMultiFactorMobilePhoneNumber(mfaToken, mobilePhone)
			.doOnSubscribe { analytics.logGenericFirebaseEvent("login_update_phone_request") }
			.doOnSuccess { analytics.logApiResultToFirebase("login_update_phone_result") }
			.doOnError { e -> analytics.logApiResultToFirebase("login_update_phone_result", e) }
}
