/*
 * Runs the sign-in screen's logic: it starts either a customer login or, in the Mvk flavor, a
 * customer-attendant login through the model. It turns the outcome into finishing the screen, a
 * multi-factor path (edit phone, confirm phone or code entry), or a specific error on the view.
 * After a successful customer login it keeps the credentials and multi-factor token, because later
 * callbacks from the phone and code screens build their parameters from them. Login and password
 * reset share one in-flight guard, each request's subscription is disposed on stop, and the token
 * and credentials survive recreation through State.
 */
package se.sj.android.features.login.signin

import android.os.Parcelable
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.PresentableException
import se.sj.android.api.ResourcePresentableError
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.features.login.toLoginCustomerResult
import se.sj.android.features.login.codeentry.CodeEntryAction
import se.sj.android.features.login.codeentry.CodeEntryParameter
import se.sj.android.features.login.confirmphone.ConfirmPhoneParameter
import se.sj.android.features.login.editphone.EditPhoneAction
import se.sj.android.features.login.editphone.EditPhoneParameter
import se.sj.android.preferences.LoginPreferences
import se.sj.android.util.Flavor

@FragmentScope
class SignInPresenterImpl @Inject constructor(
    model: SignInModel,
    private val sjAnalytics: SJAnalytics,
    private val preferences: LoginPreferences,
) : BaseStatePresenter<SignInView, SignInModel, SignInPresenterImpl.State>(
    model
), SignInPresenter {
    /**
     * Saved and restored snapshot of the credentials and token. maskedPhoneNumber is not part of
     * it, so after a restore it is null, and code entry then receives null for it.
     */
    @Parcelize
    data class State(
        val username: String?,
        val password: String?,
        val mfaToken: String?,
    ) : Parcelable

    /**
     * Each field is non-null only while its request runs. logIn and sendForgotPasswordEmail check
     * both fields, so only one request of either kind can run at a time.
     */
    private var logInDisposable: Disposable? = null
    private var forgotPasswordDisposable: Disposable? = null

    private var username: String? = null
    private var password: String? = null
    private var mfaToken: String? = null
    private var maskedPhoneNumber: String? = null

    override fun logIn(username: String, password: String) {
        // Extra presses are ignored while any login or password reset is still running.
        if (logInDisposable != null || forgotPasswordDisposable != null) {
            return
        }

        view.showLoggingInProgress()

        if (Flavor.isMvk) {
            loginCustomerAttendant(username, password)
        } else {
            loginCustomer(username, password)
        }
    }

    private fun loginCustomer(username: String, password: String) {
        logInDisposable = model.startCustomerSignIn(username, password)
            .ensureObserveOnMain()
            .doFinally {
                // doFinally runs on success, on error and on dispose. Clearing the field here lets
                // the guard accept the next request, and progress is hidden in every case.
                logInDisposable = null
                view.hideProgress()
            }
            .subscribe(
                { result: LoginCustomerResult ->
                    this.username = username
                    this.password = password
                    // The credentials are stored before the result is handled, because the
                    // confirm-phone and code-entry branches read them with !!.
                    handleLoginCustomerResult(result)
                },
                { error ->
                    when {
                        // The first matching branch wins, so the more specific
                        // AUTHENTICATION_FAILURE_* codes are tested before plain
                        // AUTHENTICATION_FAILURE.
                        ErrorUtils.hasErrorCode(error, "AUTHENTICATION_FAILURE_LOCK") -> {
                            view.showAccountLockedInformation()
                        }

                        ErrorUtils.hasErrorCode(error, "PASSWORD_FORMAT") -> {
                            view.showPasswordFormatError()
                        }

                        ErrorUtils.hasErrorCode(error, "AUTHENTICATION_FAILURE_FORBIDDEN") -> {
                            view.showPhoneNumberBlocked()
                        }

                        ErrorUtils.hasErrorCode(error, "AUTHENTICATION_FAILURE") -> {
                            view.showAuthenticationFailure()
                        }

                        else -> {
                            view.showGeneralError(error)
                        }
                    }
                }
            )
            .disposeWith(onStopDisposer)
    }

    /**
     * Also called from onPhoneNumberWasEdited with a result rebuilt from updated multi-factor
     * info, not only after a fresh login.
     */
    private fun handleLoginCustomerResult(loginCustomerResult: LoginCustomerResult) {
        when (loginCustomerResult) {
            is LoginCustomerResult.RegularAuthResult -> {
                view.finish()
            }

            is LoginCustomerResult.MultiFactorAuthResult -> {
                // Kept in fields so that onPhoneNumberWasConfirmed can build the code-entry
                // parameter later.
                mfaToken = loginCustomerResult.mfaToken
                maskedPhoneNumber = loginCustomerResult.maskedPhoneNumber

                // A missing phone number leads to edit phone in REGISTER mode. A number that needs
                // confirmation and may be edited leads to confirm phone with editing allowed
                // (true). Any other requirement goes straight to code entry.
                when (loginCustomerResult.phoneNumberUpdateRequirement) {
                    LoginCustomerResult.PhoneNumberUpdateRequirement.MissingAndMustBeEntered -> {
                        view.startEditPhoneEntryActivity(
                            EditPhoneParameter(
                                loginCustomerResult.mfaToken,
                                EditPhoneAction.REGISTER,
                            ),
                        )
                    }

                    LoginCustomerResult.PhoneNumberUpdateRequirement.ConfirmationExpectedAndEditAllowed -> {
                        view.startConfirmPhoneActivity(
                            ConfirmPhoneParameter(
                                loginCustomerResult.maskedPhoneNumber,
                                true,
                                loginCustomerResult.mfaToken,
                                username!!,
                                password!!,
                            ),
                        )
                    }

                    else -> {
                        // Requires username and password to be set already, either by a successful
                        // login or by restored state; otherwise !! throws.
                        view.startCodeEntryActivity(
                            CodeEntryParameter(
                                CodeEntryAction.DEFAULT,
                                username!!,
                                password!!,
                                mfaToken!!,
                                maskedPhoneNumber,
                                null,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * For attendant login, success only moves on to station selection; the emitted value is not
     * used.
     */
    private fun loginCustomerAttendant(username: String, password: String) {
        logInDisposable = model.logInCustomerAttendant(username, password)
            .ensureObserveOnMain()
            .doFinally {
                logInDisposable = null
                view.hideProgress()
            }
            .subscribe(
                { anonymousTokenInfo ->
                    view.selectCurrentStation()
                },
                { error ->
                    when {
                        ErrorUtils.hasErrorCode(error, "AUTHENTICATION_FAILURE_LOCK") -> {
                            view.showAccountLockedInformation()
                        }

                        // Attendant errors are wrapped in the private presentable exceptions
                        // below, so showGeneralError displays their string resources instead of
                        // the raw error.
                        ErrorUtils.hasErrorCode(error, "INVALID_CREDENTIALS") -> {
                            view.showGeneralError(AdErrorInvalidCredentials())
                        }

                        ErrorUtils.hasErrorCode(error, "NOT_AUTHORIZED") -> {
                            view.showGeneralError(AdErrorNotAuthorized())
                        }

                        ErrorUtils.hasErrorCode(error, "PASSWORD_FORMAT") -> {
                            view.showGeneralError(AdErrorInvalidFormat())
                        }

                        // This matches against a message built from the typed name. For example,
                        // username x gives "Could not find users with sAMAccountName or mail 'x'".
                        // That case is shown as invalid credentials.
                        ErrorUtils.hasErrorCode(
                            error,
                            String.format(
                                "Could not find users with sAMAccountName or mail '%s'",
                                username,
                            ),
                        ) -> {
                            view.showGeneralError(AdErrorInvalidCredentials())
                        }

                        else -> {
                            view.showGeneralError(error)
                        }
                    }
                },
            )
            .disposeWith(onStopDisposer)
    }

    override fun cancelLogIn() {
        // Disposing the subscription runs its doFinally, which clears logInDisposable and hides
        // progress.
        logInDisposable?.dispose()
    }

    override fun sendForgotPasswordEmail(email: String) {
        // Ignore multiple presses while already resetting password or in the middle of a log in
        if (logInDisposable != null || forgotPasswordDisposable != null) return

        view.showPasswordResetProgress()

        // Unlike login, this chain adds no ensureObserveOnMain. doOnEvent hides progress on
        // success or failure, while doFinally also clears the field when the subscription is
        // disposed.
        forgotPasswordDisposable = model.createCustomerPasswordReset(email)
            .doFinally { forgotPasswordDisposable = null }
            .doOnEvent { view.hideProgress() }
            .subscribe(
                { view.showPasswordResetEmailSent(email) },
                { throwable -> view.showPasswordResetFailed(throwable) },
            )
            .disposeWith(onStopDisposer)
    }

    override fun onPhoneNumberWasEdited(updatedMultiFactorAuthInfo: MultiFactorAuthInfo) {
        // The screen is finished first, and the rebuilt result is then handled.
        view.finish()
        // The phone number has just been entered, so it needs no further confirmation
        handleLoginCustomerResult(
            updatedMultiFactorAuthInfo.copy(phoneNumberUpdatePossible = false).toLoginCustomerResult()
        )
    }

    override fun onPhoneNumberWasConfirmed() {
        // Uses the token and masked number saved from the multi-factor result together with the
        // stored credentials. After a state restore, maskedPhoneNumber is null here.
        view.startCodeEntryActivity(
            CodeEntryParameter(
                CodeEntryAction.DEFAULT,
                username!!,
                password!!,
                mfaToken!!,
                maskedPhoneNumber,
                null,
            ),
        )
    }

    override fun onCodeEntryComplete() {
        view.finish()
    }

    override fun onCloseRequestedFromEditOrConfirmPhone() {
        view.finish()
    }

    /**
     * Called when the presenter saves state; it captures the current field values.
     */
    override fun onCreateState() = State(
        username,
        password,
        mfaToken,
    )

    override fun onRestoreState(state: State?) {
        // A null state leaves all fields as they are.
        if (state != null) {
            username = state.username
            password = state.password
            mfaToken = state.mfaToken
        }
    }

    /**
     * Presentable exceptions for attendant login errors, each tied to a title and a message
     * resource. Invalid credentials and invalid format share a title but have different messages.
     */
    private class AdErrorInvalidCredentials : Exception(), PresentableException {
        override val presentableError: PresentableError
            get() = ResourcePresentableError(
                R.string.account_authentication_error_label,
                R.string.account_authentication_error_text
            )
    }

    private class AdErrorNotAuthorized : Exception(), PresentableException {
        override val presentableError: PresentableError
            get() = ResourcePresentableError(
                R.string.ad_account_not_authorized_title,
                R.string.ad_account_not_authorized_message
            )
    }

    private class AdErrorInvalidFormat : Exception(), PresentableException {
        override val presentableError: PresentableError
            get() = ResourcePresentableError(
                R.string.account_authentication_error_label,
                R.string.ad_account_invalid_format_message
            )
    }
}
