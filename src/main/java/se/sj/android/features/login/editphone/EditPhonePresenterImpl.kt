/*
 * Runs the confirm step of the phone-number edit screen. It shows progress and hides the keyboard,
 * then asks the model to update the number with the MFA token from the injected parameter. The
 * model's result is observed on the main thread and goes back to the view, or a mapped error does.
 * The subscription is tied to onStopDisposer.
 */
package se.sj.android.features.login.editphone

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import se.sj.android.api.ApiException
import se.sj.android.extensions.ensureObserveOnMain
import javax.inject.Inject

@FragmentScope
class EditPhonePresenterImpl @Inject constructor(
    model: EditPhoneModel,
    private val parameter: EditPhoneParameter,
) : BasePresenter<EditPhoneView, EditPhoneModel>(model), EditPhonePresenter {

    override fun onConfirmPhoneButtonClicked(phoneNumber: String) {
        view.showProgress(visible = true)
        view.hideKeyboard()
        model.updatePhoneNumber(parameter.mfaToken, phoneNumber)
            .ensureObserveOnMain()
            .subscribe({
                       view.showProgress(visible = false)
                       view.finishWithEditedPhoneNumber(it)
                   }, {
                       view.showProgress(visible = false)
                       // Only an ApiException carries an error code. Any other throwable, or a
                       // code not listed here, falls through to the generic displayError.
                       when ((it as? ApiException)?.firstError?.code) {
                           "PHONE_NUMBER_FORMAT" -> view.showInvalidPhoneNumber()
                           "ERROR_FORBIDDEN" -> view.displayErrorAndCloseForbidden()
                           "TOKEN_EXPIRED" -> view.displayErrorAndCloseTokenExpired()
                           "AUTHENTICATION_FAILURE_FORBIDDEN" -> view.showErrorPhoneBlocked()
                           else -> view.displayError(it)
                       }
                   }).disposeWith(onStopDisposer)
    }
}
