/*
 * Represents a customer sign-in outcome: either finished with the logged-in customer, or paused
 * for multi-factor authentication with a token and phone-number handling.
 */
package se.sj.android.features.login.signin

import se.sj.android.account.LoggedInCustomer

sealed class LoginCustomerResult {

    data class RegularAuthResult(val loggedInCustomer: LoggedInCustomer) : LoginCustomerResult()
    data class MultiFactorAuthResult(
        val mfaToken: String,
        val maskedPhoneNumber: String?,
        val needsSmsCode: Boolean,
        val phoneNumberUpdateRequirement: PhoneNumberUpdateRequirement
    ) : LoginCustomerResult()

    /**
     * Tells the multi-factor step whether the phone number must be entered, may be confirmed and
     * edited, or stays unchanged.
     */
    enum class PhoneNumberUpdateRequirement {
        MissingAndMustBeEntered,
        ConfirmationExpectedAndEditAllowed,
        NoUpdateRequiredOrAllowed;
    }

}
