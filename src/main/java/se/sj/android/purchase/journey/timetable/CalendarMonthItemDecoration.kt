/*
 * Draws a month-and-year caption above the first day of each month in a calendar RecyclerView, and
 * reserves room for it. The constructor measures the display width and takes one seventh of it as
 * the caption band height. getItemOffsets adds that band above every first-week row, and
 * onDrawOver paints the caption into it, aligned left, right or centred depending on the column of
 * the day cell. A single Paint serves every draw, so its alignment is set again for each caption.
 */
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.dp2px
import java.time.format.DateTimeFormatter
import se.sj.android.calendar.BaseCalendarItemViewHolder
import se.sj.android.calendar.BaseCalendarViewHolder
import se.sj.android.util.colorOnSurface
import se.sj.android.util.themeRegularFont

class CalendarMonthItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val windowSize = Point()
    private val paint: Paint
    private val height: Float
    private val dateTimeFormatter: DateTimeFormatter

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(windowSize)
        // The band height equals one day column's width. On a 1080 px wide display, integer
        // division gives 1080 / 7 = 154, so the band is 154f.
        height = (windowSize.x / 7).toFloat()
        dateTimeFormatter = DateTimeFormatter.ofPattern("MMMM uuuu")
        paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
        setupPaint(context)
    }

    private fun setupPaint(context: Context) {
        paint.color = context.colorOnSurface
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = context.resources.dp2px(TEXT_SIZE_DP.toFloat())
        paint.style = Paint.Style.FILL
        paint.typeface = context.themeRegularFont
    }

    /**
     * This runs after the children are drawn, so captions sit on top of the rows. Only visible
     * date items flagged as the first day of a month produce text.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) {
                continue
            }
            // First draw month texts
            val viewHolder = parent.getChildViewHolder(child)
            // View type 1 holds calendar dates
            if (viewHolder == null || viewHolder.itemViewType != BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
                continue
            }
            if ((viewHolder as BaseCalendarItemViewHolder).isFirstDayOfMonth) {
                val time = viewHolder.calendarDateItem?.date
                val text = dateTimeFormatter.format(time)
                val x: Float
                val left = child.left
                // A cell at x 0 is in the first column, where a centred caption would be clipped
                // at the left edge. The caption is anchored left with an 8 dp inset instead.
                if (left == 0) {
                    paint.textAlign = Paint.Align.LEFT
                    x = child.context.resources.dp2px(8f)
                } else if (child.right > windowSize.x - child.width) {
                    paint.textAlign = Paint.Align.RIGHT
                    x = child.right.toFloat() - child.context.resources.dp2px(8f)
                } else {
                    paint.textAlign = Paint.Align.CENTER
                    x = (left + child.width / 2).toFloat()
                }
                // The baseline sits three quarters of a band above the cell's vertical centre,
                // inside the space added by getItemOffsets. With a 154 px band, that is 115.5 px
                // up.
                c.drawText(
                    text, x,
                    child.top + child.height / 2 - height * 3 / 4, paint
                )
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The rect is cleared first because RecyclerView reuses it. Rows that are not in the first
        // week get no offset.
        outRect.setEmpty()
        val viewHolder = parent.getChildViewHolder(view)
        if ((viewHolder as BaseCalendarViewHolder).isFirstWeek) {
            // This sets left 0, top to the band height, right 0 and bottom 0. It pushes the
            // first-week row down to make room for the caption.
            outRect[0, height.toInt(), 0] = 0
        }
    }

    companion object {
        private const val TEXT_SIZE_DP = 14
    }
}
