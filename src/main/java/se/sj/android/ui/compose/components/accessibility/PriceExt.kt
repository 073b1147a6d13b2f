/*
 * Rewrites point prices for screen readers by replacing the "p" after a digit and a space with a
 * localized spoken word. It offers both a composable variant and a Resources-based variant.
 */
package se.sj.android.ui.compose.components.accessibility

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.R

@Composable
internal fun String.formatPriceForContentDescription(): String {
    // The match is one digit, a space and "p". In "150 p" the match is "0 p", so only that "p" is
    // swapped out.
    val regex = Regex("\\d p")
    val replacement = stringResource(R.string.compose_components_pointPrice_voice)
    // The lambda is remembered keyed on the localized text, so it is rebuilt only when that text
    // changes.
    return replace(
        regex,
        remember<(MatchResult) -> CharSequence>(replacement) {
            { matchResult: MatchResult ->
                matchResult.value.replace("p", replacement)
            }
        },
    )
}

/**
 * Same rewrite, usable outside composition with explicit Resources.
 */
@PublishedApi
internal fun String.formatPriceForContentDescription(resources: Resources): String {
    val regex = Regex("\\d p")
    val replacement = resources.getString(R.string.compose_components_pointPrice_voice)
    return replace(regex) { matchResult ->
        matchResult.value.replace("p", replacement)
    }
}
