/*
 * Renders a small markdown subset as a vertical stack of TextViews inside the inflated `root`
 * container. Each constructor inflates the container, then `init` copies XML attributes into the
 * private fields and calls `setMarkdown` if `markdownText` is set. `setMarkdown` clears `root`,
 * can join soft line breaks via `excludeSingleLineBreaks`, splits the text into lines and picks a
 * layout from each line's prefix. `inflateTextView` then builds each line from the shared fields:
 * gravity, appearance, padding, formatted text and link handling. Fields must be set before
 * `setMarkdown` runs, because views already built are not updated.
 */
package se.sj.android.ui.compose.components.markdown

import android.content.Context
import android.os.Build
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.common.ui.paddingEndCompat
import com.melsanor.apputils.common.ui.paddingStartCompat
import se.sj.android.ui.compose.components.R

/**
 * Loosely markdown support. Supports basic markdown support:
 * ----------------------------------------
 * # - Title
 * ## - Subtitle
 * ### - Sub-subtitle
 * * - Bullet
 *   * - Sub-bullet
 * [text](url) - Link
 * ----------------------------------------
 */
public class MarkdownView : LinearLayout {
    // Custom XML attributes
    @StyleRes
    private var titleTextAppearance = 0

    @StyleRes
    private var subtitleTextAppearance = 0

    @StyleRes
    private var paragraphTextAppearance = 0

    /**
     * When true, `setMarkdown` joins lines separated by a single newline into one line before
     * parsing.
     */
    private var excludeSingleLineBreaks = false
    /**
     * When true, a final plain-paragraph line uses the `paragraph_last` layout instead of the
     * normal paragraph layout.
     */
    private var omitEndParagraphPadding = false

    /**
     * Starts at 8dp in pixels; `init` overwrites it only if the XML attribute is present.
     */
    @Px
    private var paragraphPaddingStart = resources.dp2pxOffset(8f)

    @Px
    private var paragraphPaddingEnd = resources.dp2pxOffset(8f)
    /**
     * Read by every `inflateTextView` call; `setMarkdown` can overwrite it, and the new value
     * persists for later calls.
     */
    private var centerText = true // Centers text by default
    /**
     * Stored as an enum, but XML supplies it as an integer that `init` uses as an ordinal.
     */
    private var linkTarget = LinkTarget.EXTERNAL

    // Variables
    private lateinit var root: ViewGroup

    /**
     * `root` must be assigned before `init`, because `init` may call `setMarkdown`, which reads
     * and clears `root`.
     */
    public constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_markdown_compose, this)
        root = findViewById<ViewGroup>(R.id.root)!!

        init(null)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_markdown_compose, this)
        root = findViewById<ViewGroup>(R.id.root)!!

        init(attrs)
    }

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_markdown_compose, this)
        root = findViewById<ViewGroup>(R.id.root)!!

        init(attrs)
    }

    public fun init(attrs: AttributeSet? = null) {
        // With null attrs, every read below returns its default, so each field keeps its
        // initializer value.
        val attributeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MarkdownView, 0, 0)
        val text = attributeArray.getText(R.styleable.MarkdownView_markdownText)
        centerText = attributeArray.getBoolean(R.styleable.MarkdownView_centerText, centerText)
        omitEndParagraphPadding =
            attributeArray.getBoolean(R.styleable.MarkdownView_omitEndParagraphPadding, omitEndParagraphPadding)
        excludeSingleLineBreaks =
            attributeArray.getBoolean(R.styleable.MarkdownView_excludeSingleLineBreaks, excludeSingleLineBreaks)
        paragraphPaddingStart =
            attributeArray.getDimensionPixelOffset(R.styleable.MarkdownView_paragraphPaddingStart, paragraphPaddingStart)
        paragraphPaddingEnd =
            attributeArray.getDimensionPixelOffset(R.styleable.MarkdownView_paragraphPaddingEnd, paragraphPaddingEnd)
        titleTextAppearance = attributeArray.getResourceId(R.styleable.MarkdownView_titleTextAppearance, titleTextAppearance)
        subtitleTextAppearance = attributeArray.getResourceId(R.styleable.MarkdownView_subtitleTextAppearance, subtitleTextAppearance)
        paragraphTextAppearance = attributeArray.getResourceId(R.styleable.MarkdownView_paragraphTextAppearance, paragraphTextAppearance)
        // The attribute's integer indexes `LinkTarget.values()`, so XML values must follow
        // declaration order: 0 is INTERNAL, 1 is EXTERNAL.
        linkTarget = LinkTarget.values()[attributeArray.getInt(R.styleable.MarkdownView_linkTarget, linkTarget.ordinal)]
        // Recycled only after all reads, since the array cannot be used afterwards.
        attributeArray.recycle()

        // A XML String text is really just an editable (spannable) String
        text?.let {
            setMarkdown(it.toString())
        }
    }

    /**
     * `largeHeader` only affects "# " lines (34 vs 20); `centerText` null keeps the current
     * setting.
     */
    public fun setMarkdown(markdown: String, largeHeader: Boolean = true, centerText: Boolean? = null) {
        @Px val headerTextSize = if (largeHeader) 34f else 20f

        centerText?.let {
            this.centerText = it
        }

        root.run {
            // Empties `root` so repeated calls replace the content rather than append to it.
            while (childCount > 0) {
                removeView(getChildAt(0))
            }
        }

        // Remove if a single line break is detected (unless it's a markdown keyword or a line break intended)
        val mdWithoutSingleLines =
            if (excludeSingleLineBreaks) {
                excludeSingleLineBreaks(markdown)
            } else {
                // Without joining, only Windows line endings are normalized, so each source line
                // becomes its own view.
                markdown.replace("\r\n", "\n")
            }

        // Parse markdown
        val lines = mdWithoutSingleLines.trim().split("\n")
        // Trimming before the split drops leading and trailing blank lines; empty input yields one
        // empty line, which `inflateTextView` skips, leaving the view empty.
        lines.forEachIndexed { lineIndex, line ->
            when {
                // Each prefix includes its trailing space, so "## x" fails "# " and "### x" fails
                // both earlier checks; sub-bullets start with two spaces and never match "* ".
                line.startsWith(CMD_HEADER) ->
                    inflateTextView(
                        R.layout.view_markdown_header_compose,
                        line.substring(CMD_HEADER.length),
                        titleTextAppearance,
                        headerTextSize,
                        isHeading = true,
                    )

                line.startsWith(CMD_SUB_HEADER) ->
                    inflateTextView(
                        R.layout.view_markdown_subheader_compose,
                        line.substring(CMD_SUB_HEADER.length),
                        subtitleTextAppearance,
                        isHeading = true,
                    )

                // Uses the subtitle appearance and default size, and unlike the two header levels
                // above it is not marked as an accessibility heading.
                line.startsWith(CMD_SUB_SUB_HEADER) ->
                    inflateTextView(
                        R.layout.view_markdown_sub_subheader_compose,
                        line.substring(CMD_SUB_SUB_HEADER.length),
                        subtitleTextAppearance,
                    )

                line.startsWith(CMD_BULLET) ->
                    inflateTextView(
                        R.layout.view_markdown_bullet_compose,
                        line.substring(CMD_BULLET.length),
                        paragraphTextAppearance,
                    )

                line.startsWith(CMD_SUB_BULLET) ->
                    inflateTextView(
                        R.layout.view_markdown_subbullet_compose,
                        line.substring(CMD_SUB_BULLET.length),
                        paragraphTextAppearance,
                    )

                else ->
                    inflateTextView(
                        if (omitEndParagraphPadding && lineIndex == lines.size - 1) {
                            R.layout.view_markdown_paragraph_last_compose
                        } else {
                            R.layout.view_markdown_paragraph_compose
                        },
                        line,
                        paragraphTextAppearance,
                    )
            }
        }
    }

    /**
     * If a markdown line is supposed to have parts separated by a line break they have to
     * be separated by two line breaks to not get stripped. So to make the markdown file
     * at least a little bit readable we need to strip out those breaks.
     *
     * Windows line breaks (\r\n) are normalized to \n first.
     */
    private fun excludeSingleLineBreaks(markdown: String): String {
        var mdString = markdown.replace("\r\n", "\n")

        var run = true
        var skipLength = 0

        while (run) {
            // Searching from `skipLength` means breaks already kept or replaced are not examined
            // again.
            val lineBreak = mdString.indexOf("\n", skipLength)
            if (lineBreak != -1) {
                val startAfterBreak = lineBreak + 1
                val next = mdString.substring(startAfterBreak)
                // A break stays when the next line starts with a markdown command, a second
                // newline (a blank line), or "[".
                val lineBreakNotForMarkdown = CMDS.none { command -> next.startsWith(command) }
                val isImage = next.startsWith("\n")
                val isUrl = next.startsWith("[")
                // An empty `next` means the text ends in a break, which is kept. For example,
                // "Hello\nworld\n\n* a" becomes "Hello world\n\n* a".
                if (lineBreakNotForMarkdown && !isImage && !isUrl && next.isNotEmpty()) {
                    // The one-character newline becomes a one-character space, so
                    // `startAfterBreak` still points at the same next character.
                    mdString = mdString.substring(0, lineBreak) + " " + mdString.substring(startAfterBreak)
                    skipLength = startAfterBreak
                    continue
                } else {
                    skipLength = startAfterBreak
                }
            } else {
                run = false
            }
        }

        // Strips one space after each kept newline unless the line is a sub-bullet: "\n text"
        // becomes "\ntext", while "\n  * x" is unchanged.
        return mdString.replace(Regex("\n(?!${Regex.escape(CMD_SUB_BULLET)}) "), "\n")
    }

    /**
     * Helper method to inflate a markdown line with text with different fonts (depending on the
     * command).
     */
    private fun inflateTextView(
        @LayoutRes
        resource: Int,
        text: String,
        @StyleRes
        textAppearance: Int,
        @Px
        textSize: Float? = null,
        isHeading: Boolean = false,
    ) {
        // Blank lines, such as those between paragraphs, produce no view at all.
        if (text.isBlank()) {
            return
        }
        val textView =
            (inflate(context, resource, null) as ViewGroup).apply {
                root.addView(this)
            }

        textView.findViewById<TextView>(R.id.text)!!.apply {
            textSize?.let {
                this.textSize = it
            }
            // Centering is decided per view from the field at inflation time.
            gravity = if (centerText) Gravity.CENTER else Gravity.START
            if (textAppearance != 0) {
                // A value of 0 means no appearance was configured. Because the appearance is
                // applied after `textSize`, a text size set in the style replaces the header size.
                TextViewCompat.setTextAppearance(this, textAppearance)
            }
            paddingStartCompat = paragraphPaddingStart
            paddingEndCompat = paragraphPaddingEnd

            // The span builder chosen by `linkTarget` is passed on, so link handling follows the
            // configured target.
            this.text = MarkdownFormatter.format(text, context, linkTarget.toSpanBuilder())
            // Needed so link spans in the formatted text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // This property exists only from API 28, so older devices get no heading flag.
                isAccessibilityHeading = isHeading
            }
        }
    }

    public enum class LinkTarget {
        INTERNAL, // In-app web view
        EXTERNAL; // External web browser
    }

    public companion object {
        public val CMDS: Array<String> =
            arrayOf(
                CMD_HEADER,
                CMD_SUB_HEADER,
                CMD_SUB_SUB_HEADER,
                CMD_BULLET,
                CMD_SUB_BULLET,
            )

        public const val CMD_HEADER: String = "# "
        public const val CMD_SUB_HEADER: String = "## "
        public const val CMD_SUB_SUB_HEADER: String = "### "
        public const val CMD_BULLET: String = "* "
        public const val CMD_SUB_BULLET: String = "  * "
    }
}

/**
 * Maps each link target to the matching `MarkdownFormatter` span builder used by
 * `inflateTextView`.
 */
private fun MarkdownView.LinkTarget.toSpanBuilder(): MarkdownFormatter.MarkdownSpanBuilder =
    when (this) {
        MarkdownView.LinkTarget.INTERNAL -> MarkdownFormatter.INTERNAL_BROWSER_SPAN_BUILDER
        MarkdownView.LinkTarget.EXTERNAL -> MarkdownFormatter.WEB_LINK_SPAN_BUILDER
    }
