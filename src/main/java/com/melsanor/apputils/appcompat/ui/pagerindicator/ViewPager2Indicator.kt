/*
 * Feeds a ViewPager2's scroll progress into the shared pager indicator. Attaching a pager copies
 * its current item into currentPosition, and a page callback then tracks the fractional scroll.
 * Because no adapter observer is registered, changes in item count are caught at draw time
 * instead.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2

class ViewPager2Indicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseViewPagerIndicator(context, attrs) {

  var viewPager: ViewPager2? = null
    set(value) {
      val oldViewPager = field
      if (oldViewPager == value) {
        return
      }

      if (oldViewPager != null) {
        oldViewPager.unregisterOnPageChangeCallback(listener)
      }

      field = value

      if (value != null) {
        // The position is set before listening starts, so the first draw shows the right page even
        // without a scroll.
        currentPosition = value.currentItem.toFloat()
        value.registerOnPageChangeCallback(listener)
      } else {
        currentPosition = 0f
      }

      recreateDrawables()
    }

  override val adapterCount: Int
    get() = viewPager?.adapter?.itemCount ?: 0

  private val listener = Listener()

  override fun onDraw(canvas: Canvas) {
    // Data changes are found here by comparing the drawable count with itemCount and rebuilding
    // when they differ.
    if (drawables.size != itemCount) {
      recreateDrawables()
    }
    super.onDraw(canvas)
  }

  private inner class Listener : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      // For example, page 1 scrolled a quarter of the way gives 1.25.
      currentPosition = position + positionOffset
    }
  }
}
