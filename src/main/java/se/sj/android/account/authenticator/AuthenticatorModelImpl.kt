/*
 * Calls SecurityApiService on behalf of the presenter, using the logged-in customer's session type
 * from AccountManager as the token. A start call returns session tokens, a collect token is then
 * polled and later deleted, and a received logged-in token is merged into the stored customer.
 */
package se.sj.android.account.authenticator

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.repeatDelayed
import com.melsanor.apputils.rxjava.util.retry
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.sj.android.account.AccountManager
import se.sj.android.api.ApiException
import se.sj.android.api.objects.BankIDLoginSessionTokens
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.services.SecurityApiService

@FragmentScope
class AuthenticatorModelImpl @Inject constructor(
    private val accountManager: AccountManager,
    private val securityApiService: SecurityApiService,
) : AuthenticatorModel {

    override fun updateLoggedInCustomer(loggedInTokenInfo: LoggedInTokenInfo) {
        // Builds a new customer from a copy of the current one with the token info applied, rather
        // than editing it in place.
        accountManager.modifyLoggedInCustomer { loggedInCustomer ->
            loggedInCustomer
                .toBuilder()
                .use(loggedInTokenInfo)
                .build()
        }
    }

    override fun requestStartAuthentication(): Single<BankIDLoginSessionTokens> {
        // Fails the Single instead of throwing when nobody is logged in or the customer has no
        // session type.
        if (accountManager.loggedInCustomer?.sessionType() == null) return Single.error(IllegalStateException("Loggedin customer session is null"))
        return securityApiService.createPendingSecureToken()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Requires a logged-in customer with a session type, because the !! throws otherwise. Each
     * poll is retried up to 10 times with exponential backoff based on 1 second. ApiExceptions
     * marked as BankID errors are not retried and pass through at once. After each successful
     * completion the request is resubscribed 1 second later, so the result is an ongoing stream of
     * token states.
     */
    override fun pollPendingAuthentication(collectToken: String) = securityApiService.getPendingSecureToken(
        collectToken,
        accountManager.loggedInCustomer!!.sessionType()!!
    )
        .let { securityApiService ->
            securityApiService.retry(
                maxRetryCount = 10,
                backoff = ExponentialBackoff(
                    delayFactor = 1L,
                    timeUnit = TimeUnit.SECONDS,
                ),
                retryIf = { error ->
                    error !is ApiException || !error.isBankIdException
                }
            )
        }
        .repeatDelayed(1, TimeUnit.SECONDS)

    /**
     * Completes at once when there is no session type, since the delete call needs one as its
     * token; otherwise the delete response is discarded.
     */
    override fun deletePendingAuthentication(collectToken: String) = if (accountManager.loggedInCustomer?.sessionType() == null) {
        Completable.complete()
    } else {
        securityApiService.deletePendingSecureToken(
            collectToken = collectToken,
            token = accountManager.loggedInCustomer!!.sessionType()!!,
        ).ignoreElement()
    }
}
