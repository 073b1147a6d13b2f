/*
 * Operations the code-entry presenter calls on its screen: showing the phone number, progress and
 * snackbars, switching between submitting a code and requesting a new one, clearing the typed
 * code, reporting each server error case, and finishing or opening the code-not-received screen.
 */
package se.sj.android.features.login.codeentry

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.features.login.codenotreceived.CodeNotReceivedParameter

interface CodeEntryView : PresenterView {
    fun showProgress(visible: Boolean)
    fun exitActivity()
    fun showSnackBar(action: CodeEntryAction)
    fun showPhoneNumber(number: String)
    fun setModeCodeSubmitMode()
    fun displayError(error: Throwable)
    fun setModeCodeRequest()
    fun clearCode()
    fun clearCodeError()
    fun startCodeNotReceivedActivity(parameter: CodeNotReceivedParameter)
    fun displayCodeErrorInvalid()
    fun displayCodeErrorMaxAttempts()
    fun displayCodeErrorExpired()
    fun displayCodeErrorDialogRevoked()
    fun alertCodeErrorGeneral(error: Throwable)
    fun finish()
    fun alertRequestCodeErrorAuthenticationFailureForbidden()
    fun alertRequestCodeErrorGeneral()
    fun alertAndCloseRequestCodeErrorTokenExpired()
    fun alertAndCloseLoginErrorTokenExpired()
}
