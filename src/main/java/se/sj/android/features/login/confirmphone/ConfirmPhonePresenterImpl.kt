/*
 * Drives the confirm-phone screen. On start it shows the stored number. Confirming runs the model
 * request behind a progress indicator and maps API error codes to specific view errors. Editing
 * opens the edit-phone flow, or, when self-service change is not allowed, closes this screen and
 * opens contact us. Outcomes from edit-phone are passed straight through to the view's finish
 * methods.
 */
package se.sj.android.features.login.confirmphone

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import se.sj.android.api.ApiException
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.features.login.editphone.EditPhoneAction
import se.sj.android.features.login.editphone.EditPhoneParameter
import timber.log.Timber
import javax.inject.Inject

@FragmentScope
class ConfirmPhonePresenterImpl @Inject constructor(
    model: ConfirmPhoneModel,
    val parameter: ConfirmPhoneParameter,
) : BasePresenter<ConfirmPhoneView, ConfirmPhoneModel>(model), ConfirmPhonePresenter {

    override fun onStart() {
        super.onStart()
        // A null number is shown as an empty string.
        view.showPhoneNumber(parameter.currentPhoneNumber ?: "")
    }

    override fun onConfirmPhoneButtonClicked() {
        view.showProgress(true)

        // The result is observed on the main thread before the view is touched. The subscription
        // is handed to onStopDisposer rather than kept.
        model.confirmPhoneNumber(parameter.mfaToken)
                .ensureObserveOnMain()
                .subscribe(
                        { result ->
                            view.showProgress(false)
                            view.finish(result)
                        },
                        { error ->
                            Timber.e(error, "MFA error when confirming phone number: ")
                            view.showProgress(false)
                            // Errors that are not an ApiException, or that have no first error,
                            // give a null code and fall through to the generic displayError.
                            when ((error as? ApiException)?.firstError?.code) {
                                "AUTHENTICATION_FAILURE_FORBIDDEN" -> view.displayErrorPhoneBlocked()
                                "TOKEN_EXPIRED" -> view.displayErrorAndCloseTokenExpired()
                                else -> view.displayError(error)
                            }
                        }
                )
                .disposeWith(onStopDisposer)
    }

    override fun onEditPhoneButtonClicked() {
        if (parameter.allowChangePhoneWithoutContactingCustomerService) {
            val editPhoneParameter = EditPhoneParameter(
                    mfaToken = parameter.mfaToken,
                    action = EditPhoneAction.EDIT
            )
            view.startEditPhoneActivity(editPhoneParameter)
        } else {
            // The screen is closed with no updated auth info before the contact-us screen is
            // started.
            view.finish(null)
            view.startContactUsActivity()
        }
    }

    override fun onPhoneNumberWasEdited(updatedMultiFactorAuthInfo: MultiFactorAuthInfo) {
        view.finish(updatedMultiFactorAuthInfo)
    }

    override fun onCloseRequestedFromEditPhone() {
        view.finishWithCloseRequest()
    }
}
