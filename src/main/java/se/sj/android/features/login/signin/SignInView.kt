/*
 * Screen-side contract the sign-in presenter drives: progress display, error messages, navigation
 * to the phone and code screens, station selection, and closing the screen.
 */
package se.sj.android.features.login.signin

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.features.login.codeentry.CodeEntryParameter
import se.sj.android.features.login.confirmphone.ConfirmPhoneParameter
import se.sj.android.features.login.editphone.EditPhoneParameter

interface SignInView : PresenterView {
    fun showLoggingInProgress()
    /**
     * Hides whichever progress is showing, whether it was started by showLoggingInProgress or by
     * showPasswordResetProgress.
     */
    fun hideProgress()
    fun showPasswordFormatError()
    fun showAuthenticationFailure()
    fun startEditPhoneEntryActivity(parameter: EditPhoneParameter)
    fun startConfirmPhoneActivity(parameter: ConfirmPhoneParameter)
    fun startCodeEntryActivity(parameter: CodeEntryParameter)
    fun selectCurrentStation()
    fun showPasswordResetProgress()
    fun showPasswordResetEmailSent(email: String)
    fun showPasswordResetFailed(throwable: Throwable)
    fun showPhoneNumberBlocked()
    fun showAccountUnlockEmailSent(email: String)
    fun showAccountLockedInformation()
    /**
     * Accepts any throwable, including the presenter's presentable exceptions.
     */
    fun showGeneralError(throwable: Throwable)
    fun finish()
}
