/*
 * Builds a stack of text views from a small line-based markdown subset. Lines starting with "# ",
 * "## ", "### ", "* " or "  * " become headers, sub-headers or bullets, and every other line
 * becomes a paragraph. Each constructor sets defaults, inflates R.layout.view_markdown, finds its
 * root group and then calls init, which overrides the defaults from XML attributes and renders any
 * markdownText attribute. setMarkdown clears the root and adds one inflated layout per non-blank
 * line. inflateTextView styles each line and runs its text through MarkdownLinkFormatter so that
 * [title](url) links become clickable.
 */
package se.sj.android.markdown

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.common.ui.paddingEndCompat
import com.melsanor.apputils.common.ui.paddingStartCompat
import se.sj.android.common.R

class MarkdownView : LinearLayout {

    /**
     * Container that every rendered line is added to. It must be assigned before init, because
     * init can call setMarkdown, which uses it.
     */
    private lateinit var root: ViewGroup

    /**
     * The three constructors differ only in the super call and in whether XML attributes are
     * passed on. The defaults set here are the fallbacks init uses for any attribute that is
     * absent.
     */
    constructor(context: Context) : super(context) {
        paragraphPaddingStart = resources.dp2pxOffset(8f)
        paragraphPaddingEnd = resources.dp2pxOffset(8f)
        centerText = true
        linkTarget = LinkTarget.EXTERNAL
        inflate(getContext(), R.layout.view_markdown, this)
        root = findViewById<ViewGroup>(R.id.root)!!
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paragraphPaddingStart = resources.dp2pxOffset(8f)
        paragraphPaddingEnd = resources.dp2pxOffset(8f)
        centerText = true
        linkTarget = LinkTarget.EXTERNAL
        inflate(getContext(), R.layout.view_markdown, this)
        root = findViewById<ViewGroup>(R.id.root)!!
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paragraphPaddingStart = resources.dp2pxOffset(8f)
        paragraphPaddingEnd = resources.dp2pxOffset(8f)
        centerText = true
        linkTarget = LinkTarget.EXTERNAL
        inflate(getContext(), R.layout.view_markdown, this)
        root = findViewById<ViewGroup>(R.id.root)!!
        init(attrs)
    }

    /**
     * Zero means no text appearance, and inflateTextView then leaves the layout's own styling
     * alone.
     */
    @StyleRes private var titleTextAppearance: Int = 0
    @StyleRes private var subtitleTextAppearance: Int = 0
    @StyleRes private var subSubTitleTextAppearance: Int = 0
    @StyleRes private var paragraphTextAppearance: Int = 0
    private var paragraphPaddingStart: Int = 0
    private var paragraphPaddingEnd: Int = 0
    private var centerText: Boolean = true
    private var omitEndParagraphPadding: Boolean = false
    private var excludeSingleLineBreaks: Boolean = false
    private var linkTarget: LinkTarget = LinkTarget.EXTERNAL

    /**
     * Every attribute read takes the current field value as its default, so only attributes that
     * are present override the constructor defaults.
     */
    fun init(attrs: AttributeSet? = null) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MarkdownView, 0, 0)
        val markdown = a.getText(R.styleable.MarkdownView_markdownText)

        centerText = a.getBoolean(R.styleable.MarkdownView_centerText, centerText)
        omitEndParagraphPadding = a.getBoolean(R.styleable.MarkdownView_omitEndParagraphPadding, omitEndParagraphPadding)
        excludeSingleLineBreaks = a.getBoolean(R.styleable.MarkdownView_excludeSingleLineBreaks, excludeSingleLineBreaks)
        paragraphPaddingStart = a.getDimensionPixelOffset(R.styleable.MarkdownView_paragraphPaddingStart, paragraphPaddingStart)
        paragraphPaddingEnd = a.getDimensionPixelOffset(R.styleable.MarkdownView_paragraphPaddingEnd, paragraphPaddingEnd)

        titleTextAppearance = a.getResourceId(R.styleable.MarkdownView_titleTextAppearance, titleTextAppearance)
        subtitleTextAppearance = a.getResourceId(R.styleable.MarkdownView_subtitleTextAppearance, subtitleTextAppearance)
        subSubTitleTextAppearance = a.getResourceId(R.styleable.MarkdownView_subSubTitleTextAppearance, subSubTitleTextAppearance)
        paragraphTextAppearance = a.getResourceId(R.styleable.MarkdownView_paragraphTextAppearance, paragraphTextAppearance)
        // The attribute's integer is used as an index into LinkTarget.values(), so it must be 0
        // for INTERNAL or 1 for EXTERNAL.
        linkTarget = LinkTarget.values()[a.getInt(R.styleable.MarkdownView_linkTarget, linkTarget.ordinal)]

        a.recycle()

        // Rendering happens after every attribute is read and the array is recycled, so options
        // such as excludeSingleLineBreaks and linkTarget already apply to the XML text.
        markdown?.let { setMarkdown(it.toString()) }
    }

    /**
     * Creates the layout from Markdown.
     * @param markdownResId The id of a string resource (e.g. R.string.my_string) to display in the view.
     */
    fun setMarkdown(@StringRes markdownResId: Int, largeHeader: Boolean = true) {
        // Passes no centerText, so the current centring setting is kept.
        val markdown = context.getString(markdownResId)

        setMarkdown(markdown, largeHeader)
    }

    /**
     * Creates the layout from Markdown.
     * @param markdown The string to display in the view.
     * @param largeHeader If the text appearance for headers should use a large or small text size
     */
    @Suppress("MagicNumber")
    fun setMarkdown(markdown: String, largeHeader: Boolean = true, centerText: Boolean? = null) {
        // These sizes apply only to the "# " heading and use the TextView.textSize unit, scaled
        // pixels. A title appearance that sets its own size overrides them, because it is applied
        // afterwards.
        val headerTextSize = if (largeHeader) {
            34f
        } else {
            20f
        }

        // A non-null centerText is stored in the field, so it also applies to later setMarkdown
        // calls that pass null.
        centerText?.also {
            this.centerText = it
        }

        // Each call replaces all earlier content rather than adding to it.
        while (root.childCount > 0) {
            root.removeView(root.getChildAt(0))
        }

        val withoutSingleNewlines = if (excludeSingleLineBreaks) {
            excludeSingleLineBreaks(markdown)
        } else {
            markdown.replace("\r\n", "\n")
        }
        // Trimming drops leading and trailing blank lines. Inner blank lines become empty strings
        // that inflateTextView skips, so they add no view.
        val lines = withoutSingleNewlines.trim().split("\n")
        lines.forEachIndexed { index, line ->
            when {
                // Each branch strips exactly the length of its prefix. The prefixes cannot shadow
                // each other, since "## " does not start with "# " and "  * " does not start with
                // "* ". A "### " line uses the sub-header layout and appearance, without the
                // header size.
                line.startsWith(CMD_HEADING) -> inflateTextView(R.layout.view_markdown_header, line.substring(2), titleTextAppearance, headerTextSize)
                line.startsWith(CMD_SUB_HEADING) -> inflateTextView(R.layout.view_markdown_subheader, line.substring(3), subtitleTextAppearance)
                line.startsWith(CMD_SUB_SUB_HEADING) -> inflateTextView(R.layout.view_markdown_subheader, line.substring(4), subtitleTextAppearance)
                line.startsWith(CMD_BULLET) -> inflateTextView(R.layout.view_markdown_bullet, line.substring(2), paragraphTextAppearance)
                line.startsWith(CMD_SUB_BULLET) -> inflateTextView(R.layout.view_markdown_subbullet, line.substring(4), paragraphTextAppearance)
                // Reached only when the last line is a plain paragraph; a final heading or bullet
                // keeps its usual layout.
                omitEndParagraphPadding && index == lines.lastIndex -> inflateTextView(R.layout.view_markdown_paragraph_last, line, paragraphTextAppearance)
                else -> inflateTextView(R.layout.view_markdown_paragraph, line, paragraphTextAppearance)
            }
        }
    }

    // Joins lines separated by a single line break, unless the next line is a command, an empty line or a link.
    private fun excludeSingleLineBreaks(markdown: String): String {
        // Lines are joined in place. After a join, searchStartIndex stays put, because replacing
        // "\n" with " " keeps every index, so the next search finds the following break. Example:
        // "one\ntwo\n* three" becomes "one two\n* three".
        var markdown = markdown.replace("\r\n", "\n")
        var keepLooking = true
        var searchStartIndex = 0
        while (keepLooking) {
            val indexOfLineBreak = markdown.indexOf("\n", searchStartIndex)
            if (indexOfLineBreak == -1) {
                keepLooking = false
            } else if (CMDS.any { markdown.substring(indexOfLineBreak + 1).startsWith(it) }
                || markdown.substring(indexOfLineBreak + 1).startsWith("\n")
                || markdown.substring(indexOfLineBreak + 1).startsWith("[")
            ) {
                // The break is kept and the search moves past it.
                searchStartIndex = indexOfLineBreak + 1
            } else if (markdown
                    .substring(indexOfLineBreak + 1)
                    .isNotEmpty()
            ) {
                markdown = markdown
                    .substring(0, indexOfLineBreak)
                    .plus(" ")
                    .plus(
                        markdown.substring(indexOfLineBreak + 1),
                    )
            } else {
                // A trailing "\n" with nothing after it ends the scan without a join.
                keepLooking = false
            }
        }
        // A blank line keeps its first break, but the break after it is joined to the next text,
        // so "a\n\nb" becomes "a\n b". This regex removes that space, giving "a\nb". The lookahead
        // spares "\n  * ", which keeps sub-bullet indentation.
        markdown = markdown.replace(Regex("\n (?! \\* )"), "\n")
        return markdown
    }

    private fun inflateTextView(@LayoutRes layoutRes: Int, text: String, @StyleRes textAppearance: Int, textSize: Float? = null) {
        // Blank lines, and commands with only whitespace after the prefix, add nothing.
        if (text.isBlank()) {
            return
        }

        // Inflated without a parent and then added to root. The layout's top view must be a
        // ViewGroup holding a TextView with id text, or the cast or the !! throws.
        val textView = inflate(context, layoutRes, null) as ViewGroup

        root.addView(textView)

        textView.findViewById<TextView>(R.id.text)!!.run {
            textSize?.also {
                this.textSize = it
            }
            gravity = if (centerText) {
                Gravity.CENTER
            } else {
                Gravity.START
            }
            if (textAppearance != 0) {
                TextViewCompat.setTextAppearance(this, textAppearance)
            }
            paddingStartCompat = paragraphPaddingStart
            paddingEndCompat = paragraphPaddingEnd
            // Link parsing throws IllegalArgumentException on a stray "[", and the exception
            // propagates out of setMarkdown. Only the span builder follows linkTarget; the default
            // intent builder is always used.
            this.text = MarkdownLinkFormatter.format(text, context, linkTarget.toSpanBuilder())
            // Needed so that clickable spans in the text receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Order matters: init maps the linkTarget attribute's integer to these values by position.
     */
    enum class LinkTarget {
        INTERNAL,
        EXTERNAL,
        ;
    }

    companion object {
        const val CMD_HEADING = "# "
        const val CMD_SUB_HEADING = "## "
        const val CMD_SUB_SUB_HEADING = "### "
        const val CMD_BULLET = "* "
        const val CMD_SUB_BULLET = "  * "

        /**
         * Line prefixes before which excludeSingleLineBreaks keeps a line break.
         */
        val CMDS = arrayOf(
            CMD_HEADING,
            CMD_SUB_HEADING,
            CMD_SUB_SUB_HEADING,
            CMD_BULLET,
            CMD_SUB_BULLET,
        )
    }
}
