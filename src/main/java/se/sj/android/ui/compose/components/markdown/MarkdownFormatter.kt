package se.sj.android.ui.compose.components.markdown

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import com.melsanor.apputils.common.intent.IntentSpan
import kotlinx.parcelize.Parcelize
import se.sj.android.ui.compose.components.R

/** [CharSequence] related utilities */
object MarkdownFormatter {

	/**
	 * Parses the message and converts markdown style links to Spannables with optional spanBuilder
	 * and text enclosed in ** to bold text
	 *
	 * @param markdown string to parse and format
	 * @param context context used by the builders
	 * @param spanBuilder optional builder to configure the style span
	 * @param intentBuilder optional builder to create a link intent
	 * @return the formatted spannable string
	 */
	@Suppress("LoopWithTooManyJumpStatements")
	fun format(
		markdown: String,
		context: Context,
		spanBuilder: MarkdownSpanBuilder = WEB_LINK_SPAN_BUILDER,
		intentBuilder: MarkdownIntentBuilder = WEB_LINK_INTENT_BUILDER,
	): SpannableStringBuilder {
		val messageBuilder = SpannableStringBuilder()
		var currentIndex = 0
		while (true) {
			// We assume that the next link starts with [
			val startIndex = markdown.indexOf("[", currentIndex)
			// Text after the last link is appended below the loop.
			if (startIndex == -1) break

			val anchorEnd = markdown.indexOf("]", startIndex + 1)
			// An unmatched "[" fails the whole call; a lone "[" in plain text is not allowed.
			if (anchorEnd == -1) throw IllegalArgumentException("Invalid markdown link: missing ending bracket")
			val anchor = markdown.substring(startIndex + 1, anchorEnd)

			// Throws StringIndexOutOfBoundsException rather than IllegalArgumentException when "]"
			// is the last character, since the two-character range runs past the end.
			if (markdown.substring(anchorEnd + 1, anchorEnd + 2) != "(") {
				throw IllegalArgumentException("Invalid markdown link: missing starting parenthesis")
			}
			val urlEnd = markdown.indexOf(")", anchorEnd + 2)
			if (urlEnd == -1) throw IllegalArgumentException("Invalid markdown link: missing ending parenthesis")
			val url = markdown.substring(anchorEnd + 2, urlEnd)

			val nonLinkText = markdown.substring(currentIndex, startIndex)
			messageBuilder.append(nonLinkText)

			currentIndex = urlEnd + 1

			// Records where the anchor starts in the output, since output offsets differ from
			// markdown offsets once link syntax is dropped.
			val length = messageBuilder.length
			messageBuilder.append(anchor)

			// Make link styled if needed
			val linkSpan = spanBuilder.buildSpan(url, context)
			if (linkSpan != null) {
				messageBuilder.setSpan(
					linkSpan,
					length,
					messageBuilder.length,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
			}
			// Make link clickable if an intent was found
			val intentSpan = intentBuilder.buildIntent(url, context)
				?.let { IntentSpan(it) }
			if (intentSpan != null) {
				messageBuilder.setSpan(
					intentSpan,
					length,
					messageBuilder.length,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
			}
		}

		val message = markdown.substring(currentIndex)
		messageBuilder.append(message)
		// Bold is scanned on the built output, not the markdown, so "**" inside anchors is styled
		// and "**" inside URLs is already gone.
		currentIndex = 0
		while (true) {
			val startIndex = messageBuilder.indexOf("**", currentIndex)
			// An unpaired "**" is left as literal text.
			if (startIndex == -1) {
				break
			}
			val endIndex = messageBuilder.indexOf("**", startIndex + 2)
			if (endIndex == -1) {
				break
			}
			// The span is set before the markers are deleted, so the deletes shrink it to cover
			// only the text between them.
			messageBuilder.setSpan(
				StyleSpan(Typeface.BOLD),
				startIndex,
				endIndex,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE
			)
			messageBuilder.delete(startIndex, startIndex + 2)
			// After the first delete the closing "**" has moved two places left, so endIndex - 2
			// is its new start. For "a **b** c", the bold span covers 2..5, becomes 2..3 after
			// both deletes, and scanning resumes at 3.
			currentIndex = endIndex - 2
			messageBuilder.delete(currentIndex, currentIndex + 2)
		}
		return messageBuilder
	}

	/** Creates Intents to augment a markdown link */
	val WEB_LINK_INTENT_BUILDER: MarkdownIntentBuilder = object : MarkdownIntentBuilder {
		override fun buildIntent(url: String, context: Context): Intent = Intent(Intent.ACTION_VIEW).apply {
			data = Uri.parse(
				if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("tel://")) url
				else "http://$url"
			)
		}
	}

	/** Creates ForegroundColorSpans to style a markdown link */
	val WEB_LINK_SPAN_BUILDER: MarkdownSpanBuilder = object : MarkdownSpanBuilder {
		override fun buildSpan(url: String, context: Context): Any? =
			ForegroundColorSpan(context.getThemeColor(R.attr.colorPrimary))
	}

	/** Creates InternalBrowserSpan to style a markdown link */
	val INTERNAL_BROWSER_SPAN_BUILDER: MarkdownSpanBuilder = object : MarkdownSpanBuilder {
		override fun buildSpan(url: String, context: Context): Any? =
			InternalBrowserSpan(url)
	}

	/** Callback to create or customize the span to style a markdown link */
	interface MarkdownSpanBuilder {
		fun buildSpan(url: String, context: Context): Any?
	}

	/** Callback to create the intent used to augment a markdown link */
	interface MarkdownIntentBuilder {
		fun buildIntent(url: String, context: Context): Intent?
	}

	/** Used to open url inside of the app using custom tabs */
	@Parcelize
	class InternalBrowserSpan(private val url: String) : ClickableSpan(), Parcelable {
		override fun onClick(widget: View) {
			launchCustomTabsIntent(widget.context, Uri.parse(url))
		}
	}
}
