/*
 * Operations the presenter calls on the screen: showing the number, progress and errors, opening
 * edit-phone or contact us, and closing with optional updated MFA info or as a close request.
 */
package se.sj.android.features.login.confirmphone

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.features.login.editphone.EditPhoneParameter

interface ConfirmPhoneView : PresenterView {
    fun showPhoneNumber(number: String)
    fun showProgress(visible: Boolean)
    fun displayError(error: Throwable)
    fun displayErrorPhoneBlocked()
    fun displayErrorAndCloseTokenExpired()
    fun startContactUsActivity()
    fun startEditPhoneActivity(parameter: EditPhoneParameter)
    fun finish(updatedMultiFactorAuthInfo: MultiFactorAuthInfo?)
    fun finishWithCloseRequest()
}
