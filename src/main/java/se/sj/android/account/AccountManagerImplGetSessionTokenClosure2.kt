package se.sj.android.account

import timber.log.Timber

// Decides whether another attempt is made after a failed session token fetch.
internal object AccountManagerImplGetSessionTokenClosure2 : Function2<Int, Throwable, Boolean> {

    /**
     * Returns false for authentication failure, ICA reason or a locked account, since retrying
     * cannot succeed; any other error allows another attempt.
     */
    override fun invoke(attempt: Int, throwable: Throwable): Boolean {
        Timber.e(throwable, "Fetching session token with msal retry attempt $attempt")
        return !MSALSignInHelper.isAuthenticationFailure(throwable)
                && !MSALSignInHelper.isReasonIca(throwable)
                && !MSALSignInHelper.isAccountLockedError(throwable)
    }
}
