/*
 * Chooses the formatter's span builder for a link target: INTERNAL opens links in a custom tab,
 * while EXTERNAL only colours them.
 */
@file:JvmName("MarkdownViewKt")

package se.sj.android.markdown

internal fun MarkdownView.LinkTarget.toSpanBuilder() = when (this) {
    MarkdownView.LinkTarget.INTERNAL -> MarkdownLinkFormatter.INTERNAL_BROWSER_SPAN_BUILDER
    MarkdownView.LinkTarget.EXTERNAL -> MarkdownLinkFormatter.WEB_LINK_SPAN_BUILDER
}
