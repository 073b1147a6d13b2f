/*
 * Logs every failed fetch with its attempt number and allows another try unless the error is an
 * authentication failure, an ICA reason, a locked account or MSAL UI-required.
 */
package se.sj.android.account

import com.microsoft.identity.client.exception.MsalUiRequiredException
import timber.log.Timber

// Decides whether another attempt is made after a failed session token fetch.
internal object AccountManagerImplPollSessionTokenForLoyaltyCardClosure2 : Function2<Int, Throwable, Boolean> {

    override fun invoke(retryCount: Int, throwable: Throwable): Boolean {
        Timber.e(throwable, "Fetching session token with msal retry attempt $retryCount")
        // Any one match yields false, so a locked-account error stops at once; retryCount is only
        // logged, never compared.
        return !MSALSignInHelper.isAuthenticationFailure(throwable)
                && !MSALSignInHelper.isReasonIca(throwable)
                && !MSALSignInHelper.isAccountLockedError(throwable)
                && throwable !is MsalUiRequiredException
    }
}
