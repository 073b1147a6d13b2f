/*
 * Holds the texts for an error dialog as an immutable ErrorDialogState; only text is required,
 * everything else defaults to null.
 */
package se.sj.android.ui.compose.components.dialog

import androidx.compose.runtime.Stable

@Stable
data class GenericErrorDialogState(
    override val title: String? = null,
    override val text: String,
    override val message: String? = null,
    override val confirmAction: String? = null,
    override val dismissAction: String? = null,
) : ErrorDialogState
