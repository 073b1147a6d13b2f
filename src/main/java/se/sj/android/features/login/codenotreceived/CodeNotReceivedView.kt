/*
 * Callbacks the code-not-received presenter drives to show progress, report errors and close the
 * screen with or without updated authentication info.
 */
package se.sj.android.features.login.codenotreceived

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.api.objects.MultiFactorAuthInfo

interface CodeNotReceivedView : PresenterView {
    fun showProgress(visible: Boolean)

    fun displayErrorPhoneBlocked()

    fun displayError(error: Throwable)

    fun finishWithOk(updatedMultiFactorAuthInfo: MultiFactorAuthInfo?)

    fun displayErrorAndCloseTokenExpired()

    fun finishWithCancel()
}
