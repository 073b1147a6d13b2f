/*
 * Picks the largest text size at which one line of text fits a given width, for any view exposed
 * through the nested interface. initFromAttributes reads the XML minimum and passes it back
 * through setMinTextSize. adjustTextSize then shrinks a copy of the view's paint one pixel at a
 * time. getWidthFromSpec supplies the width during measuring and treats an unspecified spec as
 * unbounded.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View.MeasureSpec
import com.melsanor.apputils.appcompat.R

@Deprecated(message = "Use AppCompatTextView which supports this out of the box")
class AdjustableFontSizeViewHelper(private val adjustableView: AdjustableFontSizeViewHelper.AdjustableFontSizeView) {

	private val testPaint = Paint()

	fun initFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
		if (attrs != null) {
			val typedArray = adjustableView.getContext().obtainStyledAttributes(
				attrs,
				R.styleable.AdjustableFontSizeView,
				defStyleAttr,
				0
			)

			adjustableView.setMinTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				typedArray.getDimension(
					R.styleable.AdjustableFontSizeView_minTextSize,
					adjustableView.minTextSize
				)
			)

			typedArray.recycle()
		}
	}

	/**
	 * Starts from the view's target size, so earlier shrinking never builds up across calls. A
	 * width of zero or less, as before layout, returns that size unchanged. Compound padding is
	 * subtracted, so drawables take no room from the text.
	 */
	fun adjustTextSize(text: CharSequence, width: Int): Float {
		testPaint.set(adjustableView.getPaint())
		// Try sizes in descending order until we get down to a size that fits.
		testPaint.textSize = adjustableView.getTextSize()
		if (width > 0) {
			val availableWidth = width - adjustableView.getCompoundPaddingLeft() - adjustableView.getCompoundPaddingRight()
			val minTextSize = adjustableView.minTextSize
			while (testPaint.textSize > minTextSize && testPaint.measureText(
					text,
					0,
					text.length
				) > availableWidth
			) {
				// Clamping makes the last step land exactly on the minimum: with a minimum of 9, a
				// size of 9.5 becomes 9, not 8.5.
				testPaint.textSize =
					(testPaint.textSize - 1).coerceAtLeast(minTextSize)
			}
		}

		return testPaint.textSize
	}

	companion object {

		fun getWidthFromSpec(widthMeasureSpec: Int): Int {
			return when (MeasureSpec.getMode(widthMeasureSpec)) {
				MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
				MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
				else -> throw IllegalArgumentException("Unknown mode: $widthMeasureSpec")
			}
		}

	}

	interface AdjustableFontSizeView {

		fun getContext(): Context
		fun getPaint(): Paint
		fun getCompoundPaddingLeft(): Int
		fun getCompoundPaddingRight(): Int
		fun getTextSize(): Float
		var minTextSize: Float

		fun setMinTextSize(unit: Int, minTextSize: Float)

	}

}
