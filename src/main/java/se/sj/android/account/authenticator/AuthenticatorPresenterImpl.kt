/*
 * Runs a BankID login. On start, the presenter asks the model to begin authentication and passes
 * the auto-start token to the view. It then polls the model with the collect token until the
 * status is COMPLETE, showing a progress text for each hint code. The pending flag and session
 * tokens go into State and come back in onRestoreState, so a recreated presenter polls again
 * instead of starting a new login. Cancelling or detaching deletes a pending authentication, and
 * both subscriptions are tied to onDetachDisposer.
 */
package se.sj.android.account.authenticator

import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onDetachDisposer

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

import se.sj.android.R
import se.sj.android.api.ApiException
import se.sj.android.api.ErrorConstants
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.BankIDLoginSessionTokens
import se.sj.android.extensions.observeOnMain

class AuthenticatorPresenterImpl @Inject constructor(
    model: AuthenticatorModel
) : BaseStatePresenter<AuthenticatorView, AuthenticatorModel, AuthenticatorPresenterImpl.State>(model), AuthenticatorPresenter {

    /**
     * Set once tokens arrive and cleared on completion, on a polling error or on stop. It decides
     * whether onStart begins a new login and whether stopping must delete a session.
     */
    private var isAuthenticationPending = false
    private var sessionTokens: BankIDLoginSessionTokens? = null

    private var requestStartAuthenticationSubscription: Disposable? = null
    private var pollPendingAuthenticationSubscription: Disposable? = null

    override fun onRestoreState(state: State?) {
        isAuthenticationPending = state?.isAuthenticationPending ?: false
        sessionTokens = state?.sessionTokens
    }

    override fun onStart() {
        super.onStart()

        view.showProgress(-1)

        if (!isAuthenticationPending) {
            startAuthenticationProcess()
        } else {
            pollPendingAuthentication()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()

        stopAuthenticationProcess()
    }

    override fun onCancelAuthentication() {
        stopAuthenticationProcess()
    }

    private fun startAuthenticationProcess() {
        // The check is true when the subscription is null or already disposed, so a request still
        // in flight is not started a second time.
        if (requestStartAuthenticationSubscription?.isDisposed != false) {
            requestStartAuthenticationSubscription = model.requestStartAuthentication()
                .observeOnMain()
                .subscribe({ tokens ->
                    if (view.openBankID(tokens.autoStartToken)) {
                        view.showProgress(R.string.bankid_status_text_starting_app)
                    } else {
                        view.showProgress(R.string.bankid_status_text_start_app)
                    }

                    // The tokens are stored before polling starts, because
                    // pollPendingAuthentication reads collectToken from them.
                    isAuthenticationPending = true
                    sessionTokens = tokens

                    pollPendingAuthentication()
                }, { err ->
                    view.hideProgress()

                    if (err is ApiException && err.isBankIdException) {
                        val firstError = err.firstError
                        // The first error's code is looked up in the BankID error table. A missing
                        // error or an unknown code falls back to the default error.
                        val presentableError = ErrorConstants.BANKID_API_ERRORS[firstError?.code]?.let { it.value!! } ?: ErrorConstants.BANKID_API_ERROR_DEFAULT
                        view.onError(presentableError)
                    } else {
                        view.onError(ErrorConstants.BANKID_API_ERROR_DEFAULT)
                    }
                })
                .disposeWith(onDetachDisposer)
        }
    }

    private fun stopAuthenticationProcess() {
        if (isAuthenticationPending) {

            view.showProgress(R.string.bankid_status_text_cancelling)

            // The flag is cleared before the delete call, so a later stop, such as onDetach after
            // a cancel, does not delete the session twice.
            isAuthenticationPending = false

            // The non-null assertion depends on sessionTokens being set whenever the pending flag
            // is true.
            model.deletePendingAuthentication(sessionTokens?.collectToken!!)
                .observeOnMain()
                .doFinally { view.hideProgress() }
                .subscribe({}, ErrorUtils::onRxError)
                .disposeWith(onDetachDisposer)
        }
    }

    private fun pollPendingAuthentication() {
        if (pollPendingAuthenticationSubscription?.isDisposed != false) {
            pollPendingAuthenticationSubscription = model.pollPendingAuthentication(sessionTokens?.collectToken!!)
                .takeUntil { it.status == "COMPLETE" }
                .observeOnMain()
                .subscribe({ info ->
                    if (info.status == "COMPLETE") {
                        view.hideProgress()

                        info.authentication?.let {
                            model.updateLoggedInCustomer(it)
                        }

                        isAuthenticationPending = false
                        view.onSuccess()
                    } else {
                        // For example, the hint "started" shows the identify text, and any hint
                        // not listed here shows the generic authenticating text.
                        when (info.hintCode) {
                            "outstandingTransaction", "noClient" -> view.showProgress(R.string.bankid_status_text_start_app)
                            "started" -> view.showProgress(R.string.bankid_status_text_identify)
                            else -> view.showProgress(R.string.bankid_status_text_authenticating)
                        }
                    }
                }, { err ->
                    isAuthenticationPending = false
                    // A failed poll ends the pending state, so a later stop sends no delete
                    // request.
                    view.hideProgress()

                    // Errors that are not BankID API errors show the default BankID error.
                    if (err is ApiException && err.isBankIdException) {
                        val firstError = err.firstError
                        val presentableError = ErrorConstants.BANKID_API_ERRORS[firstError?.code]?.let { it.value!! } ?: ErrorConstants.BANKID_API_ERROR_DEFAULT
                        view.onError(presentableError)
                    } else {
                        view.onError(ErrorConstants.BANKID_API_ERROR_DEFAULT)
                    }
                })
                .disposeWith(onDetachDisposer)
        }
    }

    /**
     * This snapshot is what onRestoreState reads back after recreation.
     */
    override fun onCreateState() = State(isAuthenticationPending, sessionTokens)


    @Parcelize
    data class State(
        val isAuthenticationPending: Boolean,
        val sessionTokens: BankIDLoginSessionTokens?
    ) : Parcelable
}
