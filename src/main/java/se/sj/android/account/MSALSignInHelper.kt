/*
 * Runs the interactive MSAL flows (login, profile edit, signup, password reset) and turns each
 * into a signed-in SJ API customer. Each private flow calls the auth manager, unwraps its result
 * with successOrThrow, and stores the last used username. Except for profile edit, it then
 * exchanges the MSAL access token for an SJ API token, stores the resulting customer in the
 * account manager, and starts reloads of orders and route subscriptions. The public *Result
 * wrappers catch every exception and sort it with the companion predicates. The class also builds
 * the dialogs used around login and answers which MSAL migration state applies.
 */
package se.sj.android.account

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.melsanor.apputils.rxjava.util.emptyAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.microsoft.identity.client.exception.MsalServiceException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import io.reactivex.Single
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException
import se.sj.android.FileProviderAccess
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiException
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.fagus.api.customer.CustomerApi
import se.sj.android.login_migration.LoginMigrationResult
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.MsalMigrationRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.ui.ProgressDialogFragment
import timber.log.Timber

/**
 * Provided as one injected instance; all constructor fields are read-only, so login state lives in
 * the account manager and preferences rather than in this class.
 */
@Singleton
class MSALSignInHelper @Inject constructor(
    private val apiService: SecurityApiService,
    private val customerApiService: CustomerApiService,
    private val accountManager: AccountManager,
    private val msalAuthManager: AuthManager,
    internal val fileProviderAccess: FileProviderAccess,
    internal val analytics: SJAnalytics,
    private val preferences: Preferences,
    private val orderRepository: OrderRepository,
    private val routeSubscriptionRepository: RouteSubscriptionRepository,
    private val msalMigrationRepository: MsalMigrationRepository,
    private val customerApi: CustomerApi,
) {

    /**
     * A null activity fails at the `!!` with a NullPointerException, which loginWithResult catches
     * like any other exception and classifies.
     */
    private suspend fun login(
        activity: Activity?,
        loginHint: String? = null,
        signupEnabled: Boolean,
    ): LoggedInCustomer {
        val loginResult = msalAuthManager.login(
            activity = activity!!,
            loginHint = loginHint,
            signupEnabled = signupEnabled,
        ).successOrThrow()
        // The username is saved before the SJ API exchange, so it stays stored even if that
        // exchange later throws.
        preferences.lastUsedUsername = loginResult.username

        val accountInfo = signInToSjApiWithMsalToken(loginResult.accessToken, activity)
        // The customer is stored before the reloads below start, so they run for the account that
        // just signed in.
        accountManager.loggedInCustomer = accountInfo
        preferences.resetLoadTimeouts()
        // Both reloads are subscribed and not awaited, so login returns before they finish; their
        // errors go to the given error handlers instead of failing the login.
        orderRepository.reloadOrders().subscribe(emptyAction(), MSALSignInHelperLoginInlinedFireAndForgetClosure<Any>())
        routeSubscriptionRepository.refreshRouteSubscriptionsCompletable
            .subscribe(emptyAction(), MSALSignInHelperLoginInlinedFireAndForgetClosure2<Any>())
        analytics.logGenericFirebaseEvent(
            "login_success",
            Bundle().apply {
                putBoolean("mfa", false)
            },
        )
        return accountInfo
    }

    /**
     * The checks run in a fixed order, so an exception matching several predicates gets the first
     * one. For example, an MsalServiceException whose message contains the password-change code
     * becomes B2CPasswordChange unless it also carries a locked-account code. Anything unmatched
     * becomes Failure.
     */
    suspend fun loginWithResult(activity: Activity?, loginHint: String? = null): LoginResult =
        try {
            LoginResult.Success(loggedInCustomer = login(activity, loginHint, msalMigrationRepository.msalSignupEnabled))
        } catch (exception: Exception) {
            when {
                isAccountLockedError(exception) -> LoginResult.AccountLocked(exception)
                isB2CPasswordChange(exception) -> LoginResult.B2CPasswordChange(exception)
                isCancellation(exception) -> LoginResult.Cancelled(exception)
                else -> LoginResult.Failure(exception)
            }
        }

    /**
     * Unlike login, this flow does not exchange a token with the SJ API. It refreshes the stored
     * customer and token and returns whatever customer the account manager then holds.
     */
    @Throws(MsalUiRequiredException::class)
    private suspend fun editProfile(
        activity: Activity?,
        loginHint: String? = null,
        signupEnabled: Boolean,
        policy: String? = null,
    ): LoggedInCustomer? {
        val loginResult = msalAuthManager.editProfile(
            activity = activity!!,
            loginHint = loginHint,
            policy = policy,
        ).successOrThrow()

        // Only for this policy is the new username sent to the customer API. A failure there is
        // only logged, so the profile edit still counts as successful.
        if (policy == "B2C_1A_EDIT_EMAIL") {
            try {
                customerApi.updateMyProfile(null, loginResult.username, null, null, null)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        preferences.lastUsedUsername = loginResult.username
        accountManager.updateCustomerDetails(null)
        // forceRefresh asks the auth manager for a new token instead of a cached one after the
        // profile change.
        msalAuthManager.getToken(forceRefresh = true)

        // The result is nullable: it is whatever customer the account manager holds, which may be
        // none.
        return accountManager.loggedInCustomer
    }

    /**
     * Uses the same classification order as loginWithResult. A Success here can carry a null
     * customer, because editProfile may return null.
     */
    suspend fun editProfileWithResult(
        activity: Activity?,
        loginHint: String? = null,
        policy: String? = null,
    ): LoginResult =
        try {
            LoginResult.Success(
                loggedInCustomer = editProfile(
                    activity = activity,
                    loginHint = loginHint,
                    signupEnabled = msalMigrationRepository.msalSignupEnabled,
                    policy = policy,
                ),
            )
        } catch (exception: Exception) {
            when {
                isAccountLockedError(exception) -> LoginResult.AccountLocked(exception)
                isB2CPasswordChange(exception) -> LoginResult.B2CPasswordChange(exception)
                isCancellation(exception) -> LoginResult.Cancelled(exception)
                else -> LoginResult.Failure(exception)
            }
        }

    /**
     * Follows the login sequence, but the analytics event is tagged with source "signup". The
     * signup flag from the migration repository is not used here.
     */
    private suspend fun signup(activity: Activity?, signupToken: String?): LoggedInCustomer {
        val loginResult = msalAuthManager.signup(
            activity = activity!!,
            signupToken = signupToken,
        ).successOrThrow()

        preferences.lastUsedUsername = loginResult.username

        val accountInfo = signInToSjApiWithMsalToken(loginResult.accessToken, activity)
        preferences.resetLoadTimeouts()
        analytics.logGenericFirebaseEvent(
            "login_success",
            Bundle().apply {
                putString("source", "signup")
            },
        )

        // As in login, the customer is stored before orders and route subscriptions are reloaded,
        // so those reloads run for the new account.
        accountManager.loggedInCustomer = accountInfo
        orderRepository.reloadOrders().subscribe(emptyAction(), MSALSignInHelperSignupInlinedFireAndForgetClosure<Any>())
        routeSubscriptionRepository.refreshRouteSubscriptionsCompletable.subscribe(emptyAction(), MSALSignInHelperSignupInlinedFireAndForgetClosure2<Any>())
        return accountInfo
    }

    /**
     * Only cancellation is told apart. Locked accounts and password-change errors end up as
     * Failure here.
     */
    suspend fun signupResult(activity: Activity?, signupToken: String?): SignupResult =
        try {
            SignupResult.Success(signup(activity, signupToken))
        } catch (exception: Exception) {
            if (isCancellation(exception)) SignupResult.Cancelled(exception)
            else SignupResult.Failure(exception)
        }

    /**
     * Same sequence as signup, with the analytics source set to "reset_password".
     */
    private suspend fun resetPassword(activity: Activity?, loginHint: String? = null): LoggedInCustomer {
        val loginResult = msalAuthManager.resetPassword(
            activity = activity!!,
            loginHint = loginHint,
        ).successOrThrow()

        preferences.lastUsedUsername = loginResult.username

        val accountInfo = signInToSjApiWithMsalToken(loginResult.accessToken, activity)
        preferences.resetLoadTimeouts()
        analytics.logGenericFirebaseEvent(
            "login_success",
            Bundle().apply {
                putString("source", "reset_password")
            },
        )

        // Same as signup: the customer is stored before the reloads are started.
        accountManager.loggedInCustomer = accountInfo
        orderRepository.reloadOrders().subscribe(emptyAction(), MSALSignInHelperResetPasswordInlinedFireAndForgetClosure<Any>())
        routeSubscriptionRepository.refreshRouteSubscriptionsCompletable.subscribe(emptyAction(), MSALSignInHelperResetPasswordInlinedFireAndForgetClosure2<Any>())
        return accountInfo
    }

    /**
     * As in signupResult, every exception that is not a cancellation becomes Failure.
     */
    suspend fun resetPasswordResult(activity: Activity?, loginHint: String? = null): ResetPasswordResult =
        try {
            ResetPasswordResult.Success(resetPassword(activity, loginHint))
        } catch (exception: Exception) {
            if (isCancellation(exception)) ResetPasswordResult.Cancelled(exception)
            else ResetPasswordResult.Failure(exception)
        }

    /**
     * When MSAL login is disabled, the result is MsalDisabled and shouldCheckMsalMigration is
     * never called. When it is enabled, the repository decides between ShouldCheckMsalMigration
     * and MsalEnabled.
     */
    fun checkMsalMigrationStatus(): MsalMigrationStatus {
        return if (msalMigrationRepository.msalLoginEnabled) {
            if (msalMigrationRepository.shouldCheckMsalMigration()) MsalMigrationStatus.ShouldCheckMsalMigration
            else MsalMigrationStatus.MsalEnabled
        } else {
            MsalMigrationStatus.MsalDisabled
        }
    }

    /**
     * Runs as an extension on the signed-in token, so both customer API calls use that token.
     * Single.zip emits only after both requests succeed, and fails if either one fails.
     */
    internal fun LoggedInTokenInfo.combineWithCustomerApiToCreateLoggedInCustomer(context: Context): Single<LoggedInCustomer> {
        val customerInformation = customerApiService.getCustomerInformation(this)

        val loyaltyCardInfo = customerApiService
            .getLoyaltyCardInfo(this)
            .doOnSubscribe {
                // The loyalty event is logged on subscription, not on creation. It is logged once
                // for each subscription to the returned Single and never if nobody subscribes.
                analytics.logGenericFirebaseEvent(
                    "loyalty_get_full_member",
                    Bundle().apply {
                        putString("trigger", "Login")
                    },
                )
            }

        return Single.zip(
            customerInformation,
            loyaltyCardInfo,
            MSALSignInHelperCombineWithCustomerApiToCreateLoggedInCustomerClosure2(context, this, this@MSALSignInHelper),
        )
    }

    private suspend fun signInToSjApiWithMsalToken(
        msalAccessToken: String,
        activity: Activity?,
    ): LoggedInCustomer {
        // Exchange the MSAL access token for a signed-in SJ API token
        val loggedInTokenInfo = try {
            // Two steps: an anonymous token is created first and then upgraded by signing in with
            // the MSAL access token.
            val anonymousTokenInfo = apiService.createToken()
            apiService.signInUsingMSALToken(msalAccessToken, anonymousTokenInfo)
        } catch (ex: Exception) {
            // Only an HttpException that has a response is rethrown as the converted API error,
            // after that error is logged to analytics. An HttpException without a response, and
            // every other exception, is rethrown unchanged.
            if (ex is HttpException) {
                ex.response()?.let {
                    val error = apiService.convertToError(it)
                    analytics.logSJApiCreateTokenFromJwtError(error)
                    throw error
                }
            }
            throw ex
        }
        // The activity is force-unwrapped here as well, so a null activity throws only after the
        // token exchange has already succeeded.
        val loggedInCustomer = coroutineScope(
            MSALSignInHelperSignInToSjApiWithMsalTokenLoggedInCustomerClosure(this, loggedInTokenInfo, activity!!),
        )
        return loggedInCustomer
    }

    /**
     * Routes a login migration result to exactly one of the three callbacks.
     */
    fun handleLoginMigrationResult(
        loginMigrationResult: LoginMigrationResult?,
        isMsalLoginResult: (String?) -> Unit,
        isLoginResult: (String?) -> Unit,
        isCancelledResult: () -> Unit,
    ) {
        // Any email in the result is saved as the last username before routing, including when the
        // result leads to the ordinary login path.
        loginMigrationResult?.email?.let { preferences.lastUsedUsername = it }
        when {
            loginMigrationResult == null -> isCancelledResult()
            // isMSAL is nullable, so both null and false send the result to isLoginResult.
            loginMigrationResult.isMSAL == true -> isMsalLoginResult(loginMigrationResult.email)
            else -> isLoginResult(loginMigrationResult.email)
        }
    }

    /**
     * build() is cast to ProgressDialogFragment, so the call throws a ClassCastException if the
     * builder returns any other type.
     */
    fun getLoginProgressDialogBuilder(
        context: Context,
        @StringRes message: Int,
        cancelable: Boolean,
    ): ProgressDialogFragment =

        ProgressDialogFragment.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .build() as ProgressDialogFragment

    fun getForgotPasswordDialogBuilder(
        context: Context,
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        onPositiveButtonClicked: (String) -> Unit,
    ): MaterialAlertDialogBuilder =

        MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_SJ2_BlackAndWhiteAlertDialog)
            .setTitle(titleId)
            .setMessage(messageId)
            .setView(R.layout.fragment_restore_account)
            .setPositiveButton(R.string.account_resetPassword_action) { dialogInterface, _ ->
                dialogInterface.dismiss()

                // The email field comes from the inflated restore-account layout. If the dialog is
                // not an AlertDialog or the field cannot be found, email stays null.
                val emailEditText = (dialogInterface as? AlertDialog)
                    ?.findViewById<TextInputEditText>(R.id.email)

                val email = emailEditText?.text?.toString()

                // Only a null email skips the callback; an empty string is still passed on.
                if (email != null) {
                    onPositiveButtonClicked(email)
                }
            }
            .setNeutralButton(R.string.general_cancel_action) { _, _ -> }

    /**
     * The email is put into the message through a format string, so the user sees the address the
     * reset was sent to.
     */
    fun getPasswordResetEmailSentDialogBuilder(
        context: Context,
        email: String,
    ): MaterialAlertDialogBuilder =

        MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_SJ2_BlackAndWhiteAlertDialog)
            .setTitle(R.string.account_resetPasswordStarted_label)
            .setMessage(context.getString(R.string.account_resetPasswordStarted_text, email))
            .setPositiveButton(R.string.general_ok_label) { dialogInterface, _ -> dialogInterface.dismiss() }

    /**
     * The caller supplies both listeners. Dismissing the dialog in any way reaches
     * onDismissListener, and the upgrade button also reaches onPositiveButtonClickListener.
     */
    fun getUpgradeDialogBuilder(
        context: Context,
        onDismissListener: DialogInterface.OnDismissListener,
        onPositiveButtonClickListener: DialogInterface.OnClickListener,
    ): MaterialAlertDialogBuilder =

        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.account_create_disabled_title)
            .setMessage(R.string.account_create_disabled_message)
            .setCancelable(true)
            .setOnDismissListener(onDismissListener)
            .setPositiveButton(
                R.string.account_create_disabled_upgrade_action,
                onPositiveButtonClickListener,
            )

    // The auth manager reports a failed attempt as a result; the callers here classify the
    // exception it carries.
    private fun se.sj.android.msal.LoginResult.successOrThrow(): se.sj.android.msal.LoginResult.Success =
        when (this) {
            is se.sj.android.msal.LoginResult.Success -> this
            is se.sj.android.msal.LoginResult.Failure -> throw exception
            is se.sj.android.msal.LoginResult.Cancelled -> throw exception
            is se.sj.android.msal.LoginResult.B2CPasswordChange -> throw exception
            is se.sj.android.msal.LoginResult.AccountLocked -> throw exception
        }

    /**
     * Like the login variant: any outcome other than Success is thrown so that signupResult can
     * classify it.
     */
    private fun se.sj.android.msal.SignupResult.successOrThrow(): se.sj.android.msal.SignupResult.Success =
        when (this) {
            is se.sj.android.msal.SignupResult.Success -> this
            is se.sj.android.msal.SignupResult.Failure -> throw exception
            is se.sj.android.msal.SignupResult.Cancelled -> throw exception
        }

    /**
     * The same unwrapping for password reset, so resetPasswordResult receives the carried
     * exception.
     */
    private fun se.sj.android.msal.ResetPasswordResult.successOrThrow(): se.sj.android.msal.ResetPasswordResult.Success =
        when (this) {
            is se.sj.android.msal.ResetPasswordResult.Success -> this
            is se.sj.android.msal.ResetPasswordResult.Failure -> throw exception
            is se.sj.android.msal.ResetPasswordResult.Cancelled -> throw exception
        }

    companion object {

        /**
         * Both codes are matched as substrings of an exception's message, not against a structured
         * error code.
         */
        private const val B2C_USER_CANCELLED = "AADB2C90091"
        private const val B2C_PASSWORD_CHANGE = "AADB2C90118"

        /**
         * Kotlin coroutine cancellation is an alias of java.util.concurrent.CancellationException,
         * so a cancelled coroutine also counts as a user cancellation here. An
         * MsalServiceException counts as cancellation when its code is "authorization_failed" or
         * its message contains the user-cancel code.
         */
        fun isCancellation(ex: Throwable): Boolean =
            when (ex) {
                is CancellationException -> true

                // MSAL failures count as cancellation when authorization failed or B2C reports a user cancel
                is MsalServiceException ->
                    ex.errorCode == "authorization_failed" ||
                        ex.message?.contains(B2C_USER_CANCELLED) == true

                else -> false
            }

        /**
         * True when ErrorUtils finds either of the two listed codes on the exception.
         */
        fun isAccountLockedError(ex: Throwable): Boolean =
            ErrorUtils.hasAnyErrorCode(ex, "1003", "1004")

        /**
         * Checks the message of any throwable type; a null message gives false.
         */
        fun isB2CPasswordChange(ex: Throwable): Boolean =
            ex.message?.contains(B2C_PASSWORD_CHANGE) == true

        /**
         * Only ApiException is inspected, so every other type, including an HttpException, returns
         * false.
         */
        fun isAuthenticationFailure(ex: Throwable): Boolean =
            if (ex is ApiException) {
                ErrorUtils.hasAuthenticationError(ex)
            } else false

        /**
         * True when any API error that ErrorUtils extracts has reason "ica"; an empty list gives
         * false.
         */
        fun isReasonIca(ex: Throwable): Boolean {
            val apiErrors = ErrorUtils.getApiErrors(ex)
            return apiErrors.any { it.reason == "ica" }
        }
    }
}
