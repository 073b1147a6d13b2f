/*
 * Error dialog state for an unavailable barcode; text must be given, while title, message and both
 * actions default to null.
 */
package se.sj.android.features.yearcard.validate_year_card

import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class UnavailableBarcodeErrorDialogState(
  override val title: String? = null,
  override val text: String,
  override val message: String? = null,
  override val confirmAction: String? = null,
  override val dismissAction: String? = null,
) : ErrorDialogState
