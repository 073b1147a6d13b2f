/*
 * A TickerView that takes button styling and animates digit changes. It reads android:fontFamily
 * from its attributes, rounds text sizes to whole pixels and measures itself against its minimum
 * width and height.
 */
package se.sj.android.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import se.sj.android.R
import kotlin.math.roundToInt

/**
 * Ticker text view styled as a button; uses the digit character list for animating digit
 * changes.
 */
class TickerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.buttonStyle) : TickerView(context, attrs, defStyleAttr) {

    init {
        // Only characters in the number list scroll when the text changes.
        setCharacterLists(TickerUtils.provideNumberList())
        textPaint.flags = textPaint.flags or Paint.SUBPIXEL_TEXT_FLAG
        // Placeholder text appears only in the layout editor preview.
        if (isInEditMode) {
            setText("Some button", false)
        }
    }

    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.init(context, attrs, defStyleAttr, defStyleRes)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TickerButton, defStyleAttr, defStyleRes)
        // A resource id of 0 means the attribute is absent, so the typeface is left as it is.
        val fontResId = typedArray.getResourceId(R.styleable.TickerButton_android_fontFamily, 0)
        if (fontResId > 0) {
            typeface = ResourcesCompat.getFont(getContext(), fontResId)
        }
        typedArray.recycle()
    }

    fun setText(@StringRes textRes: Int, animate: Boolean = false) {
        setText(context.getString(textRes), animate)
    }

    override fun setTextSize(textSize: Float) {
        // Rounding keeps sizes whole, so 15.6 becomes 16.0.
        super.setTextSize(textSize.roundToInt().toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = measuredWidth
        val desiredHeight = measuredHeight
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        // The size is read from the measured width, not from the spec, so under AT_MOST the result
        // is just the larger of the measured and minimum widths.
        val widthSpecSize = MeasureSpec.getSize(desiredWidth)
        val measuredWidth = when (widthSpecMode) {
            // For example, a measured width of 60 with minimumWidth 88 gives 88 here and under
            // AT_MOST, but EXACTLY keeps 60.
            MeasureSpec.UNSPECIFIED -> Math.max(desiredWidth, minimumWidth)
            MeasureSpec.EXACTLY -> desiredWidth
            MeasureSpec.AT_MOST -> Math.max(desiredWidth, Math.max(minimumWidth, widthSpecSize))
            else -> desiredWidth
        }

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // The height follows the width rules: EXACTLY keeps the superclass measurement, and the
        // other modes raise it to at least minimumHeight.
        val heightSpecSize = MeasureSpec.getSize(desiredHeight)
        val measuredHeight = when (heightSpecMode) {
            MeasureSpec.UNSPECIFIED -> Math.max(desiredHeight, minimumHeight)
            MeasureSpec.EXACTLY -> desiredHeight
            MeasureSpec.AT_MOST -> Math.max(desiredHeight, Math.max(minimumHeight, heightSpecSize))
            else -> desiredHeight
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
