// Stand-in written from its users (the calendar cell layout and the date picker sheet): a square date cell whose text turns bold while selected (the source file is missing).
package se.sj.android.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class CalendarItemTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var boldOnSelected = false
    private var hideOnSelected = false

    init {
        gravity = Gravity.CENTER
    }

    fun setBoldOnSelected(boldOnSelected: Boolean) {
        this.boldOnSelected = boldOnSelected
        updateTypeface()
    }

    fun setHideOnSelected(hideOnSelected: Boolean) {
        this.hideOnSelected = hideOnSelected
        updateTypeface()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateTypeface()
    }

    fun setSelected(selected: Boolean, startDelay: Int) {
        if (startDelay <= 0) {
            setSelected(selected)
        } else {
            postDelayed({ setSelected(selected) }, startDelay.toLong())
        }
    }

    private fun updateTypeface() {
        setTypeface(null, if (boldOnSelected && isSelected) Typeface.BOLD else Typeface.NORMAL)
        alpha = if (hideOnSelected && isSelected) 0f else 1f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
