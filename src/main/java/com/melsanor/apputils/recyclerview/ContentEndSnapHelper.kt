package com.melsanor.apputils.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 * A [LinearSnapHelper] that snaps the first item to the container start,
 * the last item to the container end and other items to the center.
 */
class ContentEndSnapHelper : LinearSnapHelper() {

  /**
   * The [LayoutManager] from the last call.
   */
  internal lateinit var layoutManager: LayoutManager

  /**
   * NONE is chosen because the helper is only used from the UI thread. Created on first use from
   * the stored layoutManager, so it stays bound to the first layout manager seen.
   */
  private val verticalHelper by lazy(LazyThreadSafetyMode.NONE) {
    OrientationHelper.createVerticalHelper(layoutManager)
  }

  private val horizontalHelper by lazy(LazyThreadSafetyMode.NONE) {
    OrientationHelper.createHorizontalHelper(layoutManager)
  }

  override fun calculateDistanceToFinalSnap(
    layoutManager: LayoutManager,
    targetView: View,
  ): IntArray {
    // Must be assigned before either lazy helper is first read, otherwise the lateinit access
    // throws.
    this.layoutManager = layoutManager
    return when {
      layoutManager.canScrollHorizontally() -> {
        intArrayOf(distanceToSnapPoint(layoutManager, targetView, horizontalHelper), 0)
      }
      layoutManager.canScrollVertically() -> {
        intArrayOf(0, distanceToSnapPoint(layoutManager, targetView, verticalHelper))
      }
      else -> {
        // A layout manager that cannot scroll needs no snap movement.
        intArrayOf(0, 0)
      }
    }
  }

  override fun findSnapView(layoutManager: LayoutManager): View? {
    this.layoutManager = layoutManager
    return when {
      layoutManager.canScrollHorizontally() -> {
        findNearestSnapDistanceView(layoutManager, horizontalHelper)
      }
      layoutManager.canScrollVertically() -> {
        findNearestSnapDistanceView(layoutManager, verticalHelper)
      }
      else -> {
        null
      }
    }
  }

  /**
   * @return the child view most closely matching the snap target,
   * taking into account fixed snap points for first and last items.
   */
  private fun findNearestSnapDistanceView(
    layoutManager: LayoutManager,
    orientationHelper: OrientationHelper,
  ): View? {
    val childCount = layoutManager.childCount
    // With a single child there is nothing to choose between, so no snap is made.
    if (childCount <= 1) {
      return null
    }

    val centerView = findCenterView(layoutManager, orientationHelper)
    val centerDistance = distanceToViewCenter(layoutManager, centerView, orientationHelper)

    val firstView = getFirstView(layoutManager)
    // Int.MAX_VALUE when position 0 is not laid out, so the first-item snap can never win.
    val firstDistance = firstView
      ?.let { distanceToFirstViewStart(it, orientationHelper) }
      ?: Int.MAX_VALUE

    val lastView = getLastView(layoutManager)
    val lastDistance = lastView
      ?.let { distanceToLastViewEnd(layoutManager, it, orientationHelper) }
      ?: Int.MAX_VALUE

    // If the distance to the center is the smallest,
    // prefer a center snap, like in regular LinearSnapHelper.
    // If the distance to the start is the smallest,
    // snap to the start, and vice versa.
    return when {
      // Ties go to the center view first, then the first view, then the last view. For example,
      // center 40, first 40 and last 90 snap to the center.
      abs(centerDistance) <= abs(firstDistance)
        && abs(centerDistance) <= abs(lastDistance) -> centerView
      firstView != null
        && abs(firstDistance) <= abs(centerDistance)
        && abs(firstDistance) <= abs(lastDistance) -> firstView
      lastView != null
        && abs(lastDistance) <= abs(centerDistance)
        && abs(lastDistance) <= abs(firstDistance) -> lastView
      else -> centerView
    }
  }

  private fun getFirstView(layoutManager: LayoutManager): View? {
    return layoutManager.findViewByPosition(0)
  }

  private fun getLastView(layoutManager: LayoutManager): View? {
    val itemCount = layoutManager.itemCount
    // With zero items this looks up position -1, which finds no view.
    return layoutManager.findViewByPosition(itemCount - 1)
  }

  /**
   * @return the distance to the snap point for the given target view.
   */
  private fun distanceToSnapPoint(
    layoutManager: LayoutManager,
    targetView: View,
    orientationHelper: OrientationHelper,
  ): Int = when (targetView) {
    // Identity with the view at adapter position 0 or the last position decides which edge rule
    // applies; any other target is centered.
    getFirstView(layoutManager) -> {
      distanceToFirstViewStart(targetView, orientationHelper)
    }
    getLastView(layoutManager) -> {
      distanceToLastViewEnd(layoutManager, targetView, orientationHelper)
    }
    else -> {
      distanceToViewCenter(layoutManager, targetView, orientationHelper)
    }
  }

  /**
   * @return the distance from the center of the container to the center of the target view.
   */
  private fun distanceToViewCenter(
    layoutManager: LayoutManager,
    targetView: View?,
    orientationHelper: OrientationHelper,
  ): Int {
    // Integer division rounds down. For example, start 100 with width 51 gives center 125.
    val viewCenterPosition = orientationHelper.getDecoratedStart(targetView) + orientationHelper.getDecoratedMeasurement(targetView) / 2
    val containerCenterPosition = getContainerCenterPosition(layoutManager, orientationHelper)
    return viewCenterPosition - containerCenterPosition
  }

  /**
   * @return the distance from the start of the container to the start of the given view.
   */
  private fun distanceToFirstViewStart(
    firstView: View,
    orientationHelper: OrientationHelper,
  ): Int {
    val viewStart = orientationHelper.getDecoratedStart(firstView)
    val containerStart = orientationHelper.startAfterPadding
    return viewStart - containerStart
  }

  /**
   * @return the distance from the end of the container to the end of the given view.
   */
  private fun distanceToLastViewEnd(
    layoutManager: LayoutManager,
    lastView: View,
    orientationHelper: OrientationHelper,
  ): Int {
    val viewEnd = orientationHelper.getDecoratedStart(lastView) + orientationHelper.getDecoratedMeasurement(lastView)
    // With clipToPadding the end is start padding plus usable space. Without it, endAfterPadding
    // is used, measured from the same origin.
    val containerEnd = if (layoutManager.clipToPadding)
      orientationHelper.startAfterPadding + orientationHelper.totalSpace
    else
      orientationHelper.endAfterPadding
    return viewEnd - containerEnd
  }

  /**
   * @return the coordinate representing the center of the container.
   */
  private fun getContainerCenterPosition(
    layoutManager: LayoutManager,
    orientationHelper: OrientationHelper,
  ) = if (layoutManager.clipToPadding)
    /**
     * For example, start padding 16 with total space 300 gives 166. Without clipping, the center
     * is half the full end instead.
     */
    orientationHelper.startAfterPadding + orientationHelper.totalSpace / 2
  else
    orientationHelper.end / 2

  /**
   * @return the child view that is closest to the center of the container,
   * regardless of the fixed first and last snap points.
   */
  private fun findCenterView(layoutManager: LayoutManager, helper: OrientationHelper): View? {
    val childCount = layoutManager.childCount
    if (childCount == 0) {
      return null
    }

    var closestChild: View? = null
    val containerCenter = getContainerCenterPosition(layoutManager, helper)
    // Only a strictly smaller distance replaces the current best, so on a tie the earlier child in
    // layout order wins.
    var absClosest = Integer.MAX_VALUE

    for (child in layoutManager.children) {
      val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
      val absDistance = abs(childCenter - containerCenter)

      // Return the child with the smallest distance
      if (absDistance < absClosest) {
        absClosest = absDistance
        closestChild = child
      }
    }
    return closestChild
  }
}
