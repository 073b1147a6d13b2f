// Stand-in written from its user (the date picker sheet) after the timetable calendar's month decoration: the short month name above each month's first day (the source file is missing).
package se.sj.android.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.getThemeColor
import java.time.format.DateTimeFormatter
import se.sj.android.R

class CalendarMonthItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    // The header over a month's first row is as high as one cell is wide.
    private val height: Float = context.resources.displayMetrics.widthPixels / 7f
    private val formatter = DateTimeFormatter.ofPattern("MMM")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        color = context.getThemeColor(R.attr.colorOnSurface)
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
        isFakeBoldText = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val holder = parent.getChildViewHolder(child) as? BaseCalendarItemViewHolder ?: continue
            val item = holder.calendarDateItem ?: continue
            if (!holder.isFirstDayOfMonth) continue
            val x = child.left + child.width / 2f
            val y = child.top + child.height / 2f - height * 3 / 4
            c.drawText(item.date.format(formatter).uppercase().replace(".", ""), x, y, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.setEmpty()
        val holder = parent.getChildViewHolder(view) as? BaseCalendarViewHolder ?: return
        if (holder.isFirstWeek) {
            outRect.set(0, height.toInt(), 0, 0)
        }
    }
}
