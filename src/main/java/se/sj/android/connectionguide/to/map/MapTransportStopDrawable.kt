// Written from its one caller (ConnectionsMapHandler.addStationMarker): the round marker of an intermediate stop.
package se.sj.android.connectionguide.to.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.melsanor.apputils.common.ui.dp2px

import se.sj.android.R
import se.sj.android.util.colorSurface

/**
 * A filled circle of [size] pixels in the surface colour with the same 1dp outline as
 * [MapTransportDrawable], so stops match the transport markers.
 */
class MapTransportStopDrawable(context: Context, private val size: Int) : Drawable() {

    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.colorSurface
    }

    private val outlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.color_on_surface_alpha_25)
        style = Paint.Style.STROKE
        strokeWidth = context.resources.dp2px(1f)
    }

    override fun getIntrinsicHeight(): Int = size

    override fun getIntrinsicWidth(): Int = size

    override fun draw(canvas: Canvas) {
        val radius = (Math.min(canvas.width, canvas.height) - outlinePaint.strokeWidth) / 2f
        canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, radius, circlePaint)
        canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, radius, outlinePaint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
