/*
 * Presenter contract for SignInView: logging in and cancelling, the forgot-password email, and
 * callbacks from the phone-edit, phone-confirm and code-entry steps.
 */
package se.sj.android.features.login.signin

import com.melsanor.apputils.common.mvp.Presenter

import se.sj.android.api.objects.MultiFactorAuthInfo

interface SignInPresenter : Presenter<SignInView> {
  fun logIn(
    username: String,
    password: String,
  )

  fun sendForgotPasswordEmail(email: String)

  fun onCloseRequestedFromEditOrConfirmPhone()

  fun onPhoneNumberWasEdited(updatedMultiFactorAuthInfo: MultiFactorAuthInfo)

  fun onCodeEntryComplete()

  fun onPhoneNumberWasConfirmed()

  fun cancelLogIn()
}
