/*
 * Wraps MSAL's callback-based public client calls in suspend functions for a multiple-account
 * application. Each call builds its request, registers a callback that resumes the coroutine with
 * the result or cancels it with the MSAL exception, then starts the request. getApplication must
 * run first, because the account, token and interactive calls all take the application it yields.
 * The interactive flows (login, resetPassword, signup, editProfile) pick a B2C authority from the
 * configuration's authority list by fixed index. getToken instead matches the account's acr claim
 * against the last path segment of each authority URL.
 */
package se.sj.android.msal

import android.app.Activity
import android.content.Context
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import com.microsoft.identity.common.java.authorities.Authority
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage
import java.util.Locale

/**
 * Keeps no state of its own; all request data comes from arguments and the application's
 * configuration.
 */
object MSALWrapper {

    /**
     * These are matched case-sensitively against editProfile's policy argument; unlike the public
     * names below they are upper case and are never used for acr matching.
     */
    private const val B2C_1A_EDIT_EMAIL_POLICY = "B2C_1A_EDIT_EMAIL"
    private const val B2C_1A_EDIT_PHONE_POLICY = "B2C_1A_EDIT_PHONE"

    /**
     * Callers can pass these lower-case names to getAccountByPolicy; the acr comparison there is
     * exact, so case matters.
     */
    const val B2C_1A_SIGNIN_SE_POLICY = "b2c_1a_signin_se"
    const val B2C_1A_SIGNUP_SIGNIN_RESET_POLICY = "b2c_1a_signup_signin_reset"

    // Indices of the authorities in the MSAL configuration
    private const val B2C_1A_SIGN_IN_SE = 0
    /**
     * login uses this index when signup is enabled, and resetPassword and signup always use it.
     */
    private const val B2C_1A_SIGNUP_SIGN_IN_RESET = 1
    private const val B2C_1A_EDIT_EMAIL = 2
    /**
     * Editing requires the configuration to list at least four authorities; with a shorter list,
     * editProfile fails with an index error.
     */
    private const val B2C_1A_EDIT_PHONE = 3


    /**
     * The config resource must define its authorities in the index order above for the interactive
     * calls to pick the intended policy.
     */
    suspend fun getApplication(context: Context, configFileRes: Int) =
        suspendCancellableCoroutine { cont: CancellableContinuation<IMultipleAccountPublicClientApplication> ->
            PublicClientApplication.createMultipleAccountPublicClientApplication(
                context,
                configFileRes,
                object :
                    IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                    override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                        cont.resume(application)
                    }

                    override fun onError(exception: MsalException) {
                        cont.cancel(exception)
                    }
                })
        }

    /**
     * An error that arrives with a null exception still cancels the coroutine, just without a
     * cause.
     */
    suspend fun getAccounts(application: IMultipleAccountPublicClientApplication) =
        suspendCancellableCoroutine { cont: CancellableContinuation<List<IAccount>> ->
            application.getAccounts(object : IPublicClientApplication.LoadAccountsCallback {
                override fun onTaskCompleted(result: List<IAccount>) {
                    cont.resume(result)
                }

                override fun onError(exception: MsalException?) {
                    cont.cancel(exception)
                }
            })
        }

    /**
     * Completion is left to MSALWrapperRemoveAccountClosure2x1, which receives the continuation.
     */
    suspend fun removeAccount(
        application: IMultipleAccountPublicClientApplication,
        account: IAccount,
    ) =
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            application.removeAccount(account, MSALWrapperRemoveAccountClosure2x1(cont))
        }

    /**
     * Acquires a token without UI; forceRefresh true asks MSAL to bypass its cached token. When
     * the account's acr claim names one of the configured policies, the request targets that
     * authority; otherwise no authority is set on the builder.
     */
    suspend fun getToken(
        application: IMultipleAccountPublicClientApplication,
        account: IAccount,
        scopes: Array<String>,
        forceRefresh: Boolean = false
    ) =
        suspendCancellableCoroutine { cont: CancellableContinuation<IAuthenticationResult> ->
            val builder = AcquireTokenSilentParameters.Builder()
                .withScopes(scopes.toList())
                .forAccount(account)

            if (forceRefresh) {
                builder.forceRefresh(true)
            }

            // A missing claims map is treated as empty, so an account without claims skips the
            // authority lookup.
            val claims = account.claims ?: emptyMap()
            val authenticationContextClassReference = claims["acr"]

            if (authenticationContextClassReference != null) {
                val authority = authorityForAccount(
                    authenticationContextClassReference,
                    application.configuration.authorities,
                )
                // With no match, for example acr "b2c_1a_other" against authorities ending in
                // b2c_1a_signin_se and b2c_1a_signup_signin_reset, the authority stays unset.
                if (authority != null) {
                    builder.fromAuthority(authority.authorityURL.toString())
                }
            }

            builder.withCallback(object : SilentAuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult) {
                    cont.resume(authenticationResult)
                }

                override fun onError(exception: MsalException) {
                    cont.cancel(exception)
                }
            })
            // The callback has to be on the builder before build, since the silent request starts
            // here and reports only through it.
            application.acquireTokenSilentAsync(builder.build())
        }

    /**
     * Requires a non-null account and a policy of exactly B2C_1A_EDIT_EMAIL or B2C_1A_EDIT_PHONE.
     * A null account, the default null policy or any other value throws MsalUiRequiredException
     * from inside the coroutine block before any request is made.
     */
    @Throws(MsalUiRequiredException::class)
    suspend fun editProfile(
        activity: Activity,
        application: IMultipleAccountPublicClientApplication,
        account: IAccount?,
        scopes: Array<String>,
        loginHint: String?,
        languageCode: String?,
        policy: String? = null
    ) = suspendCancellableCoroutine { continuation: CancellableContinuation<IAuthenticationResult> ->
        if (account == null) throw MsalUiRequiredException("No account found.")

        val authority = when (policy) {
            B2C_1A_EDIT_EMAIL_POLICY -> application.configuration.authorities[B2C_1A_EDIT_EMAIL]
            B2C_1A_EDIT_PHONE_POLICY -> application.configuration.authorities[B2C_1A_EDIT_PHONE]
            else -> throw MsalUiRequiredException("Invalid b2c policy")
        }

        val builder = AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(activity)
            .withScopes(scopes.toList())
            .forAccount(account)
            .fromAuthority(authority.authorityURL.toString())
            .withCallback(object : AuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult) {
                    continuation.resume(authenticationResult)
                }

                override fun onError(exception: MsalException) {
                    continuation.cancel(exception)
                }

                // User cancellation cancels without a cause, so the caller sees a plain
                // CancellationException rather than an MsalException.
                override fun onCancel() {
                    continuation.cancel()
                }
            })
            .withPrompt(Prompt.WHEN_REQUIRED)

        // ui_locales is sent only when languageCode is given; with no entries, no extra query
        // parameters are set on the builder.
        val extraQueryParameters = mutableListOf<Map.Entry<String, String>>()
        languageCode?.let {
            val mapEntry = object : Map.Entry<String, String> {
                override val key: String = "ui_locales"
                override val value: String = it
            }
            extraQueryParameters.add(mapEntry)
        }

        if (extraQueryParameters.isNotEmpty()) {
            builder.withAuthorizationQueryStringParameters(extraQueryParameters)
        }

        application.acquireToken(builder.build())
    }

    /**
     * Prompt.LOGIN makes the user enter credentials even when a session exists. signupEnabled true
     * uses the authority at index 1, and false uses the one at index 0.
     */
    suspend fun login(
        activity: Activity,
        application: IMultipleAccountPublicClientApplication,
        scopes: Array<String>,
        loginHint: String?,
        languageCode: String?,
        signupEnabled: Boolean,
    ) =
        suspendCancellableCoroutine { cont: CancellableContinuation<IAuthenticationResult> ->
            val authority = getAuthority(
                application.configuration.authorities,
                signupEnabled,
            )

            val builder = AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .withScopes(scopes.toList())
                .fromAuthority(authority.authorityURL.toString())
                .withCallback(MSALWrapperLoginBuilderClosure2x1(cont))
                .withPrompt(Prompt.LOGIN)

            // The hint is only added when present; a null leaves the sign-in page without one.
            if (loginHint != null) {
                builder.withLoginHint(loginHint)
            }
            if (languageCode != null) {
                val mapEntry = object : Map.Entry<String, String> {
                    override val key: String = "ui_locales"
                    override val value: String = languageCode
                }
                val extraQueryParameters = mutableListOf<Map.Entry<String, String>>()
                extraQueryParameters.add(mapEntry)
                builder.withAuthorizationQueryStringParameters(extraQueryParameters)
            }

            application.acquireToken(builder.build())
        }

    /**
     * Always targets the index 1 authority and always sends the entry built by
     * MSALWrapperResetPasswordExtraQueryParametersClosure2x1. Because of that entry, the query
     * parameter list is never empty, and a languageCode adds a second entry.
     */
    suspend fun resetPassword(
        activity: Activity,
        application: IMultipleAccountPublicClientApplication,
        scopes: Array<String>,
        loginHint: String?,
        languageCode: String?,
    ) = suspendCancellableCoroutine { cont: CancellableContinuation<IAuthenticationResult> ->
        val authority = getAuthority(application.configuration.authorities, true)

        val builder = AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(activity)
            .withScopes(scopes.toList())
            .fromAuthority(authority.authorityURL.toString())
            .withCallback(MSALWrapperResetPasswordBuilderClosure2x1(cont))
            .withPrompt(Prompt.LOGIN)

        if (loginHint != null) {
            builder.withLoginHint(loginHint)
        }

        val extraQueryParameters =
            mutableListOf<Map.Entry<String, String>>(MSALWrapperResetPasswordExtraQueryParametersClosure2x1())
        if (languageCode != null) {
            extraQueryParameters.add(MSALWrapperResetPasswordClosure2x2x1(languageCode))
        }
        builder.withAuthorizationQueryStringParameters(extraQueryParameters)

        application.acquireToken(builder.build())
    }

    /**
     * signupToken travels in the second extra query entry. Like resetPassword, signup targets
     * index 1, and its list holds two entries, or three when languageCode is given.
     */
    suspend fun signup(
        activity: Activity,
        application: IMultipleAccountPublicClientApplication,
        scopes: Array<String>,
        signupToken: String,
        languageCode: String?,
    ) =
        suspendCancellableCoroutine { cont: CancellableContinuation<IAuthenticationResult> ->
            val authority = getAuthority(application.configuration.authorities, true)

            val builder = AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .withScopes(scopes.toList())
                .fromAuthority(authority.authorityURL.toString())
                .withCallback(MSALWrapperSignupBuilderClosure2x1(cont))
                .withPrompt(Prompt.LOGIN)

            val extraQueryParameters: MutableList<Map.Entry<String, String>> =
                mutableListOf(
                    MSALWrapperSignupExtraQueryParametersClosure2x1(),
                    MSALWrapperSignupExtraQueryParametersClosure2x2(signupToken),
                )
            if (languageCode != null) {
                extraQueryParameters.add(MSALWrapperSignupClosure2x1x1(languageCode))
            }
            builder.withAuthorizationQueryStringParameters(extraQueryParameters)

            application.acquireToken(builder.build())
        }


    /**
     * Evaluated on each read. A Swedish application locale yields "sv", and any other locale
     * yields Locale.ENGLISH.language, "en". Lowercasing with Locale.ROOT keeps the result
     * independent of the device locale.
     */
    val defaultMsalLanguageCode: String get() {
        val language = if (Application.applicationLocale.isSwedishLanguage()) "sv"
        else Locale.ENGLISH.language
        return language!!.lowercase(Locale.ROOT)
    }

    /**
     * The lookup has no bounds check: the configuration must list the sign-in authority at 0 and
     * the signup-sign-in-reset one at 1.
     */
    private fun getAuthority(authorities: List<Authority>, signupEnabled: Boolean) =
        authorities[if (signupEnabled) B2C_1A_SIGNUP_SIGN_IN_RESET else B2C_1A_SIGN_IN_SE]

    /**
     * Compares the raw claim value with equals, so only a claim string exactly equal to the policy
     * segment matches; the first matching authority wins.
     */
    private fun authorityForAccount(
        authenticationContextClassReference: Any,
        authorities: MutableList<Authority>,
    ) =
        authorities.firstOrNull {
            // For a URL path ending a/tenant/b2c_1a_signin_se, the segment compared is
            // b2c_1a_signin_se.
            getB2CPolicyName(it.authorityURL.toString()) == authenticationContextClassReference
        }

    // The policy name is the last path segment of the authority URL
    private fun getB2CPolicyName(authorityUrl: String) =
        authorityUrl.split("/".toRegex()).last()

    /**
     * Returns the first account whose acr claim equals policy, or null. Accounts with no claims
     * map or no acr claim never match, because the elvis operator turns those cases into false.
     */
    fun getAccountByPolicy(accounts: List<IAccount>, policy: String) =
        accounts.firstOrNull {
            it.claims?.get("acr")?.let { acr -> acr == policy } ?: false
        }
}
