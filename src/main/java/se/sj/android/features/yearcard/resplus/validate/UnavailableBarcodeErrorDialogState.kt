/*
 * A data class that implements ErrorDialogState with the same shape. Text is mandatory, and the
 * other four fields default to null.
 */
package se.sj.android.features.yearcard.resplus.validate

import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class UnavailableBarcodeErrorDialogState(
    override val title: String? = null,
    override val text: String,
    override val message: String? = null,
    override val confirmAction: String? = null,
    override val dismissAction: String? = null,
) : ErrorDialogState
