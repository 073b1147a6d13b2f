/*
 * Wraps the security API's multi-factor sign-in calls in RxJava Singles that log an analytics
 * request event on subscription and a result event on success or failure. Submitting an SMS code
 * finalizes the multi-factor sign-in, then passes the result to finalizeSignIn together with the
 * credentials and the account, customer, preference and repository dependencies. Requesting a new
 * code returns the API's updated multi-factor info with only logging added.
 */
package se.sj.android.features.login.codeentry

import android.content.Context

import io.reactivex.Single

import javax.inject.Inject

import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.features.login.finalizeSignIn
import se.sj.android.features.login.logApiResultToFirebase
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.RouteSubscriptionRepository

/**
 * Every constructor dependency is used only to forward into the two Singles; none holds state
 * between calls.
 */
class CodeEntryModelImpl @Inject constructor(
    private val context: Context,
    private val accountManager: AccountManager,
    private val customerApiService: CustomerApiService,
    private val securityApiService: SecurityApiService,
    private val analytics: SJAnalytics,
    private val preferences: Preferences,
    private val environment: Environment,
    private val orderRepository: OrderRepository,
    private val routeSubscriptionRepository: RouteSubscriptionRepository,
    private val fileProviderAccess: FileProviderAccess,
) : CodeEntryModel {

    /**
     * The logging operators sit before finalizeSignIn, so the submit-code result event reflects
     * only the finalizeMultiFactorSignIn call, not failures in the later sign-in steps. Because
     * the request event fires in doOnSubscribe, each resubscription logs it again.
     */
    override fun signInUsingSmsCode(mfaToken: String, username: String, password: String, code: String): Single<LoggedInCustomer> =
        securityApiService
            .finalizeMultiFactorSignIn(mfaToken, code)
            .doOnSubscribe { analytics.logGenericFirebaseEvent("login_submit_code_request") }
            .doOnSuccess { analytics.logApiResultToFirebase("login_submit_code_result") }
            .doOnError { throwable -> analytics.logApiResultToFirebase("login_submit_code_result", throwable) }
            .finalizeSignIn(username, password, context, fileProviderAccess, analytics, customerApiService, accountManager, preferences, orderRepository, routeSubscriptionRepository, true)

    /**
     * This uses the same request and result logging as code submission, with a throwable attached
     * on failure. The single endpoint either confirms the mobile phone number or requests a new
     * code for the given token.
     */
    override fun requestNewSmsCode(mfaToken: String): Single<MultiFactorAuthInfo> =
        securityApiService
            .confirmMultiFactorMobilePhoneNumberOrRequestNewCode(mfaToken)
            .doOnSubscribe { analytics.logGenericFirebaseEvent("login_new_code_request") }
            .doOnSuccess { analytics.logApiResultToFirebase("login_new_code_result") }
            .doOnError { throwable -> analytics.logApiResultToFirebase("login_new_code_result", throwable) }
}
