/*
 * Shows phone numbers in a TextView, replacing the API's mask characters with spaced dots, and
 * builds an accessibility description from the visible start and end.
 */
package se.sj.android.features.login.extentions

import android.widget.TextView
import se.sj.android.features.login.R

private const val API_PHONE_NUMBER_MASKING_CHARACTER = "*"
private const val UI_PHONE_NUMBER_MASKING_CHARACTER = "• "

/**
 * Shows a phone number, replacing the API's masked digits with dots,
 * and sets a talkback description naming the visible leading and trailing digits.
 */
internal fun TextView.showMaskedNumber(number: String) {
    if (number.contains(API_PHONE_NUMBER_MASKING_CHARACTER)) {
        val startIndex = number.indexOf(API_PHONE_NUMBER_MASKING_CHARACTER)
        val endIndex = number.lastIndexOf(API_PHONE_NUMBER_MASKING_CHARACTER)
        val leadingNumber = number.substring(0, startIndex)
        // Emits one dot per position from the first '*' to the last, so "+4612***89" has start 5
        // and end 7, and shows "+4612 • • •  89".
        val maskedDigits = (startIndex..endIndex).joinToString(separator = "") {
            UI_PHONE_NUMBER_MASKING_CHARACTER
        }
        val trailingNumber = number.substring(endIndex + 1)
        text = "$leadingNumber $maskedDigits $trailingNumber"
        contentDescription = resources.getString(R.string.login_obscured_phone_number_talkback, leadingNumber, trailingNumber)
    } else {
        text = number
        // A number longer than four characters gets a description from its first five and last
        // four characters. A shorter number gets none.
        contentDescription = if (number.length > 4) {
            resources.getString(R.string.login_obscured_phone_number_talkback, number.substring(0, 5), number.substring(number.length - 4))
        } else {
            null
        }
    }
}
