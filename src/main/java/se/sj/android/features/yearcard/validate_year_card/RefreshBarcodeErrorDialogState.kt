/*
 * Error dialog state for a failed barcode refresh; only text is required, and every other field
 * defaults to null.
 */
package se.sj.android.features.yearcard.validate_year_card

import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class RefreshBarcodeErrorDialogState(
  override val title: String? = null,
  override val text: String,
  override val message: String? = null,
  override val confirmAction: String? = null,
  override val dismissAction: String? = null,
) : ErrorDialogState
