package se.sj.android.ui.compose.components.markdown

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import com.melsanor.apputils.common.intent.IntentSpan
import se.sj.android.ui.compose.components.R

object MarkdownLinkFormatter {

    val WEB_LINK_INTENT_BUILDER = MarkdownIntentBuilder { url, _ ->
        Intent(Intent.ACTION_VIEW).setData(
            Uri.parse(
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith(
                        "tel://",
                    )
                ) url else "http://$url",
            ),
        )
    }

    /**
     * The url is ignored; every link gets the same theme primary colour.
     */
    val WEB_LINK_SPAN_BUILDER = MarkdownSpanBuilder { _, context ->
        ForegroundColorSpan(context.getThemeColor(R.attr.colorPrimary))
    }

    /**
     * Returns a clickable span, so the default intent span is not needed to open these links.
     */
    val INTERNAL_BROWSER_SPAN_BUILDER = MarkdownSpanBuilder { url, _ ->
        InternalBrowserSpan(url)
    }

    /**
     * Converts a markdown-encoded string to a [SpannableStringBuilder], where text with markdown
     * links end up with a span (see [ForegroundColorSpan] and [IntentSpan]) as described by the markdown
     * link's url.
     */

    @SuppressWarnings("LoopWithTooManyJumpStatements")
    fun format(
        markdown: String,
        context: Context,
        spanBuilder: MarkdownSpanBuilder = WEB_LINK_SPAN_BUILDER,
        intentBuilder: MarkdownIntentBuilder = WEB_LINK_INTENT_BUILDER,
    ): SpannableStringBuilder {
        var indexPlaintextStart = 0
        // Search position for the next "["; it starts after the previous link's ")" so brackets
        // already consumed are never re-read.
        var indexLinkStart = 0
        var done = false
        val markdownBuilder = SpannableStringBuilder()

        // Build one markdown link per iteration. Format:
        //      [link text](link url)
        while (!done) {
            // Move the start pointer to before the link.
            indexLinkStart = markdown.indexOf("[", indexLinkStart)

            // If there was no link exit the while-loop and append the rest of the text.
            if (indexLinkStart == -1) {
                done = true
                continue
            }

            // Parse out the text of the link.
            val indexLinkEnd = markdown.indexOf("]", indexLinkStart + 1)
            // An unmatched "[" fails the whole string instead of falling back to plain text.
            if (indexLinkEnd == -1) {
                throw IllegalArgumentException("Invalid markdown link: missing ending bracket")
            }
            val linkText = markdown.substring(indexLinkStart + 1, indexLinkEnd)

            // Ensure there is an opening parenthesis after the link text.
            val indexUrlStartSign = indexLinkEnd + 1
            val indexUrlStart = indexUrlStartSign + 1
            // The "(" must follow "]" immediately; "[a] (b)" throws. If "]" is the last character,
            // substring throws an index exception instead.
            if (markdown.substring(indexUrlStartSign, indexUrlStart) != "(") {
                throw IllegalArgumentException("Invalid markdown link: missing starting parenthesis")
            }

            // Parse out the link url.
            val indexUrlEnd = markdown.indexOf(")", indexUrlStart)
            // The url ends at the first ")", so a url containing ")" is cut short.
            if (indexUrlEnd == -1) {
                throw IllegalArgumentException("Invalid markdown link: missing ending parenthesis")
            }
            val linkUrl = markdown.substring(indexUrlStart, indexUrlEnd)

            // For the next iteration, set the start pointer to after the link.
            indexLinkStart = indexUrlEnd + 1

            // Append the text before the link to the end of the spannable builder.
            val plaintext = markdown.substring(indexPlaintextStart, indexUrlStart - linkText.length - 3)
            markdownBuilder.append(plaintext)

            // Set the start of the plain text block to after the link for the next iteration.
            // (Will be used to include the text after the last markdown link too)
            indexPlaintextStart = indexLinkStart

            // Append the link string to the end of the spannable builder.
            val spanStart = markdownBuilder.length
            markdownBuilder.append(linkText)

            // Apply the span to the link string.
            spanBuilder.buildSpan(linkUrl, context)?.let {
                // Style and intent spans cover exactly the link text, so both share spanStart and
                // the current length.
                markdownBuilder.setSpan(it, spanStart, markdownBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Add a IntentSpan so that the URL can be opened
            intentBuilder.buildIntent(linkUrl, context)?.let {
                // Both spans are added when both builders return non-null; a builder returning
                // null skips its span.
                markdownBuilder.setSpan(
                    IntentSpan(it),
                    spanStart,
                    markdownBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
        }

        // Add the remaining text.
        markdownBuilder.append(markdown.substring(indexPlaintextStart))

        return markdownBuilder
    }

    /**
     * Builds a span for the supplied URL
     */
    fun interface MarkdownSpanBuilder {
        fun buildSpan(url: String, context: Context): Any?
    }

    /**
     * Creates an intent for the supplied URL
     */
    fun interface MarkdownIntentBuilder {
        fun buildIntent(url: String, context: Context): Intent?
    }

    /**
     * Parcelable so the span survives when spanned text is parcelled, e.g. in saved state.
     */
    class InternalBrowserSpan(private val url: String) : ClickableSpan(), Parcelable {

        override fun onClick(widget: View) {
            val context = widget.context
            val uri = Uri.parse(url)
            launchCustomTabsIntent(context, uri)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<InternalBrowserSpan> {
            override fun createFromParcel(parcel: Parcel): InternalBrowserSpan {
                // The url written by writeToParcel is never null, so the read value is non-null.
                return InternalBrowserSpan(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<InternalBrowserSpan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
