/*
 * Formats a travel pass card number for display and for screen readers, and reads the copy hint
 * text from resources.
 */
package se.sj.android.ticket.travelpass_details

import android.content.res.Resources
import android.os.Build
import androidx.compose.ui.text.AnnotatedString

class TravelPassCardNumberState(
    val resources: Resources,
    private val cardNumber: String,
) {
    // The copy hint is only shown up to API 32.
    val shouldShowCopyToClipboardHint = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2

    /**
     * Splits into blocks of four, e.g. "123456789" gives "1234 5678 9".
     */
    fun getFormattedCardNumber(): String = cardNumber.chunked(4).joinToString(" ")

    /**
     * Spaces every character, so "123" gives "1 2 3".
     */
    fun getCardNumberContentDescription(): String = cardNumber.chunked(1).joinToString(" ")

    fun getAnnotatedCardNumber(): AnnotatedString = AnnotatedString(cardNumber)

    fun getCopyHintText(): String = resources.getString(R.string.ticket_travelPassDetailsScreen_cardNumberCopied_label)
}
