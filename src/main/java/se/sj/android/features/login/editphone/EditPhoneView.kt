/*
 * Screen callbacks the edit-phone presenter drives: progress and keyboard control, a success that
 * hands back the updated MultiFactorAuthInfo, and separate error displays for the API codes the
 * presenter maps.
 */
package se.sj.android.features.login.editphone

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.api.objects.MultiFactorAuthInfo

interface EditPhoneView : PresenterView {

    fun showInvalidPhoneNumber()

    fun hideKeyboard()

    fun finishWithEditedPhoneNumber(multiFactorAuthInfo: MultiFactorAuthInfo)

    fun displayError(error: Throwable)

    fun showProgress(visible: Boolean)

    fun displayErrorAndCloseForbidden()

    fun displayErrorAndCloseTokenExpired()

    fun showErrorPhoneBlocked()
}
