/*
 * Draws a vertical line at centerX that joins the circles of consecutive journey rows in a
 * RecyclerView. onDraw walks the visible children in order and finds each JourneyPartViewHolder's
 * circle center in RecyclerView coordinates. It draws the segment from the previous center using
 * that row's top line type, then carries the row's bottom type forward to the next segment.
 * drawLine maps each TrainLineType to one of three paints, and getEdgeRelativeTo converts a view's
 * coordinate into the RecyclerView's by adding ancestor offsets.
 */
package se.sj.android.purchase2.pickprice

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.sp2px
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorWarning
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the train lines between the journey parts
 */
class TrainLineDecoration(context: Context) : RecyclerView.ItemDecoration() {

    // The lines are drawn at a fixed X position, which has to line up with the
    // train icon in the item layout.

    private val centerX = context.resources.dp2px(57f) + context.resources.sp2px(50f)
    /**
     * Shared by every path-based draw and reset before each use.
     */
    private val path = Path()

    private val dottedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.colorOnSurface
        style = Paint.Style.STROKE
        strokeWidth = context.resources.dp2px(3f)
        strokeCap = Paint.Cap.ROUND
        // A zero-length dash with round caps and 8dp gaps draws dots 8dp apart.
        pathEffect = DashPathEffect(floatArrayOf(0f, context.resources.dp2px(8f)), 0f)
        // 64 of 255 is about 25% opacity; because it is set after the color, dottedPaint.color
        // already carries it, and solidPaintGray copies the same translucent gray.
        alpha = 64
    }

    private val solidPaintGray = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dottedPaint.color
        style = Paint.Style.STROKE
        strokeWidth = dottedPaint.strokeWidth
    }

    private val solidPaintYellow = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.colorWarning
        style = solidPaintGray.style
        strokeWidth = solidPaintGray.strokeWidth
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var lastY = 0f
        var currentY = 0f
        var firstLineTop = Float.MAX_VALUE
        var lastLineBottom = Float.MIN_VALUE
        var currentType = TrainLineType.NONE

        var childIndex = -1

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // Rows that are not journey parts draw no line and reset the carried bottom type to
            // NONE.
            val viewHolder = parent.getChildViewHolder(child) as? JourneyPartViewHolder
            childIndex++
            if (viewHolder == null) {
                currentType = TrainLineType.NONE
            } else {
                val decorViewCenter = (viewHolder.lineDecorationView.top + viewHolder.lineDecorationView.height / 2f)
                // The circle's center starts in its own parent's coordinates and is lifted into
                // the RecyclerView's.
                val decorViewCenterRelativeTop = viewHolder.lineDecorationView.getEdgeRelativeTo(parent, decorViewCenter)

                if (childIndex == 0) {
                    // The first visible row's top segment runs up to the RecyclerView's top, so a
                    // line coming from a scrolled-off row still shows.
                    drawLine(canvas, viewHolder.topTrainLineType, decorViewCenterRelativeTop, 0f)
                } else {
                    drawLine(canvas, viewHolder.topTrainLineType, lastY, decorViewCenterRelativeTop)
                }

                currentY = decorViewCenterRelativeTop
                firstLineTop = min(firstLineTop, decorViewCenterRelativeTop)
                lastLineBottom = max(lastLineBottom, decorViewCenterRelativeTop)

                currentType = viewHolder.bottomTrainLineType
                lastY = currentY
            }
        }

        // Finishes the last segment down to the RecyclerView's bottom; with no journey rows, or a
        // non-journey row last, the type is NONE and nothing is drawn.
        drawLine(canvas, currentType, currentY, parent.height.toFloat())
    }

    private fun drawLine(canvas: Canvas, type: TrainLineType, top: Float, bottom: Float) {
        if (type == TrainLineType.NONE) return

        val paint = when (type) {
            TrainLineType.NONE -> dottedPaint
            TrainLineType.SOLID -> solidPaintGray
            TrainLineType.ALARM -> solidPaintYellow
            TrainLineType.DOTTED -> dottedPaint
        }

        // Below API 28 the dotted style is drawn as a Path instead of with drawLine.
        if (type == TrainLineType.SOLID || type == TrainLineType.ALARM || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.drawLine(centerX, top, centerX, bottom, paint)
        } else {
            path.reset()
            path.moveTo(centerX, top)
            path.lineTo(centerX, bottom)
            canvas.drawPath(path, paint)
        }
    }

    private fun View.getEdgeRelativeTo(parent: ViewGroup, edge: Float): Float {
        // This view must be a descendant of parent, and each ancestor's top is added until parent
        // is reached; for example, edge 20 inside a container at top 100, in a row at top 300,
        // gives 420.
        var edgeRelativeTop = edge
        var view = this.parent as View
        while (view !== parent) {
            edgeRelativeTop += view.top
            view = view.parent as View
        }
        return edgeRelativeTop
    }

}
