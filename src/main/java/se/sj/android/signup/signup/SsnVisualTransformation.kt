/*
 * Shows a 12-character number with a dash after the eighth character and hides any input past
 * twelve. It maps cursor offsets between the raw text and the shown text.
 */
package se.sj.android.signup.signup

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class SsnVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val maxLength = 12 // 12 chars (12 digits, 0 dashes)
        val dashAfter = 8 // After 8 digits always comes a dash

        // Only the display is cut to 12 characters; the raw value keeps any extra input.
        val originalText = if (text.text.length >= maxLength) text.text.substring(0..11) else text.text // Max 12 digits

        val trimmed = if (originalText.length > dashAfter) {
            originalText.substring(0..7) + "-" + originalText.substring(dashAfter until originalText.length)
        } else {
            originalText
        }

        val offsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return when {
                    offset <= dashAfter -> offset
                    // Raw offset 10 maps to 11 because the dash comes before it, while raw 8 stays
                    // at 8, just before the dash.
                    offset <= maxLength -> offset + 1
                    else -> maxLength + 1 // return max 13 chars (12 digits, 1 dash)
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                return when {
                    offset <= dashAfter -> offset
                    // Shown offset 9, just after the dash, maps back to raw 8.
                    offset <= maxLength + 1 -> offset - 1
                    else -> maxLength // return max 12 digits
                }
            }
        }

        return TransformedText(AnnotatedString(trimmed), offsetTranslator)
    }
}
