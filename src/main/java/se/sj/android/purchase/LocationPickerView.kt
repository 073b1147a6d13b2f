/*
 * Vertical picker with a "from" and a "to" station row, each inflated from a styled item layout,
 * and a divider and labels painted directly on the canvas. Setting either station refreshes its
 * row, sets an accessibility description and pushes an Optional into a BehaviorSubject, so
 * subscribers get the current value at once and every later change. Row clicks go through one
 * shared listener, which forwards them to the matching external listener and sets
 * hasChangedStations. reverse swaps the rows and the stations, and both selections are kept across
 * state save and restore through SavedState.
 */
package se.sj.android.purchase

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import se.sj.android.R
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.util.colorOnSurface

@Suppress("TooManyFunctions", "ComplexMethod")
class LocationPickerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * [RequiredBasicObject] instance of the currently-selected "from" station.
     */
    var selectedFromStation: RequiredBasicObject? = null
        set(station) {
            field = station
            // Uses the current isSuggestingLocation flag, so an empty row may show the suggesting
            // label instead of the pick-station label.
            updateView(fromTextView, station, fromHint, isSuggestingLocation)
            fromView.contentDescription = if (station != null) {
                context.getString(R.string.general_fromStation_voice, station.name)
            } else {
                ""
            }

            // Null maps to Optional.Empty because an RxJava subject cannot emit null.
            _fromStationSubject.onNext(if (station == null) Optional.Empty else Optional.Present(station))
        }
    /**
     * [RequiredBasicObject] instance of the currently-selected "to" station.
     */
    var selectedToStation: RequiredBasicObject? = null
        set(station) {
            field = station
            updateView(toTextView, station, toHint, isSuggestingLocation)
            toView.contentDescription = if (station != null) {
                context.getString(R.string.general_toStation_voice, station.name)
            } else {
                ""
            }

            _toStationSubject.onNext(if (station == null) Optional.Empty else Optional.Present(station))
        }

    fun getFromStationObservable(): Observable<Optional<RequiredBasicObject>> = _fromStationSubject

    fun getToStationObservable(): Observable<Optional<RequiredBasicObject>> = _toStationSubject

    /**
     * Starting with Empty gives subscribers a value before any station is chosen.
     */
    private val _fromStationSubject = BehaviorSubject.createDefault<Optional<RequiredBasicObject>>(Optional.Empty)
    private val _toStationSubject = BehaviorSubject.createDefault<Optional<RequiredBasicObject>>(Optional.Empty)

    /**
     * Set to `true` if you're trying to suggest a station to the user (i.e. use this station instead).
     */
    var isSuggestingLocation: Boolean = false
        set(suggesting) {
            field = suggesting
            // Refreshes both rows so their placeholder text matches the new flag.
            updateViews()
        }

    /**
     * After reverse these point to the other rows, so a reference held by a caller from before may
     * now belong to the opposite role.
     */
    lateinit var fromView: View
    lateinit var toView: View
    /**
     * Either the inflated root, when it is a TextView, or its child with id text.
     */
    private lateinit var fromTextView: TextView
    private lateinit var toTextView: TextView
    /**
     * Only stored here; the shared listener built in init calls them.
     */
    private var fromStationClickListener: OnClickListener? = null
    private var toStationClickListener: OnClickListener? = null

    private val dividerPaint = Paint()
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
    private val textPadding = Rect()

    private val textGravity: Int // Always from text view
    private val labelGravity: Int

    /**
     * The ascent is negative, so drawLabel subtracts it to move a baseline down by the label's
     * height above it.
     */
    private val textAscent: Float

    private val fromHint: String
    private val toHint: String

    /**
     * Gap between the bottom of a row's text and its label when labels are drawn below.
     */
    private val hintMargin: Float
    private val hintTopPadding = context.resources.dp2px(12f)

    init {
        val styledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.LocationPickerView, 0, R.style.Widget_SJ2_LocationPickerView)
        // The style must supply this layout, because it is inflated for both rows.
        val itemLayout = styledAttributes.getResourceId(R.styleable.LocationPickerView_itemLayout, 0)
        val labelTextAppearance = styledAttributes.getResourceId(R.styleable.LocationPickerView_labelTextAppearance, 0)
        // A size of 0 counts as unset, so the label then takes its size from the text appearance.
        val labelTextSize = if (styledAttributes.hasValue(R.styleable.LocationPickerView_labelTextSize)) {
            styledAttributes.getDimension(R.styleable.LocationPickerView_labelTextSize, 0f).takeIf { it != 0f }
        } else {
            null
        }
        val labelTextColor =
            styledAttributes.getColor(R.styleable.LocationPickerView_labelTextColor, context.colorOnSurface)
        // Only GRAVITY_ABOVE and GRAVITY_BELOW are handled; drawLabel throws for any other value
        // when a row has text.
        val labelGravity = styledAttributes.getInt(R.styleable.LocationPickerView_labelGravity, GRAVITY_ABOVE)
        val hintMargin = styledAttributes.getDimension(R.styleable.LocationPickerView_hintMargin, 0f)
        styledAttributes.recycle()

        // Has effect only when a LayoutTransition is already set on this layout; changes in bounds
        // then animate with the standard curve.
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition?.setInterpolator(LayoutTransition.CHANGING, StandardCurve)
        // Required so onDraw runs for this ViewGroup, which paints the divider and labels.
        setWillNotDraw(false)
        orientation = VERTICAL
        // The from row is added first, so it is the top child until reverse moves it.
        fromView = inflateAndAddStationView(itemLayout)
        // The !! makes construction fail when the item layout is neither a TextView nor contains
        // one with id text.
        fromTextView = fromView as? TextView ?: fromView.findViewById<TextView>(R.id.text)!!
        toView = inflateAndAddStationView(itemLayout)
        toTextView = toView as? TextView ?: toView.findViewById<TextView>(R.id.text)!!

        fromTextView.setTextColor(context.colorOnSurface)
        toTextView.setTextColor(context.colorOnSurface)

        // The item layout's padding and gravity are captured once, so updateView can restore them
        // on both rows.
        textPadding.set(fromTextView.paddingStart, fromTextView.paddingTop, fromTextView.paddingEnd, fromTextView.paddingBottom)
        textGravity = fromTextView.gravity

        // One listener serves both rows and compares each click with the current fromView and
        // toView, so after reverse a click reaches the listener for the role the row now has.
        // hasChangedStations is set only when a matching listener exists.
        val onClickListener = { view: View ->
            val fromStationClickListener = fromStationClickListener
            val toStationClickListener = toStationClickListener

            if (view == fromView && fromStationClickListener != null) {
                fromStationClickListener.onClick(view)
                hasChangedStations = true
            } else if (view == toView && toStationClickListener != null) {
                toStationClickListener.onClick(view)
                hasChangedStations = true
            }
        }
        fromView.setOnClickListener(onClickListener)
        toView.setOnClickListener(onClickListener)

        dividerPaint.color = context.getThemeColor(R.attr.colorDivider)
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.strokeWidth = resources.dp2px(1f)
        // Size and font are read from the label text appearance; a nonzero labelTextSize overrides
        // the size.
        val typedArray = context.obtainStyledAttributes(labelTextAppearance, R.styleable.TextAppearanceSpan)
        labelPaint.textSize = labelTextSize
                ?: typedArray.getDimension(R.styleable.TextAppearanceSpan_android_textSize, 0f)
        labelPaint.typeface = ResourcesCompat.getFont(
            context,
            typedArray.getResourceId(R.styleable.TextAppearanceSpan_fontFamily, -1)
        )
        typedArray.recycle()
        labelPaint.color = labelTextColor
        this.labelGravity = labelGravity

        // Taken after size and typeface are set, since the font metrics depend on both.
        textAscent = labelPaint.fontMetrics.ascent

        fromHint = context.getString(R.string.purchase_from_label)
        toHint = context.getString(R.string.purchase_to_label)

        this.hintMargin = hintMargin

        if (isInEditMode) {
            fromTextView.text = "Stockholm C"
        }
    }

    /**
     * Inflates without attaching and then calls addView, so the inflated root is returned instead
     * of this layout.
     */
    private fun inflateAndAddStationView(itemLayout: Int): View =
        LayoutInflater.from(context).inflate(itemLayout, this, false).also(::addView)

    /**
     * Set the click listener for the "to" station view.
     *
     * @param clickListener The click listener to attach to the "to" station view
     * @see .setToClickable
     */
    fun setToStationClickListener(clickListener: OnClickListener?) {
        // A null listener makes clicks on this row do nothing and leaves hasChangedStations
        // unchanged.
        toStationClickListener = clickListener
    }

    /**
     * Set a function to run when the "to" station view is clicked.
     */
    fun setToStationClickListener(listener: () -> Unit) {
        setToStationClickListener(OnClickListener { listener() })
    }

    /**
     * Set whether the "to" station view is clickable.
     *
     * @param clickable Whether the "to" view is clickable
     * @see .setToStationClickListener
     */
    fun setToClickable(clickable: Boolean) {
        // Applies to whichever view holds the "to" role now, so after reverse it affects the other
        // row.
        toView.isClickable = clickable
    }

    fun setFromClickable(clickable: Boolean) {
        fromView.isClickable = clickable
    }

    /**
     * Set the click listener for the "from" station view.
     *
     * @param clickListener The click listener to attach to the "from" station view
     * @see .setFromClickable
     */
    fun setFromStationClickListener(clickListener: OnClickListener?) {
        fromStationClickListener = clickListener
    }

    /**
     * Set a function to run when the "from" station view is clicked.
     */
    fun setFromStationClickListener(listener: () -> Unit) {
        setFromStationClickListener(OnClickListener { listener() })
    }

    /**
     * Called after reverse, after restore and when isSuggestingLocation changes, so both rows
     * match the current state.
     */
    private fun updateViews() {
        updateView(fromTextView, selectedFromStation, fromHint, isSuggestingLocation)
        updateView(toTextView, selectedToStation, toHint, isSuggestingLocation)
    }

    /**
     * Resets gravity, hint and padding to the captured values, then shows the station name, or the
     * pick-station label when no station is set.
     */
    private fun updateView(textView: TextView, station: RequiredBasicObject?, hint: String, isSuggestingLocation: Boolean) {
        textView.gravity = textGravity
        textView.hint = hint

        // Fall back to the pick-station label if no station is selected
        textView.text = station?.name ?: context.getString(R.string.purchase2_pickStation_label)

        textView.setPaddingRelative(textPadding.left, textPadding.top, textPadding.right, textPadding.bottom)

        // Checked after the fallback, so a selected station shows its name even while suggesting.
        if (isSuggestingLocation && station == null) {
            textView.text = context.getString(R.string.purchase2_suggestingStation_label)
        }
    }

    /**
     * The divider is drawn at the vertical middle, with each row taken as half the height; e.g.
     * height 200 puts the line at 100 and anchors the to label at 100.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        canvas.drawLine(0f, centerY, width.toFloat(), centerY, dividerPaint)
        drawLabel(canvas, fromHint, 0, fromTextView)
        drawLabel(canvas, toHint, height / 2, toTextView)
    }

    /**
     * With text, the label uses labelPaint above or below the text according to labelGravity.
     * Without text, it is drawn in the row's own paint in the middle of its half, like a hint.
     */
    private fun drawLabel(canvas: Canvas, text: String, anchorPoint: Int, anchor: TextView) {
        val hasText = anchor.text.isNotEmpty()
        val paint = if (hasText) labelPaint else anchor.paint
        val y = if (hasText) {
            when (labelGravity) {
                // The baseline is one label text size plus hintTopPadding below the row top; e.g.
                // anchor 100, size 30 and padding 36 give 166.
                GRAVITY_ABOVE -> anchorPoint + paint.textSize + hintTopPadding
                // The baseline falls below the text area, at the row height minus its bottom
                // padding plus hintMargin, pushed down by the ascent so the label's top meets that
                // point.
                GRAVITY_BELOW -> anchorPoint + anchor.height - anchor.paddingBottom + hintMargin - textAscent
                else -> throw AssertionError("Unknown gravity $labelGravity")
            }
        } else {
            // A quarter of the height is the middle of one half; e.g. height 200, anchor 0 and
            // ascent -12 give a baseline of 62.
            anchorPoint + (height / 4f) - textAscent
        }
        canvas.drawText(text, 0, text.length, 0f, y, paint)
    }

    /**
     * Swap the "from" and "to" views, along with the selected stations.
     */
    fun reverse() {
        // References are swapped before the stations, so each setter below writes into the row
        // that now holds its role. The old "to" row then becomes the top row and shows the old
        // "to" station as the new "from".
        val tmpView = fromView
        fromView = toView
        toView = tmpView

        val tmpTextView = fromTextView
        fromTextView = toTextView
        toTextView = tmpTextView

        // Moves the former "from" view, now the "to" view, to the end of the layout
        bringChildToFront(tmpView)

        // The setters update the text, the descriptions and both observables with the swapped
        // values; hasChangedStations is left unchanged.
        val tmp = selectedFromStation
        selectedFromStation = selectedToStation
        selectedToStation = tmp
        updateViews()
    }

    /**
     * Both stations are written with writeParcelable after the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState(), selectedFromStation, selectedToStation)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the SavedState built by onSaveInstanceState; the cast throws for any other type.
        state as SavedState
        super.onRestoreInstanceState(state.superState)
        // The setters emit the restored values again, so existing subscribers receive them.
        selectedFromStation = state.selectedFromStation
        selectedToStation = state.selectedToStation
        updateViews()
    }

    /**
     * Did the user manually pick another station manually?
     */
    var hasChangedStations = false

    companion object {
        /**
         * Values of the labelGravity attribute read in init.
         */
        private const val GRAVITY_ABOVE: Int = 1
        private const val GRAVITY_BELOW: Int = 2
    }

    /**
     * The Parcel constructor must read the stations in the same order that writeToParcel writes
     * them, after the base state.
     */
    class SavedState : BaseSavedState {
        val selectedFromStation: RequiredBasicObject?
        val selectedToStation: RequiredBasicObject?

        constructor(
            superState: Parcelable?,
            selectedFromStation: RequiredBasicObject?,
            selectedToStation: RequiredBasicObject?
        ) : super(superState) {
            this.selectedFromStation = selectedFromStation
            this.selectedToStation = selectedToStation
        }

        constructor(source: Parcel) : super(source) {
            // A null station that was written is read back as null.
            selectedFromStation = source.readParcelable(javaClass.classLoader)
            selectedToStation = source.readParcelable(javaClass.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(selectedFromStation, 0)
            out.writeParcelable(selectedToStation, 0)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up
             * by name.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
