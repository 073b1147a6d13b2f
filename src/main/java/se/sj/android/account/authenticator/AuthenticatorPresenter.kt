/*
 * Presenter for the authenticator view that is also told of user cancellation.
 */
package se.sj.android.account.authenticator

import com.melsanor.apputils.common.mvp.Presenter

interface AuthenticatorPresenter : Presenter<AuthenticatorView> {
    fun onCancelAuthentication()
}
