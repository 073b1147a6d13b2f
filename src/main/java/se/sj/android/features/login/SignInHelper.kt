/*
 * Turns a sign-in token into a logged-in customer and records the outcome for analytics.
 * finalizeSignIn extends a token Single by calling combineWithCustomerApiToCreateLoggedInCustomer,
 * which zips the customer-information and loyalty-card requests into one LoggedInCustomer. On the
 * main thread it then stores that customer and the credentials, resets load timeouts, starts order
 * and route-subscription refreshes, and logs events. logApiResultToFirebase builds a result and
 * error_code bundle from an optional error, and toLoginCustomerResult maps multi-factor data to a
 * login result.
 */
package se.sj.android.features.login

import android.content.Context
import android.os.Bundle

import com.melsanor.apputils.rxjava.util.emptyAction

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.account.AccountManagerImpl
import se.sj.android.account.LoggedInCustomer
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiException
import se.sj.android.api.ErrorConstants
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.LoyaltyCardInfo
import se.sj.android.features.login.signin.LoginCustomerResult
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.RouteSubscriptionRepository

/**
 * Logs a firebase analytics event with a 'result' param
 * set to either 'success' or 'error', and an 'error_code'
 * param when an error is given.
 */
fun SJAnalytics.logApiResultToFirebase(
	eventName: String,
	error: Throwable? = null,
	params: Bundle = Bundle()
) {
	// The given bundle is mutated in place; callers that pass none get a fresh one, so keys they
	// added earlier are kept alongside "result".
	params.putString("result", if (error != null) "error" else "success")

	if (error != null) {
		// Only when the unwrapped value is an ApiException is its first error code consulted; any
		// other throwable is reported as "unknown".
		val possibleApiException = ErrorUtils.unwrapError(error)
		if (possibleApiException is ApiException) {
			val sjErrorCode = possibleApiException.firstError?.code
			if (sjErrorCode == null) {
				params.putString("error_code", "unknown")
			} else {
				// Codes not listed in ErrorConstants.SJ_API_ERRORS are also reported as "unknown",
				// so only known codes ever reach analytics.
				params.putString("error_code", sjErrorCode.takeIf {
					it in ErrorConstants.SJ_API_ERRORS
				} ?: "unknown")
			}
		} else {
			params.putString("error_code", "unknown")
		}
	}
	logGenericFirebaseEvent(eventName, params)
}

fun Single<LoggedInTokenInfo>.finalizeSignIn(
	username: String,
	password: String,
	context: Context,
	fileProviderAccess: FileProviderAccess,
	analytics: SJAnalytics,
	customerApiService: CustomerApiService,
	accountManager: AccountManager,
	preferences: Preferences,
	orderRepository: OrderRepository,
	routeSubscriptionRepository: RouteSubscriptionRepository,
	usingMfaCode: Boolean = false,
): Single<LoggedInCustomer> {
	// The customer lookup starts only once the token emits; an error there, or in the token
	// Single, skips every doOnSuccess step below.
	return flatMap { tokenInfo ->
		combineWithCustomerApiToCreateLoggedInCustomer(
			tokenInfo,
			context,
			fileProviderAccess,
			customerApiService,
			analytics,
		)
	}
		.observeOn(AndroidSchedulers.mainThread())
		.doOnSuccess { accountManager.loggedInCustomer = it }
		.doOnSuccess { preferences.resetLoadTimeouts() }
		.doOnSuccess { accountManager.persistCredentials(username, password) }
		.doOnSuccess {
			// The refresh is subscribed on its own and not awaited, so its failure goes to
			// ErrorUtils.onRxError rather than failing the sign-in.
			orderRepository.reloadOrders().subscribe(emptyAction(), Consumer { ErrorUtils.onRxError(it) })
		}
		.doOnSuccess {
			routeSubscriptionRepository.refreshRouteSubscriptionsCompletable.subscribe(emptyAction(), Consumer { ErrorUtils.onRxError(it) })
		}
		.doOnSuccess {
			analytics.logGenericFirebaseEvent(
				"login_success",
				Bundle().apply {
					// The "mfa" flag records whether this sign-in went through a one-time code.
					putBoolean("mfa", usingMfaCode)
				}
			)
		}
		.doOnSubscribe {
			// This runs on subscription, before any token arrives, so the username is saved even
			// when sign-in later fails.
			preferences.lastUsedUsername = username
		}
		.doOnError { error ->
			val successful = error == null
			analytics.onUserLogInAttempt(successful)
		}
}

private fun combineWithCustomerApiToCreateLoggedInCustomer(
	tokenInfo: LoggedInTokenInfo,
	context: Context,
	fileProviderAccess: FileProviderAccess,
	customerApiService: CustomerApiService,
	analytics: SJAnalytics,
): Single<LoggedInCustomer> {
	val customerInformation = customerApiService.getCustomerInformation(tokenInfo)
	val loyaltyCardInfo = customerApiService.getLoyaltyCardInfo(tokenInfo)
		.doOnSubscribe {
			// The event is logged each time the loyalty request is subscribed, which zip does once
			// per sign-in.
			analytics.logGenericFirebaseEvent(
				"loyalty_get_full_member",
				Bundle().apply { putString("trigger", AccountManagerImpl.AnalyticsTrigger.Login.name) }
			)
		}
	// If either request errors, zip errors and no customer is built. Success attaches the card;
	// LoyaltyNotFound marks an inactive prio when the token lists any loyalty cards; FetchFailure
	// marks prio unavailable; any other outcome gives a plain customer.
	return Single.zip(
		customerInformation,
		loyaltyCardInfo,
		{ customer, cardInfo: LoyaltyCardInfo ->
			when (cardInfo) {
				is LoyaltyCardInfo.Success -> LoggedInCustomer.create(
					context,
					tokenInfo,
					customer,
					fileProviderAccess,
				)
					.withLoyaltyCard(cardInfo.card)
				is LoyaltyCardInfo.LoyaltyNotFound -> LoggedInCustomer.create(
					context,
					tokenInfo,
					customer,
					fileProviderAccess,
				).withHasInactivePrio(tokenInfo.loyaltyCards.isNotEmpty())
				is LoyaltyCardInfo.FetchFailure -> LoggedInCustomer.create(
					context,
					tokenInfo,
					customer,
					fileProviderAccess,
				).withPrioUnavailable(true)
				else -> LoggedInCustomer.create(
					context,
					tokenInfo,
					customer,
					fileProviderAccess,
				)
			}
		},
	)
}

fun MultiFactorAuthInfo.toLoginCustomerResult(): LoginCustomerResult {
	return LoginCustomerResult.MultiFactorAuthResult(
		mfaToken,
		maskedPhoneNumber,
		oneTimePasswordRequired,
		when {
			// Order matters: when both flags are true, the required update wins and the result is
			// MissingAndMustBeEntered.
			phoneNumberUpdateRequired -> LoginCustomerResult.PhoneNumberUpdateRequirement.MissingAndMustBeEntered
			phoneNumberUpdatePossible -> LoginCustomerResult.PhoneNumberUpdateRequirement.ConfirmationExpectedAndEditAllowed
			else -> LoginCustomerResult.PhoneNumberUpdateRequirement.NoUpdateRequiredOrAllowed
		}
	)
}
