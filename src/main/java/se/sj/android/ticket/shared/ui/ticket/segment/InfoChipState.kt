/*
 * Private data class pairing a chip's text with its background and text colors.
 */
package se.sj.android.ticket.shared.ui.ticket.segment

import androidx.compose.ui.graphics.Color

private data class InfoChipState(
    val text: String,
    val backgroundColor: Color,
    val textColor: Color,
)
