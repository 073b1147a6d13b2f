/*
 * Draws a rounded bar whose filled share is the elapsed part of a journey interval. While the view
 * is visible and the journey is under way, it refreshes once a second. Callers supply the interval
 * through setPeekInfo or setJourneyInfo, and two animation fractions through setPercentExpanded
 * and setPercentArrivalShown. Every setter, size change and tick runs recalculate, which works out
 * colors, fill and geometry, stores them in fields and invalidates. draw only reads those fields.
 * As arrival shows, the pill flattens into a thin full-width line along the bottom edge.
 */
package se.sj.android.intravelmode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.GammaEvaluator
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.util.lerp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.time.Instant
import se.sj.android.R
import se.sj.android.api.ApiUtils
import se.sj.android.api.ErrorUtils
import se.sj.android.intravelmode.models.PeekInfo
import se.sj.android.util.Interval
import se.sj.android.util.colorPrimary
import androidx.core.content.ContextCompat

/**
 * Horizontal progress bar that displays percent of duration done.
 *
 * - Updates progress
 *   - [setPeekInfo] / [setJourneyInfo]
 *   - [setPercentExpanded] / [setPercentArrivalShown]
 */
class ProgressBarView(
        context: Context,
        attrs: AttributeSet?
): View(context, attrs) {

    private val dividerColor = context.getThemeColor(R.attr.colorDivider)
    private val progressBackgroundColorExpanded = ContextCompat.getColor(context, R.color.color_on_surface_alpha_10)
    private val progressBackgroundColorCollapsed = ContextCompat.getColor(context, R.color.color_on_surface_alpha_10)
    private val progressColorCollapsed = context.colorPrimary
    private val progressColorExpanded = context.colorPrimary

    private var interval: Interval? = null
    private var percentExpanded: Float = 0f // 0 = collapsed -> 1 = expanded
    private var percentArrivalShown: Float = 0f // 0 = departing -> 1 = arrived
    /**
     * Null until the first recalculate. Every branch there sets it, so from then on it is never
     * null.
     */
    private var percentFilled: Float? = null
    private val dividerHeight = resources.dp2pxSize(1.0f)

    /**
     * Stays zero-sized until recalculate runs, and draw treats that as not ready.
     */
    private val drawRect = RectF()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var _backgroundColor: Int = 0 // Set in recalculate
    private var progressColor: Int = 0 // Set in recalculate
    private var radius = 0f

    /**
     * The ticker subscription. startUpdating does nothing while this is non-null, so repeated
     * calls do not stack tickers.
     */
    private var disposable: Disposable? = null

    /**
     * Ticking follows visibility, so a hidden bar does not recalculate every second.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        if (isVisible) {
            startUpdating()
        } else {
            stopUpdating()
        }
    }

    private fun stopUpdating() {
        disposable = ApiUtils.cancel(disposable)
    }

    private fun startUpdating() {
        if (disposable != null) return
        // Emits at once and then every second on the main thread, because recalculate changes view
        // state and invalidates.
        disposable = Observable.interval(
                0,
                1,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
        ).subscribe(
                { recalculate() },
                { err -> ErrorUtils.onRxError(err) }
        )
    }

    override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Geometry and radius depend on width and height, so they are rebuilt whenever the size
        // changes.
        recalculate()
    }

    private fun recalculate() {
        // First blends the color by expansion, then fades that result toward transparent as
        // arrival shows, so at percentArrivalShown 1 the fill is transparent.
        progressColor = GammaEvaluator.invoke(
                percentExpanded,
                progressColorCollapsed,
                progressColorExpanded
        )
        progressColor = GammaEvaluator.invoke(
                percentArrivalShown,
                progressColor,
                Color.TRANSPARENT
        )

        val now: Long = System.currentTimeMillis()
        // In the layout editor the bar is a fixed preview: 30% filled, a full pill shape and no
        // ticker.
        if (isInEditMode) {
            stopUpdating()
            percentFilled = .3f
            this.radius = height / 2f
            drawRect.set(
                paddingLeft.toFloat(),
                0f,
                width.toFloat() - paddingRight,
                height.toFloat()
            )
            _backgroundColor = progressBackgroundColorExpanded
            progressColor = progressColorCollapsed
        } else {
            if (interval != null) {
                // Ticking continues only while start <= now < end. Before the start the bar stays
                // empty, and once the end has passed the ticker stops.
                if (interval!!.startMillis <= now) {
                    if (interval!!.endMillisInclusive > now) {
                        startUpdating()
                    } else {
                        stopUpdating()
                    }
                    // This is the elapsed share of the duration, clamped to 0..1. For a journey
                    // from 10:00 to 11:00 at 10:15, it is 900000 / 3600000 = 0.25.
                    percentFilled =
                            ((now - interval!!.startMillis).toFloat() / interval!!.duration.toMillis()).coerceIn(
                                    0f,
                                    1f
                            )
                } else {
                    percentFilled = 0f
                    stopUpdating()
                }
            } else {
                percentFilled = 0f
                stopUpdating()
            }
            // At percentArrivalShown 0 the bar is a pill inset by the padding and filling the full
            // height. At 1 it spans the whole width as a dividerHeight line along the bottom with
            // square corners. With a height of 8, halfway gives a radius of 2.
            this.radius = lerp(height / 2f, 0f, percentArrivalShown)
            drawRect.set(
                lerp(
                    paddingLeft,
                    0,
                    percentArrivalShown
                ).toFloat(),
                lerp(
                    0,
                    height - dividerHeight,
                    percentArrivalShown
                ).toFloat(),
                lerp(
                    width - paddingRight,
                    width,
                    percentArrivalShown
                ).toFloat(),
                height.toFloat()
            )

            // Collapsed, the background moves toward the divider color as arrival shows. Expanded,
            // it fades to transparent. Expansion blends between those two results.
            _backgroundColor = GammaEvaluator.invoke(
                    percentExpanded,
                    GammaEvaluator.invoke(percentArrivalShown, progressBackgroundColorCollapsed, dividerColor),
                    GammaEvaluator.invoke(percentArrivalShown, progressBackgroundColorExpanded, Color.TRANSPARENT)
            )
        }

        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (drawRect.isEmpty) { // Not ready
            return
        }

        paint.color = _backgroundColor
        canvas.drawRoundRect(drawRect, radius, radius, paint)

        // The fill shares the background's left edge and radius and extends drawRect.width() times
        // percentFilled, so 0.25 covers the left quarter.
        if (percentFilled != null) {
            paint.color = progressColor
            canvas.drawRoundRect(
                drawRect.left,
                drawRect.top,
                drawRect.left + drawRect.width() * percentFilled!!,
                drawRect.bottom,
                radius,
                radius,
                paint
            )
        }
    }

    fun setPercentExpanded(percentExpanded: Float) {
        // Equal values skip recalculation, while setPercentArrivalShown has no such check.
        if (percentExpanded == this.percentExpanded) { return }

        this.percentExpanded = percentExpanded
        recalculate()
    }

    fun setPeekInfo(peekInfo: PeekInfo) {
        var start = peekInfo.actualDepartureInstant
        var end = peekInfo.actualArrivalInstant
        // Reversed instants are swapped so the interval always runs forward: also returns the old
        // start before the lambda overwrites start with end.
        if (start.isAfter(end)) {
            end = start.also { start = end }
        }
        interval = Interval.of(
                start,
                end
        )
        recalculate()
    }

    fun setJourneyInfo(departure: Instant, arrival: Instant) {
        var start = departure
        var end = arrival
        if (start.isAfter(end)) {
            end = start.also { start = end }
        }
        interval = Interval.of(start, end)
        recalculate()
    }

    fun setPercentArrivalShown(percentArrivalShown: Float) {
        this.percentArrivalShown = percentArrivalShown
        recalculate()
    }
}
