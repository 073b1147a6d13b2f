/*
 * Declares the account contract the app depends on. It covers the logged-in customer and streams
 * that observe it, MSAL token retrieval, refresh and logout, and saving credentials. It also
 * covers loading customer details and their observers, loyalty-card state, counting automatic
 * login attempts, and flags for the logged-out dialog. It extends CustomerRefresh.
 * AccountFragment, for example, subscribes to observeLoggedInState and switches its child fragment
 * on each emitted value.
 */
package se.sj.android.account

import android.os.Bundle
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.Pair
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.parameters.UserTokenParameter
import se.sj.android.flows.ICallback
import se.sj.android.profile.CustomerRefresh
import se.sj.android.purchase.UsableDiscount

interface AccountManager : CustomerRefresh {
    var loggedInCustomer: LoggedInCustomer?
    fun observeLoggedInCustomer(): Observable<Optional<LoggedInCustomer>>

    suspend fun getMsalAuthToken(): String

    fun hasActiveMsalAccount(): Boolean

    fun logOut(): Completable

    suspend fun logoutMsalAccount()

    fun updateTokenInfo(tokenInfo: LoggedInTokenInfo)

    fun persistCredentials(tokenParameter: UserTokenParameter?)

    fun persistCredentials(username: String?, password: String?)

    fun isLoggedIn(): Boolean

    fun isLoadingCustomerDetails(): Boolean

    fun invalidateCustomerDetails()

    /**
     * The callback defaults to null, so callers may pass none; when one is given it receives a
     * nullable LoggedInCustomer.
     */
    fun updateCustomerDetails(callback: ICallback<LoggedInCustomer?>? = null)

    fun customerHasGotJwtRefreshTimestamp(): Boolean

    val customerJwtRefresh: Long?

    fun setCustomerJwtRefresh(timeMillis: Long)

    val customerId: String?

    fun updateLoyaltyCard(analyticsTrigger: AccountManagerImpl.AnalyticsTrigger): Completable

    fun hasLoyaltyCard(): Boolean

    fun invalidateLoyaltyCard(analyticsTrigger: AccountManagerImpl.AnalyticsTrigger)

    fun hasBoughtDiscount(discount: UsableDiscount?): Boolean

    val loyaltyCard: SJAPILoyaltyCard?

    val session: TokenSessionType?

    val loyaltyBalance: Int

    val loyaltyCardNumber: String?

    fun registerCustomerDetailsObserver(observer: CustomerDetailsObserver)

    fun unregisterCustomerDetailsObserver(observer: CustomerDetailsObserver)

    fun onUserAutomaticallyLoggedOut()

    fun shouldShowUserTokenInvalidatedDialog(): Boolean

    fun onLoggedOutDialogHasBeenShown()

    fun observeLoggedInState(): Observable<Boolean>

    /**
     * Because this is a BehaviorSubject, a new subscriber at once receives the most recently
     * pushed pair of event name and bundle, if one has been pushed.
     */
    val analyticsEventBus: BehaviorSubject<Pair<String?, Bundle?>?>

    /**
     * Applies modifier to the current customer; false when nobody is logged in or nothing
     * changed.
     */
    fun modifyLoggedInCustomer(modifier: (LoggedInCustomer) -> LoggedInCustomer): Boolean

    suspend fun refreshTokenFromMSAL(): RefreshTokenResult?

    fun hasAutomaticLoginAttempts(): Boolean

    fun incrementAutomaticLoginAttempts(): Boolean

    fun resetAutomaticLoginAttempts()

    /**
     * By default count is 5 and the backoff comes from the library's exponentialBackoff built with
     * 2000L. The backoff lambda receives an Int and a Throwable, and the result may be null.
     */
    suspend fun pollSessionTokenForLoyaltyCard(
        count: Int = 5,
        exponentialBackoff: suspend (Int, Throwable) -> Unit =
            com.melsanor.apputils.common.coroutines.exponentialBackoff(2000L)
    ): LoggedInTokenInfo?

    suspend fun updateFirebaseUserPropertyMigrationStatus()
}
