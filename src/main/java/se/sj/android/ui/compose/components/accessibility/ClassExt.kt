/*
 * Rewrites class labels so screen readers speak ordinals instead of digits, covering both English
 * and Swedish spellings.
 */
package se.sj.android.ui.compose.components.accessibility

/**
 * Only the digit inside each match is replaced, so the word's capital letter is kept. For example,
 * "1 Klass" becomes "Första Klass".
 */
internal val String.formatClassContentDescription: String
    get() =
        replace(Regex("1 [Cc]lass")) { matchResult ->
            matchResult.value.replace("1", "First")
        }
            .replace(Regex("2 [Cc]lass")) { matchResult ->
                matchResult.value.replace("2", "Second")
            }
            .replace(Regex("1 [Kk]lass")) { matchResult ->
                matchResult.value.replace("1", "Första")
            }
            .replace(Regex("2 [Kk]lass")) { matchResult ->
                matchResult.value.replace("2", "Andra")
            }
