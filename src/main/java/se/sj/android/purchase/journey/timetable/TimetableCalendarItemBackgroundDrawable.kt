/*
 * Adds an outbound mode to the calendar cell background. After setIsOutbound(true), getStrokePaint
 * returns a dashed paint with the base stroke width instead of the base paint. updateColors keeps
 * that paint's color in step with the current background color, and invalidateSelf redraws the
 * cell when the mode changes.
 */
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.melsanor.apputils.common.ui.dp2pxSize

class TimetableCalendarItemBackgroundDrawable(context: Context) : CalendarItemBackgroundDrawable(context) {

    companion object {
        private const val DASH_SIZE_DP = 3f
    }

    private val outboundStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var isOutbound: Boolean = false

    init {
        outboundStrokePaint.style = Paint.Style.STROKE
        outboundStrokePaint.strokeWidth = strokeWidth
        val resources = context.resources
        val dashSize = resources.dp2pxSize(DASH_SIZE_DP).toFloat()
        // Equal dash and gap lengths of 3 dp, converted to pixels, give an evenly dashed outline
        // that starts at phase zero.
        outboundStrokePaint.pathEffect = DashPathEffect(floatArrayOf(dashSize, dashSize, dashSize, dashSize), 0f)
    }

    fun setIsOutbound(isOutbound: Boolean) {
        this.isOutbound = isOutbound
        invalidateSelf()
    }

    override fun getStrokePaint(): Paint = if (isOutbound) {
        outboundStrokePaint
    } else {
        super.getStrokePaint()
    }

    override fun updateColors() {
        super.updateColors()

        outboundStrokePaint.color = currentBackgroundColor
    }
}
