// Stand-in written from its users (the edit traveller layout, whose name and category it shows): a text view that fades its new text in when the text changes (the source file is missing).
package se.sj.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AnimatableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        val changed = isLaidOut && this.text?.toString() != text?.toString()
        super.setText(text, type)
        if (changed) {
            alpha = 0f
            animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
        }
    }

    private companion object {
        const val FADE_DURATION_MS = 150L
    }
}
