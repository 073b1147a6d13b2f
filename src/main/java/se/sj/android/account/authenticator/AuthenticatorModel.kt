/*
 * Data work the authenticator presenter relies on: start a BankID session, poll and delete it by
 * collect token, and store the logged-in token that results.
 */
package se.sj.android.account.authenticator

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.objects.BankIDLoginSessionTokens
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.SecureTokenInfo

interface AuthenticatorModel : PresenterModel {

    fun requestStartAuthentication(): Single<BankIDLoginSessionTokens>

    fun updateLoggedInCustomer(loggedInTokenInfo: LoggedInTokenInfo)

    fun pollPendingAuthentication(collectToken: String): Observable<SecureTokenInfo>

    fun deletePendingAuthentication(collectToken: String): Completable
}
