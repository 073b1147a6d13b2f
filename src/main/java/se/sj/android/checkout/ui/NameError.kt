/*
 * Holds optional first- and last-name errors; null marks a field without error.
 */
package se.sj.android.checkout.ui

import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError

data class NameError(
    val firstNameError: ValidationError.FirstName?,
    val lastNameError: ValidationError.LastName?,
)
