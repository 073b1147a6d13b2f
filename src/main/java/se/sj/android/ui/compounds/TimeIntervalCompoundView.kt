/*
 * Compound view holding a start time field, an end time field and an error label. Init inflates
 * the layout, binds every child and forwards taps on the start or end area to the listener as
 * START or END. Setting either value always clears the error state. A caller that wants an error
 * shown must therefore call showErrorState after setting values.
 */
package se.sj.android.ui.compounds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes

import se.sj.android.R
import se.sj.android.ui.compounds.IntervalPart.END
import se.sj.android.ui.compounds.IntervalPart.START
import se.sj.android.util.colorError
import se.sj.android.util.colorOnSurface
import se.sj.android.util.textColorSecondary

class TimeIntervalCompoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnIntervalClickListener {
        fun onIntervalSelected(intervalPart: IntervalPart)
    }

    private val intervalStart: View
    private val intervalStartLabel: TextView
    private val intervalStartValue: TextView
    private val intervalStartLine: View
    private val intervalEnd: View
    private val intervalEndLabel: TextView
    private val intervalEndValue: TextView
    private val intervalEndLine: View
    private val errorLabel: TextView
    private var listener: OnIntervalClickListener? = null

    init {
        val view = inflate(context, R.layout.compound_time_interval, this)
        // Each lookup ends in !!, so a layout missing any of these ids fails during construction.
        intervalStart = view.findViewById<View>(R.id.interval_start)!!
        intervalStartLabel = view.findViewById<TextView>(R.id.interval_start_help_text)!!
        intervalStartValue = view.findViewById<TextView>(R.id.interval_start_selected_time)!!
        intervalStartLine = view.findViewById<View>(R.id.interval_start_line)!!
        intervalEnd = view.findViewById<View>(R.id.interval_end)!!
        intervalEndLabel = view.findViewById<TextView>(R.id.interval_end_help_text)!!
        intervalEndValue = view.findViewById<TextView>(R.id.interval_end_selected_time)!!
        intervalEndLine = view.findViewById<View>(R.id.interval_end_line)!!
        errorLabel = view.findViewById<TextView>(R.id.compound_interval_error_label)!!

        intervalStart.setOnClickListener {
            listener?.onIntervalSelected(START)
        }
        intervalEnd.setOnClickListener {
            listener?.onIntervalSelected(END)
        }
    }

    fun setIntervalStart(value: String?) {
        // A null value leaves the time field empty.
        intervalStartValue.text = value
        showErrorState(null)
    }

    fun setIntervalEnd(value: String?) {
        intervalEndValue.text = value
        showErrorState(null)
    }

    /**
     * Only one listener is kept; passing null stops taps from being reported.
     */
    fun setOnIntervalClickListener(clicklistener: OnIntervalClickListener?) {
        listener = clicklistener
    }

    /**
     * @param errorResourceID when set to null no error state is shown.
     */
    fun showErrorState(@StringRes errorResourceID: Int?) {
        // INVISIBLE rather than GONE keeps the label's space, so showing the error does not shift
        // the layout.
        errorLabel.visibility = if (errorResourceID != null) VISIBLE else INVISIBLE
        val textColor: Int
        val lineColor: Int
        // Without an error, the help texts take the secondary text color and the underlines the
        // on-surface color; with one, both use the error color.
        if (errorResourceID == null) {
            textColor = context.textColorSecondary
            lineColor = context.colorOnSurface
        } else {
            val color = context.colorError
            textColor = color
            lineColor = color
        }
        intervalStartLabel.setTextColor(textColor)
        intervalEndLabel.setTextColor(textColor)
        intervalStartLine.setBackgroundColor(lineColor)
        intervalEndLine.setBackgroundColor(lineColor)
        // The text, the pop animation and a focus accessibility event are applied only when there
        // is an error, so screen readers are pointed to the message.
        if (errorResourceID != null) {
            errorLabel.setText(errorResourceID)
            val animation = AnimationUtils.loadAnimation(context, R.anim.fast_pop_animation)
            errorLabel.startAnimation(animation)
            errorLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
