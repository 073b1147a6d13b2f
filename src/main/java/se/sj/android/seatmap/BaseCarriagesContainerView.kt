/*
 * Lays out one carriage view per train carriage in a horizontal LinearLayout that the constructor
 * adds through super.addView, and drives loading and readiness for all of them. setTrain creates
 * the views through the subclass's createCarriageView, and load merges every carriage's load into
 * one Completable. After each layout the view updates overviewView's xRaySizePercent and posts a
 * check that calls onReady once every carriage isReady. The fired flag is reset by unload and
 * detach, so the next ready state fires again, and a handler set after firing is notified at once.
 */
package se.sj.android.seatmap

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.reactivex.Completable

internal abstract class BaseCarriagesContainerView<CV : BaseCarriageView<*>> : SeatmapScrollView {
    interface ReadyCallback {
        fun onSeatmapReady()
    }

    /**
     * Holds only views made by createCarriageView, which getCarriageView casts back by index.
     */
    private val container: LinearLayout
    /**
     * Must be assigned before the first layout outside edit mode, or onLayout throws.
     */
    lateinit var overviewView: BaseTrainOverviewView<*>
    /**
     * Read only in setTrain, so it must be set before that call to affect the margins.
     */
    var carriageMargin: Int = 0

    // Renamed on the JVM to avoid clashing with View.getHandler().
    @get:JvmName("getHandler_2")
    var handler: ReadyCallback? = null
        set(value) {
            // Assigning the same handler again does not notify it a second time.
            if (value != field) {
                field = value
                // Notify a newly set handler if the ready event has already fired.
                if (hasFiredReadyEvent && value != null) {
                    value.onSeatmapReady()
                }
            }
        }

    // Used to make sure the onReady callback is triggered only once.
    private var hasFiredReadyEvent: Boolean = false

    protected val contentWidth: Int
        get() = container.width

    val isReady: Boolean
        get() {
            // With no carriages the loop is empty, so the container counts as ready.
            for (i in 0..container.childCount - 1) {
                if (!getCarriageView(i).isReady) {
                    return false
                }
            }
            return true
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        container = LinearLayout(getContext())
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER_VERTICAL
        super.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun load(loader: BaseSeatmapResourceLoader): Completable {
        val loadTasks = (0 until container.childCount)
                .asSequence()
                .map { i -> getCarriageView(i).load(loader) }
                .asIterable()
        // Completes when every carriage's load completes; with no carriages it completes at once.
        return Completable.merge(loadTasks)
    }

    fun unload(fullUnload: Boolean) {
        for (i in 0..container.childCount - 1) {
            getCarriageView(i).unload(fullUnload)
        }

        // Allows the ready event to fire again after the next load.
        hasFiredReadyEvent = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        hasFiredReadyEvent = false
    }

    fun getCarriagesView(carriageId: String): CV {
        for (i in 0..container.childCount - 1) {
            val carriageView = getCarriageView(i)
            // Non-bookable carriages are skipped, and an unmatched id throws rather than returning
            // null.
            if (carriageView.carriage is BookableCarriage && TextUtils.equals(carriageId, carriageView.carriage.id)) {
                return carriageView
            }
        }

        throw IllegalArgumentException("Carriage with id $carriageId not found")
    }

    override fun setTrain(train: SeatmapTrain) {
        super.setTrain(train)

        // Views are added in train order, which getEndForCarriage relies on for its index.
        for (carriage in train.carriages) {
            val carriageView = createCarriageView(carriage)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.rightMargin = carriageMargin
            layoutParams.leftMargin = carriageMargin
            container.addView(carriageView, layoutParams)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (isInEditMode) {
            return
        }

        // This can throw if there are no views inside the scroll view, but that shouldn't ever happen.
        val childWidth = getChildAt(0).width
        // Ratio of visible width to content width, e.g. 400 / 1600 = 0.25; a zero content width
        // gives 0 instead of dividing by zero.
        overviewView.xRaySizePercent = when (childWidth) {
            0 -> 0f
            else -> (width) * 1f / childWidth
        }

        // Runs on every layout; the posted check happens after the layout pass, when the carriage
        // sizes are set.
        checkIfReady()
    }

    override fun getEndForCarriage(carriageIndex: Int): Int {
        // The carriage index matches the train order, and the right edge is in container
        // coordinates.
        return container.getChildAt(carriageIndex).right
    }

    fun findCenterOfCarriage(carriageId: String, defaultValue: Int): Int {
        for (i in 0..container.childCount - 1) {
            val carriageView = getCarriageView(i)
            if (carriageView.carriage is BookableCarriage && carriageId == carriageView.carriage.id) {
                // The center is in container coordinates; defaultValue is returned when no
                // bookable carriage has this id.
                return carriageView.left + carriageView.width / 2
            }
        }
        return defaultValue
    }

    fun findCenterOfFirstBookableCarriage(): Int {
        for (i in 0..container.childCount - 1) {
            val carriageView = getCarriageView(i)
            if (carriageView.carriage is BookableCarriage) {
                return carriageView.left + carriageView.width / 2
            }
        }
        // Falls back to the middle of the container when no carriage is bookable.
        return container.width / 2
    }

    fun findCenterOfLastBookableCarriage(): Int {
        for (i in container.childCount - 1 downTo 0) {
            val carriageView = getCarriageView(i)
            if (carriageView.carriage is BookableCarriage) {
                return carriageView.left + carriageView.width / 2
            }
        }
        return container.width / 2
    }

    @Suppress("UNCHECKED_CAST")
    protected fun getCarriageView(position: Int): CV {
        return container.getChildAt(position) as CV
    }

    private fun checkIfReady() {
        post {
            // The flag is checked inside the posted task, so several layouts queued together still
            // fire at most once.
            if (!hasFiredReadyEvent && isReady) {
                hasFiredReadyEvent = true
                onReady()
            }
        }
    }

    protected abstract fun createCarriageView(carriage: DisplayableCarriage): CV

    /**
     * Subclasses that override this must call super to keep the handler notified.
     */
    protected open fun onReady() {
        // Notify the handler if it is set.
        if (handler != null) {
            handler!!.onSeatmapReady()
        }
    }
}
