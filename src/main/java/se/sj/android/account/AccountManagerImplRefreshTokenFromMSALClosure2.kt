/*
 * Acts on the outcome of an MSAL token refresh. An error logs the user out when it is a locked
 * account, an authentication failure, an ICA reason or MSAL UI-required, and otherwise is only
 * logged. A result with a token replaces the stored customer's token info, while a result with a
 * null token logs the user out.
 */
package se.sj.android.account

import com.microsoft.identity.client.exception.MsalUiRequiredException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class AccountManagerImplRefreshTokenFromMSALClosure2(
        private val sessionToken: RefreshTokenResult,
        private val accountManagerImpl: AccountManagerImpl
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (sessionToken) {
        is RefreshTokenResult.Error -> {
            // Conditions are checked top to bottom and the first match wins, though every logout
            // branch ends the same way.
            when {
                MSALSignInHelper.isAccountLockedError(sessionToken.exception) -> {
                    Timber.d("Account is locked - logging out user")
                    accountManagerImpl.logOut()
                }
                MSALSignInHelper.isAuthenticationFailure(sessionToken.exception) -> {
                    Timber.d("Authentication failure - logging out user")
                    accountManagerImpl.logOut()
                }
                MSALSignInHelper.isReasonIca(sessionToken.exception) -> {
                    Timber.d("Error reason ica - logging out user")
                    accountManagerImpl.logOut()
                }
                sessionToken.exception is MsalUiRequiredException -> {
                    Timber.d("MSAL UI Required - logging out user")
                    accountManagerImpl.logOut()
                }
                else -> Timber.d("Refresh token error")
            }
        }

        is RefreshTokenResult.Result -> {
            sessionToken.token?.let {
                Timber.d("Got petra token")
                Timber.d("Updating customer")

                // The update rebuilds the customer through its builder with the new token info
                // applied.
                accountManagerImpl.modifyLoggedInCustomer(RefreshTokenFromMsalUpdate(it))
                Timber.d("User session token updated")
            } ?: accountManagerImpl.logOut()
        }
    }
}
