package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.melsanor.apputils.common.ui.dp2px

/**
 * Works just like a normal TextView, except it automatically shrinks the text size, down to
 * [minTextSize], until the text fits in the available width.
 *
 * Not designed to deal with multi-line text.
 */
@Deprecated(message = "Use AppCompatTextView which supports this out of the box")
open class AdjustableFontSizeTextView : AppCompatTextView,
	AdjustableFontSizeViewHelper.AdjustableFontSizeView {

	/**
	 * The helper reads size, paint and padding from this view through the AdjustableFontSizeView
	 * interface.
	 */
	private val helper = AdjustableFontSizeViewHelper(this)

	final override var minTextSize = 0f
		set(value) {
			field = value
			recalculateTextSize()
		}

	/**
	 * The size the caller asked for, which getTextSize reports, while the superclass holds the
	 * shrunk size actually drawn.
	 */
	private var targetTextSize = super.getTextSize()

	constructor(context: Context) : super(context)

	@JvmOverloads
	constructor(
		context: Context,
		attrs: AttributeSet,
		defStyleAttr: Int = 0
	) : super(
		context,
		attrs,
		defStyleAttr
	) {
		helper.initFromAttributes(attrs, defStyleAttr)
	}

	init {
		context.resources.run {
			// Set an absolute lower limit for the text size.
			minTextSize = dp2px(9f)
			// The algorithm used by this class works properly only with 1 line.
			maxLines = 1
		}
	}

	/**
	 * Multi-line text cannot be fitted by width alone, so any other value is rejected with
	 * IllegalArgumentException.
	 */
	override fun setMaxLines(maxlines: Int) {
		require(maxlines == 1) { "AdjustableFontSizeTextView must have max lines == 1" }

		super.setMaxLines(maxlines)
	}

	override fun setMinTextSize(unit: Int, minTextSize: Float) {
		this.minTextSize = TypedValue.applyDimension(
			unit,
			minTextSize,
			resources.displayMetrics
		)
		recalculateTextSize()
	}

	/**
	 * The requested size is converted to pixels and kept as the upper bound the shrinking starts
	 * from.
	 */
	override fun setTextSize(unit: Int, size: Float) {
		this.targetTextSize = TypedValue.applyDimension(
			unit,
			size,
			resources.displayMetrics
		)
		recalculateTextSize()
	}

	override fun getTextSize() = targetTextSize

	/**
	 * Returns the size in pixels actually used for drawing, which may be below getTextSize.
	 */
	fun getCurrentTextSize() = super.getTextSize()

	@Suppress("NOTHING_TO_INLINE")
	private inline fun adjustTextSize(text: CharSequence, width: Int) {
		// Runs during superclass construction too, before this field is assigned, so it can be
		// null here.
		helper?.run {
			super.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				adjustTextSize(text, width)
			)
		}
	}

	private fun recalculateTextSize() {
		// Only call when the view was already laid out.
		// Otherwise the view will do its measurements properly.
		if (isLaidOut) {
			adjustTextSize(text, width)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Shrinks the text before measuring so the measured height matches the size that will be
		// drawn.
		adjustTextSize(text, AdjustableFontSizeViewHelper.getWidthFromSpec(widthMeasureSpec))

		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}

	override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
		super.onTextChanged(text, start, before, after)

		adjustTextSize(text, width)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		// Height changes do not affect a single-line fit, so only a width change triggers
		// recalculation.
		if (w != oldw) {
			adjustTextSize(text, w)
		}
	}

}
