package se.sj.android.ui.extensions

/**
 * Sentence case: the first letter of the text and of each sentence (after '.', '!' or '?') is
 * upper-cased and every other letter lower-cased, e.g. "PRE-ORDER FOOD. ORDER BY 18:00" becomes
 * "Pre-order food. Order by 18:00".
 */
fun String.capitalizeSentences(): String {
    val builder = StringBuilder(length)
    var sentenceStart = true
    for (c in this) {
        when {
            c.isLetter() -> {
                builder.append(if (sentenceStart) c.uppercaseChar() else c.lowercaseChar())
                sentenceStart = false
            }
            c.isDigit() -> {
                builder.append(c)
                sentenceStart = false
            }
            else -> {
                builder.append(c)
                if (c == '.' || c == '!' || c == '?') sentenceStart = true
            }
        }
    }
    return builder.toString()
}
