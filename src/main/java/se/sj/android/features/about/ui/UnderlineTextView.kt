/*
 * Text view whose text is always underlined.
 */
package se.sj.android.features.about.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class UnderlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Re-apply the current flags so the underline flag gets added
        paintFlags = paintFlags
    }

    /**
     * Because the flag is ORed in on every call, flags set later from code or XML keep the
     * underline, and callers cannot clear it.
     */
    override fun setPaintFlags(flags: Int) {
        super.setPaintFlags(flags or Paint.UNDERLINE_TEXT_FLAG)
    }
}
