/*
 * Displays typed digits with the prefix in front, cut to maxLength characters and split into
 * space-joined groups of groupSize. The offset mapping moves the cursor between raw and shown
 * positions.
 */
package se.sj.android.ui.compose.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

// Card-nr, 4 siffror, 4 siffror, osv...

class SJCardVisualTransformation(
  val prefix: String = "",
  val maxLength: Int = 16,
  val groupSize: Int = 4
) : VisualTransformation {

  override fun filter(text: AnnotatedString): TransformedText {
    val result = prefix + text.text
    val out = result.take(maxLength)
      .chunked(groupSize)
    val o = object : OffsetMapping {
      override fun originalToTransformed(offset: Int): Int {
        // Adds one space per full group before the position. With no prefix and groupSize 4,
        // offset 6 maps to 6 + 5 / 4 = 7.
        return (prefix.length + offset).coerceAtMost(maxLength).let { it + (it - 1) / groupSize }
      }

      override fun transformedToOriginal(offset: Int): Int {
        // Tabs mark the group breaks so the ones before the offset can be counted. Shown offset 7
        // in 1234 56 passes one break and maps back to 6.
        val offsetSubstr = out.joinToString("\t").substring(0, offset)
        val tabNum = offsetSubstr.filter { it == '\t' }.length
        return (offset - prefix.length - tabNum).coerceIn(0, maxLength)
      }
    }
    return TransformedText(AnnotatedString(out.joinToString(" ")), o)
  }
}
