package se.sj.android.profile.register_points

import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * Holds the entered ticket number with loading and error state, so error text can be shown as a
 * card, a dialog or a validation message.
 */
internal data class ScreenState(
	val ticketNumber: String,
	val isLoading: Boolean,
	val errorInfoCard: String?,
	val errorDialog: ErrorDialogState?,
	val validationError: String?,
)
