/*
 * Connects a classic ViewPager to the shared pager indicator. Attaching a pager registers three
 * hooks: a page listener for the fractional position, an adapter-change listener, and a data-set
 * observer. Data and adapter changes rebuild the drawables. The adapter-change listener moves the
 * observer to the new adapter, so it keeps working across adapter swaps.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class ViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseViewPagerIndicator(context, attrs) {

  var viewPager: ViewPager? = null
    set(value) {
      val oldViewPager = field
      if (oldViewPager == value) {
        return
      }

      if (oldViewPager != null) {
        oldViewPager.removeOnPageChangeListener(onPageChangeListener)
        oldViewPager.removeOnAdapterChangeListener(onAdapterChangeListener)
        // Every hook is removed from the old pager, so it no longer updates this indicator.
        oldViewPager.adapter?.unregisterDataSetObserver(dataSetObserver)
      }

      field = value

      // The new pager's current item is used at once; with no pager, the position goes back to 0.
      currentPosition = if (value != null) {
        value.addOnPageChangeListener(onPageChangeListener)
        value.addOnAdapterChangeListener(onAdapterChangeListener)
        value.adapter?.registerDataSetObserver(dataSetObserver)
        value.currentItem.toFloat()
      }
      else {
        0F
      }

      recreateDrawables()
    }

  override val adapterCount: Int
    get() = viewPager?.adapter?.count ?: 0

  private val onPageChangeListener = PageChangeListener()
  private val onAdapterChangeListener = AdapterChangeListener()
  internal val dataSetObserver: DataSetObserver = Observer()

  inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      // The position is the page index plus the fraction scrolled; for example, 3 + 0.5 gives 3.5.
      currentPosition = position + positionOffset
    }
  }

  inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
    /**
     * Moves the data observer to the new adapter so count changes stay visible; either adapter may
     * be null.
     */
    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
      oldAdapter?.unregisterDataSetObserver(dataSetObserver)
      newAdapter?.registerDataSetObserver(dataSetObserver)
      recreateDrawables()
    }
  }

  /**
   * Both notifications rebuild the drawables, because the page count may have changed.
   */
  inner class Observer : DataSetObserver() {
    override fun onChanged() {
      super.onChanged()
      recreateDrawables()
    }

    override fun onInvalidated() {
      super.onInvalidated()
      recreateDrawables()
    }
  }

}
