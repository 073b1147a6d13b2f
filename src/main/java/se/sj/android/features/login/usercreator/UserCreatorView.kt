/*
 * Contract the user-creation presenter drives: error setters receive null when a field is valid,
 * and the display methods switch between the editor, progress, success and failure screens.
 */
package se.sj.android.features.login.usercreator

import com.melsanor.apputils.common.mvp.PresenterView

interface UserCreatorView : PresenterView {
    fun setBirthDateError(error: String?)
    fun setEmailError(error: String?)
    fun setFirstNameError(error: String?)
    fun setLastNameError(error: String?)
    fun setMobilePhoneError(error: String?)
    fun setPasswordError(error: String?)
    fun enableCreateAccountButton(enable: Boolean)
    fun displayEditor()
    fun displayInProgress()
    fun displaySuccess()
    fun displayFailure(msg: String)
}
