/*
 * Holds the contact form's two fields, two toggles and one optional validation error per field,
 * where null means that field has no error to show. The companion builds an instance with
 * placeholder values for previews.
 */
package se.sj.android.checkout.ui

import androidx.compose.runtime.Composable
import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError

/** Class representing the state of a contact information item. */
data class ContactInfoState(
    val shouldSaveContactInfo: Boolean,
    val canUpdateContactInfo: Boolean,
    val email: String,
    val phoneNumber: String,
    val emailError: ValidationError.CustomerEmail?,
    val phoneNumberError: ValidationError.CustomerPhoneNumber?,
) {
    companion object {
        /**
         * Marked composable, so it can only be called from composable code. Every argument has a
         * default, so a preview passes only the fields it varies, for example emailError alone.
         */
        @Composable
        fun preview(
            shouldSaveContactInfo: Boolean = false,
            canUpdateContactInfo: Boolean = false,
            email: String = "preview.user@mail.example",
            phoneNumber: String = "07000000000",
            emailError: ValidationError.CustomerEmail? = null,
            phoneNumberError: ValidationError.CustomerPhoneNumber? = null,
        ): ContactInfoState = ContactInfoState(
            shouldSaveContactInfo,
            canUpdateContactInfo,
            email,
            phoneNumber,
            emailError,
            phoneNumberError,
        )
    }
}
