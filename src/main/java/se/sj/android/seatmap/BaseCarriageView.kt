/*
 * Draws a carriage background drawable and places one child view per seat, each sized and
 * positioned by a fractional frame of the carriage. load fetches the drawable and, for a
 * BookableCarriage, the seats through the loader, merged into one Completable; each part is
 * skipped when it is already present. Measuring fixes the height at minimumHeight and takes the
 * width from the drawable's aspect ratio, and layout maps each seat frame onto that size.
 * Detaching drops only the drawable, while unload(true) also removes the seat views. isReady needs
 * the drawable, the seats when bookable, and a non-zero size.
 */
package se.sj.android.seatmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.ui.DrawableContainerViewGroup
import io.reactivex.Completable
import java.util.HashMap
import kotlin.math.ceil

internal abstract class BaseCarriageView<SV : BaseSeatView>(context: Context, val carriage: DisplayableCarriage) : DrawableContainerViewGroup(context) {

    /**
     * Keyed by seat.id and filled only by addSeat, alongside the seat's child view.
     */
    private val seatByNumber = HashMap<String, SeatmapResource.Seat>()
    /**
     * A non-bookable carriage only needs its drawable; the size check means it is not ready until
     * it has been laid out.
     */
    val isReady get() = hasLoadedDrawable && (carriage !is BookableCarriage || hasLoadedSeats) && width > 0 && height > 0
    fun getSeatByNumber(seatNumber: String): SeatmapResource.Seat? = seatByNumber[seatNumber]

    private var carriageDrawable: Drawable? = null

    protected abstract fun createSeatView(seat: SeatmapResource.Seat): SV

    init {
        // Clears the ViewGroup default of skipping its own drawing, so the carriage drawable
        // behind the seats is drawn.
        setWillNotDraw(false)
    }

    private val hasLoadedDrawable get() = carriageDrawable != null
    /**
     * Based on child count, so a bookable carriage whose resource has no seats never counts as
     * loaded and asks the loader again on every load.
     */
    private val hasLoadedSeats get() = childCount > 0

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Seat views are kept, so the next load after reattaching only fetches the drawable again.
        unload(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestLayout()
    }

    /**
     * unload(false) releases the drawable only; unload(true) also removes the seat views, so
     * hasLoadedSeats becomes false and the next load fetches seats again.
     */
    fun unload(full: Boolean) {
        setDrawable(null)

        if (full) {
            removeAllViews()
        }
    }

    /**
     * Returns a Completable that does nothing until subscribed; mergeArray completes once both
     * loads complete and errors if either errors.
     */
    fun load(loader: BaseSeatmapResourceLoader) =
            if (carriage is BookableCarriage) {
                Completable.mergeArray(
                        loadDrawable(loader),
                        loadSeats(carriage, loader)
                )
            } else {
                loadDrawable(loader)
            }

    private fun loadSeats(carriage: BookableCarriage, loader: BaseSeatmapResourceLoader) =
            when {
                // The already-loaded check runs when load is called, not when the returned
                // Completable is subscribed.
                hasLoadedSeats -> Completable.complete()
                else -> loader.getSeatsObservable(carriage)
                        .doOnSuccess { seatmapResource ->
                            seatmapResource.seats.forEach { addSeat(it) }
                        }
                        .ignoreElement()
            }

    private fun loadDrawable(loader: BaseSeatmapResourceLoader) =
            when {
                hasLoadedDrawable -> Completable.complete()
                else -> loader.getCarriageObservable(carriage)
                        .doOnSuccess { setDrawable(it) }
                        .ignoreElement()
            }

    protected fun setDrawable(drawable: Drawable?) {
        // The previous drawable is unregistered before the new one replaces it; passing null just
        // clears it.
        unregisterDrawable(carriageDrawable)
        carriageDrawable = drawable?.let { registerDrawable(it) }

        // Relayout is needed because the measured width comes from the drawable's aspect ratio.
        requestLayout()
    }

    protected fun addSeat(seat: SeatmapResource.Seat) {
        // The frame is carried in the LayoutParams, where onMeasure and onLayout read it.
        addView(createSeatView(seat), LayoutParams(seat.frame))
        seatByNumber[seat.id] = seat
    }

    /**
     * Only this class's LayoutParams are accepted and the generate methods throw, so every child
     * must be added with a frame, as addSeat does.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean
            = p is LayoutParams

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams
            = throw UnsupportedOperationException()

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams
            = throw UnsupportedOperationException()

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams
            = throw UnsupportedOperationException()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec.AT_MOST is allowed as long as the minimum height fits.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            throw IllegalArgumentException("CarriageView must be measured with UNSPECIFIED width")
        }
        when (View.MeasureSpec.getMode(heightMeasureSpec)) {
            View.MeasureSpec.AT_MOST -> {
                if (View.MeasureSpec.getSize(heightMeasureSpec) < minimumHeight) {
                    throw IllegalArgumentException("View doesn't fit")
                }
            }
            View.MeasureSpec.EXACTLY -> {
                throw IllegalArgumentException("CarriageView cannot be measured with EXACTLY height")
            }
        }

        // Example: minimumHeight 200 and a 1000x250 drawable give 200 * 1000 / 250 = 800 wide;
        // without a drawable the width is 0.
        val height = minimumHeight
        val width = carriageDrawable
                ?.run { height * intrinsicWidth / intrinsicHeight }
                ?: 0
        setMeasuredDimension(width, height)

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            val lp = child.layoutParams as LayoutParams
            // Frame values are fractions of the carriage size: left 0.1 and right 0.25 at width
            // 800 give round(800 * 0.15) = 120 px.
            val measuredWidth = Math.round(width * (lp.frame.right - lp.frame.left))
            val measuredHeight = Math.round(height * (lp.frame.bottom - lp.frame.top))
            child.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t

        // The drawable is stretched over the whole view.
        carriageDrawable?.run { setBounds(0, 0, width, height) }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                // Gone children are not laid out.
                continue
            }
            val lp = child.layoutParams as LayoutParams

            // Each seat is extended by one pixel on every side.
            child.layout((lp.frame.left * width).toInt() - 1,
                    (lp.frame.top * height).toInt() - 1,
                    ceil((lp.frame.right * width).toDouble()).toInt() + 1,
                    ceil((lp.frame.bottom * height).toDouble()).toInt() + 1)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn before the children, so seats appear on top of the carriage.
        carriageDrawable?.run { draw(canvas) }

        super.dispatchDraw(canvas)
    }

    /**
     * Wraps the seat frame; the WRAP_CONTENT sizes are not used by measurement, which reads only
     * the frame.
     */
    internal class LayoutParams(var frame: SeatmapResource.Frame) :
            ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
}
