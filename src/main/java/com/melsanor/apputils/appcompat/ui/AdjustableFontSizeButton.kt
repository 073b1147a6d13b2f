/*
 * Keeps a button's text on one line by shrinking the drawn text size to fit the width, never going
 * below minTextSize. setTextSize stores a target size, which getTextSize returns. The size
 * actually drawn comes from AdjustableFontSizeViewHelper and is read through currentTextSize. The
 * text is refitted on measure, on text changes, on width changes, and, once the view is laid out,
 * on changes to the target or minimum size.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import com.melsanor.apputils.common.ui.dp2px

/**
 * A [android.widget.Button] that is able to adjust the font size automatically ([max lines][setMaxLines] can only be set to 1 or an exception will be thrown), down to a minimum text size ([min text size][minTextSize]).
 */
@Deprecated("Use AppCompatTextView which supports this out of the box")
open class AdjustableFontSizeButton : AppCompatButton, AdjustableFontSizeViewHelper.AdjustableFontSizeView {

  private val helper = AdjustableFontSizeViewHelper(this)

  /**
   * Changing the minimum refits the text at once if the view has been laid out.
   */
  final override var minTextSize = 1.0f
    set(value) {
      field = value
      recalculateTextSize()
    }
  
  private var targetTextSize = 0.0f
  
  constructor(context: Context) : super(context) {
    minTextSize = context.resources.dp2px(9f)
    // The targetTextSize initializer runs after the superclass constructor and resets the field to
    // 0, so the size the superclass set up is read back here.
    targetTextSize = super.getTextSize()
    maxLines = 1
  }
  
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    minTextSize = context.resources.dp2px(9f)
    targetTextSize = super.getTextSize()
    maxLines = 1
    helper.initFromAttributes(attrs, defStyleAttr)
  }
  
  /**
   * Any value other than 1 throws. The constructors pass 1, so they get past this check.
   */
  override fun setMaxLines(maxlines: Int) {
    if (maxlines != 1) {
      throw IllegalArgumentException("AdjustableFontSizeTextView must have max lines == 1")
    }
    super.setMaxLines(maxlines)
  }

  override fun setMinTextSize(unit: Int, minTextSize: Float) {
    val newMinTextSize = TypedValue.applyDimension(unit, minTextSize, resources.displayMetrics)
    this.minTextSize = newMinTextSize
    recalculateTextSize()
  }

  override fun setTextSize(unit: Int, size: Float) {
    targetTextSize = TypedValue.applyDimension(unit, size, resources.displayMetrics)
    recalculateTextSize()
  }

  override fun getTextSize() = targetTextSize
  val currentTextSize get() = super.getTextSize()
  
  private fun adjustTextSize(text: CharSequence, width: Int) {
    // The helper is not yet initialized while the superclass constructor runs
    @Suppress("SENSELESS_COMPARISON")
    if (helper != null) {
      // The fitted size goes through super.setTextSize in pixels, so it does not overwrite
      // targetTextSize.
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.adjustTextSize(text, width))
    }
  }
  
  private fun recalculateTextSize() {
    // Before the first layout the width is not yet known, so onMeasure does the fitting instead.
    if (isLaidOut) {
      adjustTextSize(text, width)
    }
  }
  
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    adjustTextSize(this.text, AdjustableFontSizeViewHelper.getWidthFromSpec(widthMeasureSpec))
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }
  
  override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
    super.onTextChanged(text, start, before, after)
    adjustTextSize(text, width)
  }
  
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    if (w != oldw) {
      adjustTextSize(text, w)
    }
  }
}
