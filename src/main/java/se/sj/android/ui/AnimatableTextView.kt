// Stand-in for the TextView that the edit traveller layout names: a change of its text fades in.
package se.sj.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

private const val FADE_DURATION = 200L

/**
 * A text view that fades its new text in when the text changes while it is shown.
 */
class AnimatableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        val changed = this.text?.toString() != text?.toString()
        super.setText(text, type)
        if (changed && isLaidOut && isShown) {
            alpha = 0f
            animate().alpha(1f).setDuration(FADE_DURATION).start()
        }
    }
}
