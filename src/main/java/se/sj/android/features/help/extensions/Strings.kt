/*
 * Parses an HTML string into styled text in legacy HTML mode.
 */
package se.sj.android.features.help.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

internal fun String.fromHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
