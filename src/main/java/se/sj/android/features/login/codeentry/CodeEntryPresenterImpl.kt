/*
 * Presents the SMS-code step of a multi-factor login: on start it shows the phone number and a
 * snackbar, and it can request a replacement code or submit the typed code with the stored
 * username and password. The MFA token starts from the parameter and is replaced when the
 * code-not-received flow reports a new code. Two flags carry that flow's outcome into the next
 * onStart. Server failures are told apart by the first error code of an ApiException.
 */
package se.sj.android.features.login.codeentry

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiException
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.observeOnMain
import se.sj.android.features.login.codenotreceived.CodeNotReceivedParameter
import se.sj.android.preferences.LoginPreferences

@FragmentScope
class CodeEntryPresenterImpl @Inject constructor(
    model: CodeEntryModel,
    val parameter: CodeEntryParameter,
    private val preferences: LoginPreferences,
    private val sjAnalytics: SJAnalytics
) : BasePresenter<CodeEntryView, CodeEntryModel>(model), CodeEntryPresenter {

    /**
     * Set by onNewCodeRequested and consumed by the next onStart, which then shows the new-code
     * snackbar instead of the parameter's action.
     */
    private var newCodeRequested = false
    /**
     * Set when the code-not-received flow is cancelled; the next onStart clears it and shows no
     * snackbar at all.
     */
    private var newCodeRequestCancelled = false
    /**
     * Copied from the parameter only while null, so a token replaced by onNewCodeRequested
     * survives later onStart calls.
     */
    private var mfaToken: String? = null

    override fun onStart() {
        super.onStart()
        // The edited number wins over the registered one; with neither, an empty string is shown.
        val number = parameter.editedPhoneNumber ?: parameter.registeredPhoneNumber ?: ""
        view.showPhoneNumber(number)
        if (mfaToken == null) {
            mfaToken = parameter.mfaToken
        }
        if (newCodeRequested) {
            newCodeRequested = false
            view.showSnackBar(CodeEntryAction.NEW_CODE_SENT)
        } else if (newCodeRequestCancelled) {
            newCodeRequestCancelled = false
        } else {
            view.showSnackBar(parameter.action)
        }
        view.setModeCodeSubmitMode()
    }

    override fun onNoCodeReceivedButtonClicked() {
        view.clearCode()
        view.startCodeNotReceivedActivity(CodeNotReceivedParameter(mfaToken!!))
    }

    override fun onSendNewCodeButtonClicked() {
        view.clearCode()
        // Success returns to submit mode; a failure that is not an ApiException, or has no first
        // error, falls to the general alert.
        model.requestNewSmsCode(mfaToken!!)
                .observeOnMain()
                .subscribe({
                    view.setModeCodeSubmitMode()
                    view.showSnackBar(CodeEntryAction.NEW_CODE_SENT)
                }, { error ->
                    val code = (error as? ApiException)?.firstError?.code
                    when (code) {
                        "AUTHENTICATION_FAILURE_FORBIDDEN" -> view.alertRequestCodeErrorAuthenticationFailureForbidden()
                        "TOKEN_EXPIRED" -> view.alertAndCloseRequestCodeErrorTokenExpired()
                        else -> view.alertRequestCodeErrorGeneral()
                    }
                }).disposeWith(onStopDisposer)
    }

    override fun login(code: String) {
        view.showProgress(true)
        // Sends the current token, which may differ from the parameter's, along with the stored
        // credentials and the typed code.
        model.signInUsingSmsCode(mfaToken!!, parameter.username, parameter.password, code)
                .ensureObserveOnMain()
                .subscribe({
                    view.showProgress(false)
                    view.finish()
                }, { error ->
                    view.showProgress(false)
                    val errorCode = (error as? ApiException)?.firstError?.code
                    // Only invalid, revoked and unmatched codes clear the typed code; max-attempts
                    // and expired switch the view to code-request mode instead.
                    when (errorCode) {
                        "TOKEN_EXPIRED" -> view.alertAndCloseLoginErrorTokenExpired()
                        "ONE_TIME_PASSWORD_INVALID" -> {
                            view.clearCode()
                            view.displayCodeErrorInvalid()
                        }
                        "ONE_TIME_PASSWORD_MAX_ATTEMPTS_EXCEEDED" -> {
                            view.displayCodeErrorMaxAttempts()
                            view.setModeCodeRequest()
                        }
                        "ONE_TIME_PASSWORD_EXPIRED" -> {
                            view.displayCodeErrorExpired()
                            view.setModeCodeRequest()
                        }
                        "ONE_TIME_PASSWORD_REVOKED" -> {
                            view.clearCode()
                            view.displayCodeErrorDialogRevoked()
                        }
                        else -> {
                            view.clearCode()
                            view.alertCodeErrorGeneral(error)
                        }
                    }
                }).disposeWith(onStopDisposer)
    }

    override fun onNewCodeRequested(updatedMultiFactorAuthInfo: MultiFactorAuthInfo) {
        newCodeRequested = true
        mfaToken = updatedMultiFactorAuthInfo.mfaToken
    }

    override fun onNewCodeRequestCancelled() {
        newCodeRequestCancelled = true
    }

    override fun onCloseRequestedFromCodeNotReceived() {
        view.finish()
    }
}
