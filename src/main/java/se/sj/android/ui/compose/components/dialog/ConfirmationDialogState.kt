package se.sj.android.ui.compose.components.dialog

/**
 * What a [ConfirmationDialog] asks: an optional title and the description of what is confirmed.
 */
data class ConfirmationDialogState(
    val title: String?,
    val description: String?,
)
