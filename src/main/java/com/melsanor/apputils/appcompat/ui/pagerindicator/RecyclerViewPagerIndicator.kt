/*
 * Drives a pager indicator from a horizontally paging RecyclerView. Assigning recyclerView
 * attaches a scroll listener, which refreshes the drawables on every scroll, and an adapter
 * observer, which rebuilds them on any data change. The indicator remembers the adapter it saw at
 * attach time. Both currentPosition and itemCount check that the view still holds that adapter, so
 * changing adapters means detaching and reattaching the view. Scroll position is read from a
 * LinearLayoutManager and turned into a fractional page index.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class RecyclerViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BasePagerIndicator(context, attrs) {
  var recyclerView: RecyclerView? = null
    set(value) {
      val oldRecyclerView = field
      // Moving straight from one RecyclerView to a different one fails this check, so set null
      // first and then the new view.
      check(oldRecyclerView == null || value == null || oldRecyclerView == value)

      if (oldRecyclerView == value) {
        return
      }

      if (oldRecyclerView != null) {
        oldRecyclerView.removeOnScrollListener(onPageChangeListener)
        oldRecyclerView.adapter?.unregisterAdapterDataObserver(dataSetObserver)
        // Cleared so that the next attach records the new view's adapter.
        adapter = null
      }

      field = value

      if (value != null) {
        value.addOnScrollListener(onPageChangeListener)
        // The adapter is recorded here and the observer is registered on it, so data changes are
        // only seen if this adapter stays in place.
        adapter = value.adapter
        value.adapter?.registerAdapterDataObserver(dataSetObserver)
      }

      // Rebuilt on attach and on detach, because the item count may have changed.
      recreateDrawables()
    }
  private var adapter: Adapter<ViewHolder>? = null
  private val onPageChangeListener = ScrollListener()
  internal val dataSetObserver: AdapterDataObserver = Observer()

  // Index of the first visible item plus the fraction of it already scrolled past the start edge.
  override val currentPosition: Float get() {
    // Layout previews get fixed sample values instead of reading a real RecyclerView.
    if (isInEditMode) {
      return 0.8f
    }

    checkSameAdapter()

    val recyclerView = recyclerView ?: return 0f
    // A missing layout manager, or any other kind, throws here.
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
      ?: throw IllegalArgumentException("The recycler view must have a LinearLayoutManager")

    val leftPosition: Int = layoutManager.findFirstVisibleItemPosition()

    if (leftPosition == RecyclerView.NO_POSITION) {
      return 0f
    }

    val leftView: View = layoutManager.findViewByPosition(leftPosition) ?: return 0f

    val margin = (leftView.layoutParams as? MarginLayoutParams)
      ?.marginStart
      ?: 0
    // bonus is how far the first visible item's margin edge sits from the content start, and it is
    // negative once scrolled past. Example: position 2, width 100, left -30, margin 0, padding 0
    // gives bonus -30 and a result of 2 + 30/100 = 2.3.
    val bonus = leftView.left - margin - recyclerView.paddingStart

    return leftPosition.toFloat() + (-bonus.toFloat() / leftView.width.toFloat())
  }

  override val itemCount: Int get() {
    if (isInEditMode) {
      return 5
    }

    checkSameAdapter()
    // Returns 0 when no view is attached or the view has no adapter.
    return recyclerView?.adapter?.itemCount ?: 0
  }

  private fun checkSameAdapter() {
    // Throws IllegalStateException once the RecyclerView's adapter differs from the one recorded
    // at attach time.
    check(recyclerView?.adapter === adapter) { "Adapter swapping is not supported" }
  }

  /**
   * Runs on every scroll step, so it only updates the existing drawables without rebuilding them.
   */
  inner class ScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      updateDrawables()
    }
  }

  /**
   * Every kind of change, even a content-only change, rebuilds all drawables, because the count or
   * order may differ.
   */
  inner class Observer : AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
      recreateDrawables()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
      recreateDrawables()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      recreateDrawables()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
      recreateDrawables()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
      recreateDrawables()
    }

    override fun onChanged() {
      recreateDrawables()
    }
  }
}
