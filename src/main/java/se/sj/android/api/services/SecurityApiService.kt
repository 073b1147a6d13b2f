/*
 * Declares token and sign-in operations in three call styles: suspend functions, blocking Sync
 * functions that declare Exception, and RxJava Single or Completable. createToken and
 * createTokenSync return an anonymous token, which the MSAL sign-in methods take as input to
 * return a logged in token. Other sign-ins start from a UserTokenParameter, and the later
 * multi-factor calls take an mfaToken string instead. The companion holds two string constants,
 * fixed once when it is initialized.
 */
package se.sj.android.api.services

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import se.sj.android.api.objects.AnonymousTokenInfo
import se.sj.android.api.objects.BankIDLoginSessionTokens
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.objects.SecureTokenInfo
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.parameters.UserTokenParameter
import se.sj.android.util.Flavor

interface SecurityApiService {

    suspend fun createToken(): AnonymousTokenInfo

    @Throws(Exception::class)
    fun createTokenSync(): AnonymousTokenInfo

    fun getPendingSecureToken(
        collectToken: String,
        token: TokenSessionType,
    ): Single<SecureTokenInfo>

    /**
     * Uses the same collect token and session type as getPendingSecureToken.
     */
    fun deletePendingSecureToken(
        collectToken: String,
        token: TokenSessionType,
    ): Single<Void>

    /**
     * Blocks the calling thread and reports failure by throwing, not through a Single.
     */
    @Throws(Exception::class)
    fun createUserTokenSync(
        token: TokenSessionType,
        parameter: UserTokenParameter,
    ): LoggedInTokenInfo

    /**
     *  Gets the current token session; errors are passed on to the caller.
     * */
    @Throws(Exception::class)
    fun getCurrentTokenSync(
token: TokenSessionType?,
): LoggedInTokenInfo

    /**
     * Accepts a null session type, as getCurrentTokenSync does; the Completable signals only
     * success or error.
     */
    fun deleteUserToken(token: TokenSessionType?): Completable

    fun signInWithoutMultiFactor(
        parameter: UserTokenParameter,
    ): Single<LoggedInTokenInfo>

    fun beginMultiFactorSignIn(
        parameter: UserTokenParameter,
    ): Single<MultiFactorAuthInfo>

    /**
     * The one-time password is nullable, so finalizing can be called without one.
     */
    fun finalizeMultiFactorSignIn(
        mfaToken: String,
        oneTimePassword: String?,
    ): Single<LoggedInTokenInfo>

    fun changeOrAddMultiFactorMobilePhoneNumber(
        mfaToken: String,
        mobilePhone: String,
    ): Single<MultiFactorAuthInfo>

    fun confirmMultiFactorMobilePhoneNumberOrRequestNewCode(
        mfaToken: String,
    ): Single<MultiFactorAuthInfo>

    fun createAdToken(
        adName: String,
        password: String,
    ): Single<AnonymousTokenInfo>

    /**
     * Exchanges a Microsoft Authentication Library (MSAL) token for a logged in token.
     *
     * @param jwt                    the MSAL token
     * @param anonymousSessionCookie the current anonymous session
     */
    suspend fun signInUsingMSALToken(
        jwt: String,
        anonymousSessionCookie: AnonymousTokenInfo,
    ): LoggedInTokenInfo

    /**
     * Returns a Retrofit Call, so no request runs until the caller executes or enqueues it.
     */
    @Throws(Exception::class)
    fun signInUsingMSALTokenSync(
        jwt: String,
        anonymousSessionCookie: AnonymousTokenInfo,
    ): Call<LoggedInTokenInfo>

    fun createPendingSecureToken(): Single<BankIDLoginSessionTokens>


    /**
     * Accepts a Response of any body type and maps it to an Exception for the caller to throw or
     * emit.
     */
    fun convertToError(response: Response<*>): Exception

    companion object {

        fun beginReferer(): String {
            return "sj.se,paynova.com"
        }

        /**
         * JvmField exposes this as a static field to Java; it is computed once from beginReferer.
         */
        @JvmField
        val REFERER = beginReferer()

        /**
         * Chosen once at companion initialization by Flavor.isMvk, picking one of two literals.
         */
        @JvmField
        val APPLICATION_NAME = if (Flavor.isMvk) {
            "SJ-ADM-APP"
        } else {
            "SJ-APP"
        }
    }
}
