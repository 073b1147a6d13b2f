/*
 * Holds the immutable state of the signup screen and keeps validation outcomes as a set of
 * ValidationError values, which the UI reads through derived flags.
 */
package se.sj.android.signup.signup

import se.sj.android.signup.signup.SignupViewModel.ValidationError
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

data class SignupScreenState(

    val isLoading: Boolean,

    val ssn: String,

    val isTermsAndConditionsAccepted: Boolean,

    val exception: Exception?,

    val validationErrors: Set<ValidationError>,

    val errorDialogState: GenericErrorDialogState?,
    val campaignCode: String?,
    val shouldShowAddCampaignCode: Boolean
) {
    val approveTermsError: Boolean get() = validationErrors.contains(ValidationError.UncheckedTermsAndCondition)
    /**
     * Age and deceased errors also mark the SSN invalid, so the field shows an error for any of
     * these three failures.
     */
    val isSsnInvalid: Boolean get() = validationErrors.contains(ValidationError.InvalidSsn) || isAgeInvalid || isDeceased
    val isAgeInvalid: Boolean get() = validationErrors.contains(ValidationError.InvalidAge)
    val isDeceased: Boolean get() = validationErrors.contains(ValidationError.Deceased)
}
