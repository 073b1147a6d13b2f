package se.sj.android.ui.compose.components.dialog

/**
 * What an [ErrorDialog] shows: an optional title, the text, an optional (scrolling) message and
 * optional labels for the confirm and dismiss actions.
 */
interface ErrorDialogState {
    val title: String?
    val text: String?
    val message: String?
    val confirmAction: String?
    val dismissAction: String?
}
