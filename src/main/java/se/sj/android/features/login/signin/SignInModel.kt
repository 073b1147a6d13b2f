/*
 * Declares the sign-in backend operations: customer login yielding a regular or multi-factor
 * result, password-reset requests by email, and attendant login yielding anonymous token info.
 */
package se.sj.android.features.login.signin

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import io.reactivex.Single
import se.sj.android.api.objects.AnonymousTokenInfo

interface SignInModel : PresenterModel {

    fun startCustomerSignIn(username: String, password: String): Single<LoginCustomerResult>

    fun createCustomerPasswordReset(email: String): Completable

    fun logInCustomerAttendant(username: String, password: String): Single<AnonymousTokenInfo>
}
