/*
 * Requests a new SMS code for the multi-factor token carried in the parameter, with a progress
 * indicator shown while the request runs. On success the view finishes with the updated
 * authentication info. On failure the API error code selects a blocked-phone message, a
 * token-expired message that closes the screen, or a generic error.
 */
package se.sj.android.features.login.codenotreceived

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import se.sj.android.api.ApiException
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.preferences.LoginPreferences

@FragmentScope
class CodeNotReceivedPresenterImpl @Inject constructor(
    model: CodeNotReceivedModel,
    val parameter: CodeNotReceivedParameter,
    val loginPreferences: LoginPreferences
) : BasePresenter<CodeNotReceivedView, CodeNotReceivedModel>(model), CodeNotReceivedPresenter {
    override fun newCodeButtonClicked() {
        // Progress is turned on before subscribing and turned off in both callbacks, so it is
        // cleared whatever the outcome.
        view.showProgress(true)
        model.requestNewSmsCode(parameter.mfaToken)
                .ensureObserveOnMain()
                .subscribe(
                    { updatedMultiFactorAuthInfo ->
                        view.showProgress(false)
                        view.finishWithOk(updatedMultiFactorAuthInfo)
                    },
                    { error ->
                        view.showProgress(false)

                        // Errors that are not an ApiException, or that have no first error, give a
                        // null code and go to the generic branch.
                        when ((error as? ApiException)?.firstError?.code) {
                            "AUTHENTICATION_FAILURE_FORBIDDEN" -> view.displayErrorPhoneBlocked()
                            "TOKEN_EXPIRED" -> view.displayErrorAndCloseTokenExpired()
                            else -> view.displayError(error)
                        }
                    })
                .disposeWith(onStopDisposer)
    }
}
