/*
 * Callbacks the authenticator presenter drives; openBankID's Boolean result chooses the progress
 * text shown next.
 */
package se.sj.android.account.authenticator

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.PresentableError

interface AuthenticatorView : PresenterView {
    fun openBankID(bankIdToken: String): Boolean
    fun onSuccess()
    fun onError(error: PresentableError)
    fun showProgress(message: Int)
    fun hideProgress()
}
