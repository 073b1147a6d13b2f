/*
 * Lays out one overview view per carriage in a horizontal strip and draws a rounded x-ray window
 * that stays fixed at the view's horizontal centre while the strip scrolls. The window is
 * xRaySizePercent of the summed carriage widths. setTrain fills the container. Measuring and
 * layout then give the first child a left margin and the last child a right margin, so both ends
 * of the train can scroll into the window, and onLayout builds the window path. dispatchDraw draws
 * the window, then each carriage's x-ray rendering clipped to it. A tap scrolls the tapped point
 * to the centre.
 */
package se.sj.android.seatmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withSave

import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxOffset

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Base view used to encapsulate multiple [BaseCarriageOverviewView]s.
 *
 * Draws an "x-ray" outline around the currently visible seats. To get the details of the
 * x-ray simply scroll through the view!
 */
abstract class BaseTrainOverviewView<COV : BaseCarriageOverviewView> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SeatmapScrollView(context, attrs, defStyleAttr) {
    protected val container: LinearLayout = LinearLayout(context)
    private val radius: Float = context.resources.dp2px(3f)
    /**
     * Sum of every carriage view's minimumWidth, rebuilt by setTrain and used to size the window.
     */
    private var totalWidth: Int = 0
    /**
     * Changing the value posts a relayout, so the margins and path are recomputed; for example, a
     * totalWidth of 2000 and 0.1 give a 200px window.
     */
    var xRaySizePercent = 0f
        set(value) {
            if (field == value) return
            field = value
            post { requestLayout() }
        }
    /**
     * Left edge of the window in view coordinates, set in onLayout and subtracted in
     * getEndForCarriage.
     */
    private var contentOffsetX: Float = 0.toFloat()
    private var touchSlop: Float
    private var initialX: Float = 0.toFloat()

    /**
     * True from ACTION_DOWN until the finger moves touchSlop or more horizontally; after that it
     * stays false until the next down.
     */
    private var touchIsATap: Boolean = false
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 0f
        color = context.getThemeColor(R.attr.colorSeatMapTrainHighlightBackground)
        style = Paint.Style.FILL
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 0f
        color = ColorUtils.setAlphaComponent(context.getThemeColor(R.attr.colorSeatMapTrainHighlight), 0x1A)
        style = Paint.Style.FILL
    }
    private val path = Path()
    private val tempRectF = RectF()

    init {
        // With willNotDraw set, onDraw is skipped, but dispatchDraw still runs and draws the
        // window.
        super.setWillNotDraw(true)
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER_VERTICAL
        // The container wraps its content width, so it can be wider than this view and scroll.
        super.addView(container, FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))

        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

        if (isInEditMode) {
            // Show example content GUI editor
            super.setTrain(SeatmapTrain.mockTrain)
            super.setRawScrollX(context.resources.dp2pxOffset(120f))
            xRaySizePercent = .1f
        }
    }

    override fun setTrain(train: SeatmapTrain) {
        super.setTrain(train)
        container.removeAllViews()
        totalWidth = 0
        for (i in train.carriages.indices) {
            // The click listener passes the carriage's horizontal centre, in screen coordinates,
            // to scrollToXOffset.
            val overview = createCarriageOverviewView(train.carriages[i] as DisplayableCarriage)
            overview.setOnClickListener {
                val location = IntArray(2)
                overview.getLocationOnScreen(location)
                scrollToXOffset(location[0] + overview.minimumWidth / 2f)
            }
            // Children get an explicit size from their minimum size, the same width that is summed
            // into totalWidth.
            container.addView(overview,
                overview.minimumWidth,
                overview.minimumHeight)
            totalWidth += overview.minimumWidth
        }
    }

    protected abstract fun createCarriageOverviewView(carriage: DisplayableCarriage): COV

    private fun setChildMargin(width: Int) {
        val child = container.getChildAt(0) ?: return
        // Margin = (width - window width) / 2; a 1080px view with a 200px window gives 440, which
        // equals the window's left edge, so at scroll 0 the first carriage starts at the window.
        val margin = ((width - calculateXRayWidth()) / 2).roundToInt()
        (child.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
        child.forceLayout()
        val lastChild = container.run { getChildAt(childCount - 1) }!!
        (lastChild.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = margin
        lastChild.forceLayout()
        container.forceLayout()
    }

    private fun calculateXRayWidth(): Float {
        return totalWidth * xRaySizePercent
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width carries no usable size, so the margins wait for onLayout.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Set margin properly as soon as HorizontalView knows how wide it is
            setChildMargin(MeasureSpec.getSize(widthMeasureSpec))
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The margins are applied before super.onLayout positions the children with them.
        setChildMargin(r - l)
        super.onLayout(changed, l, t, r, b)
        // Set new x-ray size
        val child = container.getChildAt(0) ?: return
        val childHeight = child.height
        val guiHeight = childHeight - child.paddingTop - child.paddingBottom
        tempRectF.setEmpty()
        // The empty rect is moved to the view's centre x and the vertical centre of the first
        // child's content; the negative inset then grows it to the window width and 1.6 times
        // guiHeight in height.
        tempRectF.offsetTo((this.width / 2).toFloat(),
            (child.top + child.paddingTop + guiHeight / 2).toFloat())
        tempRectF.inset(-calculateXRayWidth() / 2, -guiHeight * .8f)
        contentOffsetX = tempRectF.left
        path.reset()
        path.addRoundRect(tempRectF, radius, radius, Path.Direction.CCW)

        if (isInEditMode) {
            onScrollChanged(scrollX, scrollY, 0, 0)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawXray(canvas)
    }

    private fun drawXray(canvas: Canvas) {
        val save1 = canvas.save()
        try {
            // Shifting by scrollX keeps the path at the same place on screen while the content
            // under it scrolls.
            canvas.translate(scrollX.toFloat(), 0f) // Path is "static" according to the current position!
            canvas.drawPath(path, outlinePaint)
            canvas.drawPath(path, fillPaint)
            // The clip limits each carriage's x-ray drawing to the window; undoing the shift puts
            // children back at their content positions.
            canvas.withSave {
                canvas.clipPath(path)
                canvas.translate(-scrollX.toFloat(), 0f) // Revert translation above
                for (i in 0 until container.childCount) {
                    drawXray(canvas, getViewForCarriage(i))
                }
            }
        } finally {
            canvas.restoreToCount(save1)
        }
    }

    private fun drawXray(canvas: Canvas, view: BaseCarriageOverviewView) {
        canvas.withSave {
            // The child's left and top place the canvas at that carriage, so its x-ray draws in
            // local coordinates.
            canvas.translate(view.left.toFloat(), view.top.toFloat())
            view.drawXray(canvas)
        }
    }

    protected fun getViewForCarriage(position: Int): COV {
        val cov = container.getChildAt(position)
        @Suppress("UNCHECKED_CAST")
        return cov as COV
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When super does not take the gesture, an ACTION_UP still scrolls to the tapped x, and
        // returning false lets the child receive the event too.
        if (super.onInterceptTouchEvent(ev)) return true
        if (ev.action == MotionEvent.ACTION_UP) {
            scrollToXOffset(ev.x)
        }
        return false
    }

    /**
     * Tapping the overview scrolls the train to the tapped position.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                touchIsATap = true
            }
            MotionEvent.ACTION_UP -> {
                if (touchIsATap) {
                    scrollToXOffset(initialX)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                touchIsATap = touchIsATap && abs(ev.x - initialX) < touchSlop
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun scrollToXOffset(x: Float) {
        // The delta moves x to the horizontal centre: x = 900 on a 1080px view scrolls by 360.
        smoothScrollBy((x - width / 2).toInt(), 0)
    }

    override fun getEndForCarriage(carriageIndex: Int): Int {
        // The scroll offset at which this carriage's right edge lines up with the window's left
        // edge.
        return (container.getChildAt(carriageIndex).right - contentOffsetX).toInt()
    }
}
