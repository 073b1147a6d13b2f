/*
 * Turns text containing [title](url) links into a SpannableStringBuilder in which each link is
 * replaced by its title. The title's range carries the span from a MarkdownSpanBuilder and an
 * IntentSpan that wraps the Intent from a MarkdownIntentBuilder. format walks the string once from
 * left to right and copies the plain text between links unchanged. The two builders are strategies
 * chosen by the caller; MarkdownView picks the span builder by its link target and keeps the
 * default intent builder. Any other markdown syntax passes through as plain text.
 */
package se.sj.android.markdown

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.net.toUri
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import com.melsanor.apputils.common.intent.IntentSpan
import kotlinx.parcelize.Parcelize
import se.sj.android.common.R

object MarkdownLinkFormatter {
    /**
     * Only colours the title with the theme's colorPrimary and adds no click handling of its own.
     */
    val WEB_LINK_SPAN_BUILDER = object : MarkdownSpanBuilder {
        override fun buildSpan(url: String, context: Context) =
            ForegroundColorSpan(context.getThemeColor(R.attr.colorPrimary))
    }
    /**
     * Makes the title a ClickableSpan that opens the url in a custom tab.
     */
    val INTERNAL_BROWSER_SPAN_BUILDER = object : MarkdownSpanBuilder {
        override fun buildSpan(url: String, context: Context) =
            InternalBrowserSpan(url)
    }
    val WEB_LINK_INTENT_BUILDER = object : MarkdownIntentBuilder {
        override fun buildIntent(url: String, context: Context): Intent {
            val uri = if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("tel://")) {
                url
            } else {
                "http://$url"
            }
            return Intent(Intent.ACTION_VIEW).apply { data = uri.toUri() }
        }
    }

    /**
     * Returns a charsequence with spannable links set from markdown. Only handles links.
     */
    fun format(
        markdown: String,
        context: Context,
        spanBuilder: MarkdownSpanBuilder = WEB_LINK_SPAN_BUILDER,
        intentBuilder: MarkdownIntentBuilder = WEB_LINK_INTENT_BUILDER,
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var currentIndex = 0
        var isDone = false
        // Each pass consumes one complete link, and the loop ends only when no "[" remains after
        // currentIndex. Any malformed link aborts the whole call with IllegalArgumentException, so
        // a literal "[" in the text is not allowed.
        while (!isDone) {
            val linkStartIndex = markdown.indexOf("[", currentIndex)
            if (linkStartIndex == -1) {
                isDone = true
                continue
            }
            val titleStartIndex = linkStartIndex + 1
            val titleEndIndex = markdown.indexOf("]", titleStartIndex)
            if (titleEndIndex == -1) {
                throw IllegalArgumentException("Invalid markdown link: missing ending bracket")
            }
            val title = markdown.substring(titleStartIndex, titleEndIndex)
            val urlStartIndex = titleEndIndex + 1
            // Reads the single character right after "]": the opening parenthesis must follow the
            // bracket directly, with nothing in between.
            val unparsed = markdown.substring(titleEndIndex + 1, urlStartIndex + 1)
            val urlEndIndex = if (unparsed == "(") {
                // The url ends at the first ")", so a url that contains a closing parenthesis is
                // cut there.
                markdown.indexOf(")", urlStartIndex + 1)
            } else {
                throw IllegalArgumentException("Invalid markdown link: missing starting parenthesis")
            }
            if (urlEndIndex == -1) {
                throw IllegalArgumentException("Invalid markdown link: missing ending parenthesis")
            }
            val link = markdown.substring(urlStartIndex + 1, urlEndIndex)
            // Example: "Go [here](example.com) now" appends "Go ", then "here" at builder indices
            // 3 to 7 with both spans. currentIndex then moves past ")", so the final tail append
            // adds " now".
            val parsed = markdown.substring(currentIndex, linkStartIndex)
            builder.append(parsed)
            currentIndex = urlEndIndex + 1
            val spannableTitleStartIndex = builder.length
            builder.append(title)
            // A null span or Intent from a builder just skips that span; both spans cover exactly
            // the appended title.
            spanBuilder.buildSpan(link, context)
                ?.let {
                    builder.setSpan(it, spannableTitleStartIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            intentBuilder.buildIntent(link, context)
                ?.let {
                    builder.setSpan(
                        IntentSpan(it),
                        spannableTitleStartIndex,
                        builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
        }
        val rest = markdown.substring(currentIndex)
        builder.append(rest)
        return builder
    }

    /**
     * buildSpan may return any span object or null, and the result is passed straight to setSpan.
     */
    interface MarkdownSpanBuilder {
        fun buildSpan(url: String, context: Context): Any?
    }

    interface MarkdownIntentBuilder {
        fun buildIntent(url: String, context: Context): Intent?
    }

    @Parcelize
    class InternalBrowserSpan(
        private val url: String,
    ) : ClickableSpan(), Parcelable {
        override fun onClick(widget: View) {
            val uri = url.toUri()
            launchCustomTabsIntent(widget.context, uri)
        }
    }
}
