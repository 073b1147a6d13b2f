/*
 * Collapsing toolbar that sets its height to a fraction of a view three levels up. As its parent
 * AppBarLayout scrolls, it slides the search container into place and raises the toolbar's
 * elevation. Scroll progress is the absolute offset divided by the total scroll range, running
 * from 0 when expanded to 1 when collapsed. setup must run before the first offset callback,
 * because toolbar is lateinit. Assigning statusBarColor notifies the optional callback.
 */
package se.sj.android.features.help.overview

import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.calculateFraction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import se.sj.android.features.help.R
import se.sj.android.ui.ext.setAccessibilityRoleAsButton
import kotlin.math.abs

class OverviewCollapsingToolbarLayout : CollapsingToolbarLayout, AppBarLayout.OnOffsetChangedListener {

  constructor(context: Context) : super(context)

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

  private var search: View? = null
  private val argbEvaluator = ArgbEvaluator()
  private lateinit var toolbar: Toolbar
  private var collapsedColor = ContextCompat.getColor(context, R.color.help_app_bar_background)
  private var expandedColor = ContextCompat.getColor(context, R.color.help_app_bar_background_expanded)
  private var statusBarColorGreen = ContextCompat.getColor(context, R.color.help_status_bar_color_dark)
  /**
   * The setter stores the value first and then invokes statusBarColorChangedCallback, if one is
   * set.
   */
  var statusBarColor = ContextCompat.getColor(context, R.color.transparent)
    set(value) {
      field = value
      statusBarColorChangedCallback?.invoke()
    }
  var statusBarColorChangedCallback: (() -> Unit)? = null
  private val toolbarElevation by lazy { resources.dp2px(8F) }

  /**
   * Registers for offset changes on attach. The parent must be an AppBarLayout or the cast throws.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    (parent as AppBarLayout).addOnOffsetChangedListener(this)
  }

  fun setup(parent: View) {
    search = parent.findViewById(R.id.search_container)
    toolbar = parent.findViewById<Toolbar>(R.id.toolbar)!!

    parent
      .findViewById<View>(R.id.search_label)
      ?.setAccessibilityRoleAsButton()
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // The height is FRACTION_HEIGHT of the great-grandparent's measured height, so 1000px gives
    // 600px. The width is taken from the spec.
    val parentParentParent = parent.parent.parent as View
    val height = (parentParentParent.measuredHeight * FRACTION_HEIGHT).toInt()
    setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height)
  }

  override fun onOffsetChanged(
    appBarLayout: AppBarLayout,
    verticalOffset: Int
  ) {
    // For example, an offset of -150 with a scroll range of 300 gives 0.5.
    val progress = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
    animateSearch(progress)
    animateToolbar(progress)
  }

  private fun animateSearch(progress: Float) {
    val searchView = search ?: return

    // The search moves only over progress 0 to 0.6, rescaled to 0 to 1. A progress of 0.3 gives
    // 0.5, and anything from 0.6 up gives 1.
    val progressSearch = MathUtils.clamp(progress, 0F, FRACTION_HEIGHT) / FRACTION_HEIGHT
    // A zero scroll range gives NaN or infinite progress
    if (!progressSearch.isFinite()) return

    val approxHeight = height - toolbar.height
    // The search starts raised by 80% of half the space left below the toolbar, and the offset
    // shrinks to zero as progress reaches 1. For example, 400px of space and a 100px search give
    // -120, and progress 0.5 gives -60.
    val distanceToTranslate = -(((approxHeight - searchView.height) / 2F) * 0.8F)
    searchView.translationY = distanceToTranslate - (progressSearch * distanceToTranslate)
  }

  private fun animateToolbar(progress: Float) {
    // Elevation follows progress between FRACTION_HEIGHT and 0.8, eased by StandardCurve, and
    // scales the 8dp toolbarElevation.
    val progressToolbar = StandardCurve.getInterpolation(
      calculateFraction(
        FRACTION_HEIGHT,
        0.8F,
        progress
      )
    )
    // A non-finite value, as with a zero scroll range, leaves the elevation unchanged.
    if (!progressToolbar.isFinite()) return
    toolbar.elevation = toolbarElevation * progressToolbar
  }

  companion object {
    /**
     * Factor to determine where search view should snap into place (transition from collapsing to sticky toolbar state)
     */
    const val FRACTION_HEIGHT = 0.6F
  }
}
