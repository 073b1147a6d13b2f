/*
 * Declares the entry points that hand out a builder for each login screen's component, covering
 * multi-factor settings, phone editing and confirmation, code entry, missing codes, sign-in and
 * user creation. FeatureLogInComponent extends this interface, so Dagger generates these methods
 * on that component.
 */
package se.sj.android.features.login

import se.sj.android.features.login.codeentry.CodeEntryComponent
import se.sj.android.features.login.codenotreceived.CodeNotReceivedComponent
import se.sj.android.features.login.confirmphone.ConfirmPhoneComponent
import se.sj.android.features.login.editphone.EditPhoneComponent
import se.sj.android.features.login.settings.MultiFactorSettingsComponent
import se.sj.android.features.login.signin.SignInComponent
import se.sj.android.features.login.usercreator.UserCreatorComponent

interface LogInComponent {
    fun multiFactorSettingsComponentBuilder(): MultiFactorSettingsComponent.Builder
    fun editPhoneComponentBuilder(): EditPhoneComponent.Builder
    fun confirmPhoneComponentBuilder(): ConfirmPhoneComponent.Builder
    fun codeEntryComponentBuilder(): CodeEntryComponent.Builder
    fun codeNotReceivedComponentBuilder(): CodeNotReceivedComponent.Builder
    fun signInComponentBuilder(): SignInComponent.Builder
    fun userCreatorComponentBuilder(): UserCreatorComponent.Builder
}
