package se.sj.android.ui.extensions

/**
 * Upper-cases the first letter of every sentence: the first letter of the text and the first
 * letter after a ".", "!" or "?" and whitespace, e.g. "köp biljett. gäller ej" gives
 * "Köp biljett. Gäller ej". Other letters are left as they are.
 */
fun String.capitalizeSentences(): String =
    replace(Regex("(^\\s*|[.!?]\\s+)(\\p{Ll})")) { it.groupValues[1] + it.groupValues[2].uppercase() }
