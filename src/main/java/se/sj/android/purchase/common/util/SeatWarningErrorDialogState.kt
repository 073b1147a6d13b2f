/*
 * Holds dialog texts for the ErrorDialogState contract; only text is required, while title,
 * message and both action labels default to null.
 */
package se.sj.android.purchase.common.util

import se.sj.android.ui.compose.components.dialog.ErrorDialogState

data class SeatWarningErrorDialogState(
	override val title: String? = null,
	override val text: String,
	override val message: String? = null,
	override val confirmAction: String? = null,
	override val dismissAction: String? = null
) : ErrorDialogState
