/*
 * Derives every text and error flag for a screen that edits one e-mail address from the resources,
 * a loading flag, the current address, the kind of address and the last failure. All texts are
 * computed once at construction from emailType, and a null type gives empty strings and no
 * description. Failures are split in two. An invalid-address failure, whether raised locally or
 * reported by the backend, only marks the input field. Any other non-null exception becomes a
 * generic error dialog, so one exception never drives both the field error and the dialog.
 */
package se.sj.android.profile.contact_info.ui

import android.content.res.Resources
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.profile.R
import se.sj.android.profile.contact_info.InvalidEmailException
import se.sj.android.profile.contact_info.ui.EmailType.BIZ_EMAIL_ADDRESS
import se.sj.android.profile.contact_info.ui.EmailType.PRIVATE_EMAIL_ADDRESS
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

data class UpdateContactInfoEmailScreenState(val resources: Resources, val isLoading: Boolean, val email: String?, val emailType: EmailType?, val exception: Throwable?) {

    /**
     * Only the private address has a description; a work address or a null type leaves it null.
     */
    val description: String? = when (emailType) {
        PRIVATE_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_emailForTicketAndNews_description)
        BIZ_EMAIL_ADDRESS, null -> null
    }
    val subtitle: String = when (emailType) {
        PRIVATE_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_emailForTicketAndNews_title)
        BIZ_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_workEmail_title)
        null -> ""
    }
    val label: String = when (emailType) {
        PRIVATE_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_emailForTicketAndNews_inputLabel)
        BIZ_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_workEmail_inputLabel)
        null -> ""
    }
    val ctaActionLabel: String = when (emailType) {
        PRIVATE_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_emailForTicketAndNews_action)
        BIZ_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_workEmail_action)
        null -> ""
    }
    val emailInputErrorHelpText: String = when (emailType) {
        PRIVATE_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_emailForTicketAndNews_errorMessage)
        BIZ_EMAIL_ADDRESS -> resources.getString(R.string.profile_editAccountSettingsScreen_workEmail_errorMessage)
        null -> ""
    }
    /**
     * For example, an InvalidEmailException gives true here and a null errorDialog, while an
     * unrelated exception gives false here and a dialog built by asGenericErrorDialog.
     */
    val emailInputError: Boolean = exception is InvalidEmailException || isInvalidEmailBffException(exception)
    /**
     * The backend check comes first, so a NetworkException carrying that code shows under the
     * field and never as a dialog.
     */
    val errorDialog: GenericErrorDialogState? = when {
        isInvalidEmailBffException(exception) -> null
        exception != null && exception !is InvalidEmailException -> exception.asGenericErrorDialog(resources)
        else -> null
    }

    /**
     * The title reuses the input label rather than subtitle.
     */
    fun titleText(): String = label

    /**
     * The error help text while the input is marked invalid, else nothing.
     */
    fun trailingText(): String = if (emailInputError) emailInputErrorHelpText else ""

    // BFF error code 106 marks the e-mail address as invalid
    private fun isInvalidEmailBffException(exception: Throwable?) = (exception as? NetworkException)?.networkError.let { it as? BffError }?.code == 106
}
