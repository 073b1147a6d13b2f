/*
 * A horizontal progress bar drawn with two paths: a clip shape filled with a faded background
 * colour, and a rounded foreground bar that grows rightward with progress and is intersected with
 * that clip. onSizeChanged builds the clip first and then calls updatePath, so the foreground is
 * always cut to the current clip. Each progress change rebuilds the foreground and redraws.
 * getProgressAnimator drives progress from 0 to 1 at a constant rate through the FloatProperty
 * declared at the end of the class.
 */
package se.sj.android.ticket.refreshable

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.melsanor.apputils.appcompat.ui.multiplyAlpha
import com.melsanor.apputils.common.ui.LinearInterpolator

import se.sj.android.R
import se.sj.android.util.onChange
import se.sj.android.util.animation.FloatProperty

class TicketRefreshProgressView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Every assignment rebuilds the foreground path before invalidating, so draw always sees a
     * path that matches the current value.
     */
    var progress by onChange(if (isInEditMode) 0.3f else 0f) {
        updatePath()
        invalidate()
    }

    private val radius: Float
    @ColorInt private val backgroundColor: Int
    @ColorInt private val foregroundColor: Int
    private val shouldClipTop: Boolean

    private val clip = Path()
    private val foreground = Path()
    private val paint = Paint(ANTI_ALIAS_FLAG)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TicketRefreshProgressView)

        radius = a.getDimension(R.styleable.TicketRefreshProgressView_android_radius, 0f)
        // A white value, whether it is the default or set explicitly, is replaced by the theme
        // colour, and the alpha is then scaled to 0.2.
        backgroundColor = a.getColor(R.styleable.TicketRefreshProgressView_backgroundColor, Color.WHITE)
                .let { if (it == Color.WHITE) ContextCompat.getColor(context, R.color.movingo_primary_variant) else it }
                .multiplyAlpha(0.2f)
        foregroundColor = a.getColor(R.styleable.TicketRefreshProgressView_foregroundColor, Color.WHITE)
            .let { if (it == Color.WHITE) ContextCompat.getColor(context, R.color.movingo_active) else it }
        shouldClipTop = a.getBoolean(R.styleable.TicketRefreshProgressView_shouldClipTop, false)

        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clip.reset()

        if (shouldClipTop) {
            // Only the bottom corners are rounded; the top edge is cut straight
            val diameter = radius * 2
            // The oval's top sits at h - diameter, so only its lower part falls in the view.
            // Sweeping -90 from 180 traces the bottom-left corner, and the next arc traces the
            // bottom-right one. For example, with h = 10 and radius = 10 the straight edge lies at
            // y = 0.
            clip.arcTo(0f, -(diameter - h), diameter, h.toFloat(), 180f, -90f, false)
            clip.arcTo(w - diameter, -(diameter - h), w.toFloat(), h.toFloat(), 90f, -90f, false)
            clip.close()
        } else {
            val diameter = height / 2f
            // The rect is inset by half the height on each side, and the corner radius equals half
            // the height, giving a pill shape. With w = 100 and h = 10 it spans x from 5 to 95.
            clip.addRoundRect(diameter, 0f, width - diameter, height.toFloat(), diameter, diameter, Path.Direction.CW)
        }

        updatePath()
    }

    private fun updatePath() {
        foreground.reset()
        val diameter = height / 2f
        // The bar starts left of the view, and its right edge is (width + h/2) * progress. With w
        // = 100, h = 10 and progress 0.5 it ends at 52.5. At 1 it reaches 105, past the clip.
        foreground.addRoundRect(-diameter, 0f, (width + diameter) * progress, height.toFloat(), diameter, diameter, Path.Direction.CW)
        foreground.op(clip, Path.Op.INTERSECT)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val saveCount = canvas.save()

        try {
            paint.color = backgroundColor
            canvas.drawPath(clip, paint)

            paint.color = foregroundColor
            canvas.drawPath(foreground, paint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    fun getProgressAnimator(animationDuration: Long) = ObjectAnimator.ofFloat(
        this,
        PROPERTY_PROGRESS,
        0f,
        1f
    ).apply {
        duration = animationDuration
        interpolator = LinearInterpolator
    }

    private val PROPERTY_PROGRESS = FloatProperty<TicketRefreshProgressView>(
        "progress",
        { view, progress -> view.progress = progress },
        { view -> view.progress }
    )
}
