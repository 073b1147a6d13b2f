/*
 * Draws a vertical track beside the rows of a RecyclerView, at one fixed x position. The track is
 * made of solid or dotted line pieces between consecutive rows, plus circle markers on the rows.
 * On each draw pass the children are copied into a reused list and sorted by their on-screen top.
 * The rows are then walked in that order, and each line piece runs from the previous drawn row to
 * the current one, trimmed at both ends by the size of the markers. The style of each row comes
 * from the Track of its SegmentViewHolder item.
 */
package se.sj.android.connectionguide.to.details

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.dp2px
import se.sj.android.R
import kotlin.math.max

class TravelDetailsSegmentDecoration(val context: Context) : RecyclerView.ItemDecoration() {

  private val strokeWidth: Float = context.resources.dp2px(STROKE_WIDTH_DP)
  private val stationRadius: Float = context.resources.dp2px(STATION_RADIUS_DP)
  private val stopRadius: Float = context.resources.dp2px(STOP_RADIUS_DP)
  private val iconWidth: Float = context.resources.dp2px(ICON_WIDTH)
  private val centerX: Float = context.resources.dp2px(OFFSET_X)
  private val dotOffset: Float = context.resources.dp2px(DOT_OFFSET)

  private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val dottedPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val whitePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val greyPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val greenPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

  private val path: Path = Path()

  private val sortedViews: ArrayList<View> = ArrayList(16)
  /**
   * The sort includes translationY, so rows that are animating are ordered by where they are
   * actually drawn.
   */
  private val viewTopComparator: Comparator<View> = compareBy { it.top + it.translationY }

  init {
    val trackColor = ContextCompat.getColor(context, R.color.train_segment_color)
    linePaint.apply {
      color = trackColor
      style = Paint.Style.STROKE
      isAntiAlias = true
      strokeWidth = this@TravelDetailsSegmentDecoration.strokeWidth
    }

    dottedPaint.apply {
      color = trackColor
      style = Paint.Style.STROKE
      strokeWidth = this@TravelDetailsSegmentDecoration.strokeWidth
      strokeCap = Paint.Cap.ROUND
      // A zero-length dash with round caps renders each dash as a round dot, one every 8 dp.
      pathEffect = DashPathEffect(floatArrayOf(0f, context.resources.dp2px(8f)), 0f)
    }

    whitePaint.apply {
      color = ContextCompat.getColor(context, R.color.white)
      style = Paint.Style.FILL
    }

    greyPaint.apply {
      color = trackColor
      style = Paint.Style.FILL
    }

    greenPaint.apply {
      color = ContextCompat.getColor(context, R.color.pine)
      style = Paint.Style.FILL
    }
  }

  /**
   * Gap between a line end and a row's center, so the line stops at the edge of the marker: a
   * station leaves its radius, an icon half its 24 dp width.
   */
  private fun offset(dot: Track.Dot) = when (dot) {
    Track.Dot.ICON -> iconWidth / 2
    Track.Dot.STATION -> stationRadius
    Track.Dot.NONE -> 0f
    Track.Dot.STOP -> 0f
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      // The recycler views children list is not sorted
      sortedViews.add(child)
    }
    // Sort views from top to bottom (taking potential translations into consideration)
    sortedViews
      .sortWith(viewTopComparator)

    // Only rows that pass the checks below become the previous row, so a line bridges from the
    // last drawn row across any skipped ones.
    var previousChild: View? = null
    var previousTrack: Track.Dot = Track.Dot.NONE
    for (i in sortedViews.indices) {
      val child = sortedViews[i]
      if (child.alpha < 1f) continue // Skip partially transparent views
      val trackItem = parent.getChildViewHolder(child) as? SegmentViewHolder ?: continue
      val track = trackItem.item.track

      when (track.topLine) {
        Track.Line.LINE -> {
          // The first sorted row also gets a line from the top of the list down to its center,
          // clamped at 0 when that center is above the top; this is not drawn if that row was
          // skipped.
          if (i == 0) {
            val y = max(0f, getCenterY(child))
            drawSolidLine(canvas, 0f, y)
          }
          previousChild?.let {
            // For example, if the previous row is a station with center 100 and radius 17 px, the
            // line starts at 117.
            val prevY = getCenterY(it) + offset(previousTrack)
            val currentY = getCenterY(child) - offset(track.dot)

            drawSolidLine(canvas, prevY, currentY)
          }
        }

        Track.Line.DOTTED -> {
          if (i == 0) {
            val y = child.y + child.height / 2 - offset(track.dot) - dotOffset
            drawDottedLine(0f, max(0f, y), canvas)
          }
          previousChild?.let {
            // Dotted ends are pulled in by a further dotOffset on both sides, so the round dots
            // keep clear of the markers.
            val prevY = it.y + it.height / 2.0f + offset(previousTrack) + dotOffset
            val currentY = getCenterY(child) - offset(track.dot) - dotOffset

            drawDottedLine(prevY, currentY, canvas)
          }
        }

        else -> {}
      }

      // Only the last sorted row draws its bottom line, reaching down to the parent's full height;
      // this is not drawn if that row was skipped.
      if (i == sortedViews.size - 1) {
        when (track.bottomLine) {
          Track.Line.LINE -> drawSolidLine(canvas, getCenterY(child), parent.height.toFloat())
          Track.Line.DOTTED -> drawDottedLine(getCenterY(child) + offset(track.dot) + dotOffset, parent.height.toFloat(), canvas)
          else -> {}
        }
      }

      when (track.dot) {
        Track.Dot.STATION -> drawStation(canvas, child)
        Track.Dot.STOP -> drawStop(canvas, child)
        Track.Dot.ICON, Track.Dot.NONE -> {}
      }

      previousChild = child
      previousTrack = track.dot
    }
    // The list is reused across frames, so it is emptied here to avoid holding views until the
    // next pass.
    sortedViews.clear()
  }

  @Suppress("SameParameterValue")
  private fun drawStation(canvas: Canvas, child: View, paint: Paint = greyPaint) {
    val centerY = getCenterY(child)
    val outerRadius = stationRadius
    // The white inner fill leaves a ring as thick as the stroke; the inner radius is clamped to 0
    // when the station radius is smaller than the stroke.
    val innerRadius = (outerRadius - strokeWidth).takeIf { it >= 0 } ?: 0f
    canvas.drawCircle(centerX, centerY, outerRadius, paint)
    canvas.drawCircle(centerX, centerY, innerRadius, whitePaint)
  }

  private fun drawStop(canvas: Canvas, child: View) {
    val centerY = getCenterY(child)
    val radius = stopRadius
    canvas.drawCircle(centerX, centerY, radius, greyPaint)
  }

  private fun drawSolidLine(canvas: Canvas, startY: Float, stopY: Float) {
    canvas.drawLine(centerX, startY, centerX, stopY, linePaint)
  }

  private fun drawDottedLine(startY: Float, stopY: Float, canvas: Canvas) {
    // The path is shared, so it is reset on each call to avoid redrawing earlier segments.
    path.reset()
    path.moveTo(centerX, startY)
    path.lineTo(centerX, stopY)
    canvas.drawPath(path, dottedPaint)
  }

  /**
   * Uses y, which is the top plus translationY, matching the sort order.
   */
  private fun getCenterY(v: View) = v.y + v.height / 2.0f
}
