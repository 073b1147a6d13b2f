/*
 * Moves a full-height child of a CoordinatorLayout up and down by setting its translationY from
 * the fragment's expandedProgress. At progress 0 the child sits at the top of the
 * BottomNavigationView, raised by the visible part of the peek height; at progress 1 its
 * translation is zero. Dependency, inset and layout callbacks refresh the offsets and remarks-bar
 * height, then resync the translation. Touch callbacks let the user drag the child, and on release
 * a fling or a halfway threshold picks expanded or collapsed, which the ObjectAnimator reaches by
 * driving expandedProgress. The public methods let the fragment request show or hide, or ask for a
 * resync after it changes its own progress values.
 */
package se.sj.android.navigation

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melsanor.apputils.appcompat.ui.DecelerationCurve
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.google.android.material.bottomnavigation.BottomNavigationView
import se.sj.android.R
import se.sj.android.travelmode.TravelModeFragment
import se.sj.android.util.animation.FloatProperty
import kotlin.math.abs

/**
 * Controls the animation to show/hide when the app goes into/out of travel mode.
 *
 * This Behavior expects a BottomNavigationView to be its dependency.
 */
class TravelModeLayoutBehavior(
  private val fragment: TravelModeFragment,
) : CoordinatorLayout.Behavior<View>() {

  /** The status bar height, in window inset pixel units. */
  private var statusBarInset: Int = 0
  /**
   * Height of the remarks bar while it is visible, otherwise 0; a change triggers a relayout of
   * the child.
   */
  private var remarksBarInset: Int = 0
  /**
   * Last applied top system window inset; hitTest adds it to the touchable band.
   */
  private var topInset: Int = 0
  /**
   * Top of the first BottomNavigationView dependency, or 0 when there is none; this is the
   * collapsed translation before the peek adjustment.
   */
  private var maxContentOffset: Int = 0
  /**
   * Obtained when a drag starts and recycled in onTouchEnded, so it is null between gestures.
   */
  private var velocityTracker: VelocityTracker? = null
  private val touchSlop: Float
  private val minimumFlingVelocity: Float
  /**
   * Y of the previous touch event; Float.MAX_VALUE means no gesture is active.
   */
  private var lastTouch = Float.MAX_VALUE
  /**
   * Running drag translation that is not clamped, so dragging past either end and back does not
   * jump; only the derived progress is clamped.
   */
  private var unconstrainedTranslation: Float = 0f
  private var isTouching: Boolean = false

  /**
   * Created on first use. Its property setter writes expandedProgress and resyncs the fragment's
   * view when it exists, so every animation frame moves the child.
   */
  private val animator: ObjectAnimator by lazy {
    ObjectAnimator.ofFloat(
      fragment,
      FloatProperty<TravelModeFragment>(
        "expand_percent",
        { dataType, percentExpanded ->
          dataType.expandedProgress.value = percentExpanded
          dataType.view?.run { syncTranslationWithPercentExpanded(this) }
        },
        { dataType ->
          dataType.expandedProgress.value
        }
      ),
      0f,
      1f
    )
  }
  /**
   * Held as Compose state so that readers are notified when the remarks bar height or top inset
   * changes.
   */
  val remarksBarHeight: MutableState<Float> = mutableFloatStateOf(0f)
  val topWindowInset: MutableState<Float> = mutableFloatStateOf(0f)

  /**
   * requireContext throws if the fragment is not attached when this behavior is built.
   */
  init {
    ViewConfiguration.get(fragment.requireContext()).run {
      touchSlop = scaledTouchSlop.toFloat()
      minimumFlingVelocity = scaledMinimumFlingVelocity.toFloat()
    }
  }

  /**
   * Swiping is allowed only while the peek view is more than half shown.
   */
  private val isPeekViewVisible: Boolean
    get() = fragment.peekViewProgress > .5f

  private val maxAdjustedContentOffset: Float
    // Subtract the height of the TravelModeFragment's peekItem.
    // When the user is scrolling the peekItem will be fully
    // visible, since the max translationY will be smaller after
    // subtracting peekHeight
    get() = maxContentOffset - (fragment.peekHeight.value * fragment.peekViewProgress)

  /**
   * Makes CoordinatorLayout call onDependentViewChanged when a bottom navigation view or the
   * remarks flipper moves or resizes.
   */
  override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
    return super.layoutDependsOn(parent, child, dependency) ||
      dependency is BottomNavigationView ||
      dependency.id == R.id.bridged_remarks_flipper
  }

  override fun onDependentViewChanged(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ): Boolean {
    // A hidden remarks bar resets the inset once; a visible one requests relayout only when its
    // height changes but always publishes the height.
    if (dependency.id == R.id.bridged_remarks_flipper) {
      if (dependency.visibility != View.VISIBLE) {
        if (remarksBarInset != 0) {
          remarksBarInset = 0
          remarksBarHeight.value = 0f
          child.requestLayout()
        }
      } else {
        val height = dependency.height
        if (remarksBarInset != height) {
          remarksBarInset = height
          child.requestLayout()
        }
        remarksBarHeight.value = dependency.height.toFloat()
      }
    }

    calculateMaxContentOffset(parent, child)
    // The result tells CoordinatorLayout whether the child's translation changed.
    return syncTranslationWithPercentExpanded(child)
  }

  override fun onDependentViewRemoved(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ) {
    // Losing the remarks bar clears its height so the touchable band and inset shrink.
    if (dependency.id == R.id.bridged_remarks_flipper) {
      remarksBarInset = 0
      remarksBarHeight.value = 0f
      child.requestLayout()
    }
    calculateMaxContentOffset(parent, child)
    syncTranslationWithPercentExpanded(child)
  }

  override fun onApplyWindowInsets(
    coordinatorLayout: CoordinatorLayout,
    child: View,
    insets: WindowInsetsCompat
  ): WindowInsetsCompat {
    // The child gets the insets with the top removed, while the top value is stored here for hit
    // testing and Compose readers.
    ViewCompat.dispatchApplyWindowInsets(
      child,
      insets.replaceSystemWindowInsets(
        insets.systemWindowInsetLeft,
        0,
        insets.systemWindowInsetRight,
        insets.systemWindowInsetBottom
      )
    )
    statusBarInset = insets.systemWindowInsetTop
    topWindowInset.value = insets.systemWindowInsetTop.toFloat()

    // Relayout happens only when the top inset really changes.
    if (topInset != insets.systemWindowInsetTop) {
      topInset = insets.systemWindowInsetTop
      child.requestLayout()
    }
    return insets.consumeSystemWindowInsets()
  }

  override fun onMeasureChild(
    parent: CoordinatorLayout,
    child: View,
    parentWidthMeasureSpec: Int,
    widthUsed: Int,
    parentHeightMeasureSpec: Int,
    heightUsed: Int
  ): Boolean {
    // Uses the parent's default measuring; on IllegalStateException, returning false leaves
    // measuring to CoordinatorLayout.
    return try {
      parent.onMeasureChild(
        child,
        parentWidthMeasureSpec,
        widthUsed,
        parentHeightMeasureSpec,
        heightUsed
      )
      true
    } catch (_: IllegalStateException) {
      // Measuring failed; report the child as not measured
      false
    }
  }

  override fun onLayoutChild(
    parent: CoordinatorLayout,
    child: View,
    layoutDirection: Int
  ): Boolean {
    calculateRemarksBarInset(parent, child)
    // The child always fills the parent; its visible position comes only from translationY, which
    // is recomputed after layout.
    child.layout(
      0,
      0,
      parent.width,
      parent.bottom
    )
    calculateMaxContentOffset(parent, child)
    syncTranslationWithPercentExpanded(child)
    return true
  }

  /**
   * Reads the remarks bar height straight from the dependency list, since layout can run before
   * onDependentViewChanged.
   */
  private fun calculateRemarksBarInset(parent: CoordinatorLayout, child: View) {
    val remarksBarDependency = getRemarksBarDependency(parent, child)
    remarksBarInset = if (remarksBarDependency != null && remarksBarDependency.visibility == View.VISIBLE) {
      remarksBarDependency.height
    } else {
      0
    }
  }

  /**
   * Returns the first dependency with the remarks flipper id, or null.
   */
  private fun getRemarksBarDependency(parent: CoordinatorLayout, child: View): View? {
    val dependencies = parent.getDependencies(child)
    val size = dependencies.size
    var i = 0
    while (i < size) {
      val dependency = dependencies[i]
      if (dependency.id == R.id.bridged_remarks_flipper) {
        return dependency
      }
      i++
    }
    return null
  }

  /**
   * Keeps the first BottomNavigationView's top as the collapsed offset; the return value is always
   * false.
   */
  private fun calculateMaxContentOffset(parent: CoordinatorLayout, child: View): Boolean {
    var bottomNavigationViewTop = 0
    val dependencies = parent.getDependencies(child)
    val size = dependencies.size
    for (i in 0 until size) {
      val dependency = dependencies[i]
      if (dependency !is BottomNavigationView) continue

      bottomNavigationViewTop = dependency.top
      break
    }
    maxContentOffset = bottomNavigationViewTop
    return false
  }

  override fun onInterceptTouchEvent(
    parent: CoordinatorLayout,
    child: View,
    ev: MotionEvent
  ): Boolean {
    when {
      !canSwipe() -> return false
      // Events other than DOWN are ignored until a gesture has started; the tracker records
      // movement only when it already exists.
      !isTouching && ev.action != MotionEvent.ACTION_DOWN -> return false
      else -> velocityTracker?.addMovement(ev)
    }

    var didIntercept = false

    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        if (hitTest(child, ev) && canSwipe()) {
          onTouchStarted(child, ev)
        }
      }

      // Intercepting once the finger moves at least touchSlop from the last point: with slop 16
      // and a down at y=500, y=512 is not intercepted but y=517 is, and the drag restarts from
      // there.
      MotionEvent.ACTION_MOVE -> {
        val yDiff = abs(lastTouch - ev.y)
        if (yDiff >= touchSlop) {
          onTouchStarted(child, ev)
          didIntercept = true
        }
      }

      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        onTouchEnded()
      }
    }

    return didIntercept
  }

  private fun ensureVelocityTracker(): VelocityTracker {
    if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
    return velocityTracker!!
  }

  /**
   * The touchable band starts at the child's translated top and is peek height tall, plus the
   * remarks bar while translationY is under the peek height, plus topInset; for example top 0,
   * translation 1600, peek 200, no remarks bar, inset 60 accepts y in [1600, 1860).
   */
  private fun hitTest(child: View, ev: MotionEvent): Boolean {
    // The remarks bar area only counts while the child is translated less than the peek height
    val y = ev.y
    val touchableHeight = if (child.translationY < fragment.peekHeight.value) {
      fragment.peekHeight.value + remarksBarHeight.value
    } else {
      fragment.peekHeight.value.toFloat()
    }
    return (y >= child.top + child.translationY) && (y < child.top + child.translationY + touchableHeight + topInset)
  }

  /**
   * Blocks new gestures while the animator is settling the child.
   */
  private fun canSwipe(): Boolean {
    return isPeekViewVisible && !animator.isRunning
  }

  override fun onTouchEvent(
    parent: CoordinatorLayout,
    child: View,
    ev: MotionEvent
  ): Boolean {
    when {
      !canSwipe() -> return false
      !isTouching && ev.action != MotionEvent.ACTION_DOWN -> return false
      else -> ensureVelocityTracker().addMovement(ev)
    }
    // Returning true for DOWN, MOVE, UP and CANCEL keeps the rest of the gesture coming here.
    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        if (!hitTest(child, ev) || !canSwipe()) {
          return false
        }
        onTouchStarted(child, ev)
      }

      MotionEvent.ACTION_CANCEL -> endScrolling(child, 0f)

      MotionEvent.ACTION_MOVE -> {
        scroll(child, ev.y - lastTouch)
        lastTouch = ev.y
      }

      MotionEvent.ACTION_UP -> {
        // computeCurrentVelocity(1000) gives pixels per second; negative values mean an upward
        // fling.
        val velocityY = velocityTracker?.run {
          computeCurrentVelocity(1000)
          yVelocity
        } ?: 0f
        endScrolling(child, velocityY)
      }

      else -> return false
    }
    return true
  }

  private fun onTouchStarted(child: View, ev: MotionEvent) {
    ensureVelocityTracker().addMovement(ev)
    lastTouch = ev.y
    isTouching = true
    startScrolling(child)
  }

  /**
   * The drag starts from the current translation so the child does not jump under the finger.
   */
  private fun startScrolling(child: View) {
    unconstrainedTranslation = child.translationY
  }

  private fun scroll(child: View, dy: Float) {
    unconstrainedTranslation += dy

    // For example, with maxAdjustedContentOffset 1600 and a drag from 1600 up by 400, the
    // translation is 1200 and the progress is 1 - 1200/1600 = 0.25.
    val progress = (1 - unconstrainedTranslation / maxAdjustedContentOffset).coerceIn(0f, 1f)
    fragment.expandedProgress.value = progress
    syncTranslationWithPercentExpanded(child)
  }

  private fun endScrolling(child: View, velocity: Float) {
    val newInTravelModePercentExpanded: Float
    val withVelocity: Boolean
    // A fast fling chooses by direction; otherwise the child expands when its translation is less
    // than half the adjusted offset, e.g. 700 < 800 for an offset of 1600.
    if (abs(velocity) >= minimumFlingVelocity) {
      newInTravelModePercentExpanded = if (velocity < 0f) 1f else 0f
      withVelocity = true
    } else {
      val isBelowScrollThreshold = child.translationY < (maxAdjustedContentOffset * 0.5f)
      newInTravelModePercentExpanded = if (isBelowScrollThreshold) 1f else 0f
      withVelocity = false
    }
    animateToVisibility(newInTravelModePercentExpanded == 1f, withVelocity)
  }

  private fun onTouchEnded() {
    velocityTracker?.recycle()
    velocityTracker = null
    lastTouch = Float.MAX_VALUE
    isTouching = false
    unconstrainedTranslation = 0f
  }

  private fun animateToVisibility(visible: Boolean, withVelocity: Boolean) {
    // Clears touch state first so a gesture cannot overlap the animation.
    onTouchEnded()

    val targetPercentExpanded = if (visible) 1f else 0f
    if (fragment.expandedProgress.value == targetPercentExpanded) return

    val interpolator: Interpolator = if (withVelocity) DecelerationCurve else StandardCurve
    // The duration scales with the remaining distance: going from 0.25 to 1 takes 400 * 0.75 = 300
    // ms.
    val animationDuration = (ANIMATION_DURATION * abs(targetPercentExpanded - fragment.expandedProgress.value)).toLong()
    animator.apply {
      target = fragment
      duration = animationDuration
      this.interpolator = interpolator
      // With a single value, ObjectAnimator starts from the property's current value, so the
      // animation continues from where the drag left the child.
      setFloatValues(targetPercentExpanded)
      start()
    }
  }

  /**
   * Returns whether translationY changed; onDependentViewChanged passes this on to
   * CoordinatorLayout.
   */
  private fun syncTranslationWithPercentExpanded(child: View): Boolean {
    val translationY = maxAdjustedContentOffset * (1 - fragment.expandedProgress.value)
    return if (child.translationY == translationY) {
      false
    } else {
      child.translationY = translationY
      true
    }
  }

  fun showTravelMode() {
    animateToVisibility(true, false)
  }

  fun hideInTravelMode() {
    animateToVisibility(false, false)
  }

  fun onInTravelModeFragmentPercentExpandedChanged() {
    // requireView throws IllegalStateException when the fragment has no view; the catch makes late
    // calls do nothing.
    try {
      val child = fragment.requireView()
      syncTranslationWithPercentExpanded(child)
    } catch (e: IllegalStateException) {
      // Safe to ignore, we no longer have a view
    }
  }

  fun onInTravelModeFragmentPeekViewPercentVisibleChanged() {
    try {
      val child = fragment.requireView()
      syncTranslationWithPercentExpanded(child)
    } catch (e: IllegalStateException) {
      // Safe to ignore, we no longer have a view
    }
  }

  companion object {
    /**
     * Milliseconds for a full collapse-to-expand transition.
     */
    private const val ANIMATION_DURATION = 400
  }
}
