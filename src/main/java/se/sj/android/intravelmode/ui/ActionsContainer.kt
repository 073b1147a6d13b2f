/*
 * A LinearLayout that draws a thin horizontal divider across its full width at the top edge of
 * every visible child except the first; hidden children get no line and are never counted as the
 * first.
 */
package se.sj.android.intravelmode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.dp2pxSize
import se.sj.android.R

class ActionsContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val paint = Paint()

    init {
        setWillNotDraw(false)
        paint.let {
            // The stroke is 1dp converted to pixels, and its colour comes from the theme's
            // colorDivider attribute.
            it.strokeWidth = context.resources.dp2pxSize(1F).toFloat()
            it.color = context.getThemeColor(R.attr.colorDivider)
            it.style = Paint.Style.STROKE
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the divider lines land on top of them.
        super.dispatchDraw(canvas)

        var isFirst = true
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != VISIBLE) {
                continue
            }

            if (isFirst) {
                isFirst = false
                continue
            }

            canvas.drawLine(0f, child.top.toFloat(), width.toFloat(), child.top.toFloat(), paint)
        }
    }
}
