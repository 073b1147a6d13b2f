/*
 * A data class that implements ErrorDialogState. Only text is required; title, message and both
 * action labels default to null.
 */
package se.sj.android.features.yearcard.resplus.validate

import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class RefreshBarcodeErrorDialogState(
    override val title: String? = null,
    override val text: String,
    override val message: String? = null,
    override val confirmAction: String? = null,
    override val dismissAction: String? = null,
) : ErrorDialogState
