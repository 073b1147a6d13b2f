/*
 * Implements a three-state check box as an AppCompatButton that draws its own button drawable.
 * Clicks advance the state through State.nextState, the state setter refreshes drawable state and
 * notifies one listener, and onCreateDrawableState adds a checked or partial flag so the
 * drawable's selectors can pick the matching image. The drawable is positioned by the view's
 * gravity during onDraw. Its lifecycle callbacks are forwarded to drawableHelper. The state
 * survives recreation through SavedState, which stores the enum name.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.SoundEffectConstants
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import com.melsanor.apputils.appcompat.R

/**
 * A check box button that additionally supports the [PARTIAL][State.PARTIAL] state.
 */
class TriStateCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bonTriStateCheckboxStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Clicking never reaches PARTIAL: UNCHECKED and PARTIAL both go to CHECKED, and CHECKED goes
     * to UNCHECKED, so PARTIAL can only be set through the state property.
     */
    enum class State {
        UNCHECKED {
            override val nextState get() = CHECKED
        },
        PARTIAL {
            override val nextState get() = CHECKED
        },
        CHECKED {
            override val nextState get() = UNCHECKED
        };

        internal abstract val nextState: State
    }

    fun interface OnStateChangedListener {
        fun onStateChanged(button: TriStateCheckBox, state: State)
    }

    var onStateChangeListener: OnStateChangedListener? = null

    private val buttonDrawable: Drawable
    private val drawableHelper = DrawableContainerHelper(this)

    /**
     * Set while the listener runs, so a listener that assigns state again updates the field and
     * drawables without receiving a nested callback.
     */
    private var isBroadcasting = false

    var state: State = State.UNCHECKED
        set(value) {
            // Assigning the current value does nothing, so the listener fires only on real
            // changes.
            if (field == value) return

            field = value

            // Rebuilds the drawable state through onCreateDrawableState before listeners run, so
            // they observe the updated visuals.
            refreshDrawableState()
            if (isBroadcasting) return

            isBroadcasting = true
            onStateChangeListener?.onStateChanged(
                button = this,
                state = state,
            )
            isBroadcasting = false
        }

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.TriStateCheckBox,
            defStyleAttr,
            R.style.Widget_AppUtils_CheckBox_TriState,
        )
        // Fails during construction if no drawable resolves from the android:button attribute of
        // the style.
        buttonDrawable = requireNotNull(
            AppCompatResources.getDrawable(
                context,
                attributes.getResourceId(R.styleable.TriStateCheckBox_android_button, 0),
            )
        )
        attributes.recycle()

        // Makes the view at least as large as the drawable's intrinsic size.
        minHeight = buttonDrawable.intrinsicHeight
        minWidth = buttonDrawable.intrinsicWidth

        drawableHelper.registerDrawable(buttonDrawable, false)
        isClickable = true
    }

    /**
     * The state toggles before super.performClick, so click listeners already see the new state;
     * the click sound plays here only when super reports that no listener handled the click.
     */
    override fun performClick(): Boolean {
        toggle()
        val handled = super.performClick()
        if (!handled) playSoundEffect(SoundEffectConstants.CLICK)
        return handled
    }

    fun toggle() {
        state = state.nextState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot because at most one of the two custom states is merged in.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        return when (state) {
            State.PARTIAL -> mergeDrawableStates(drawableState, STATE_PARTIAL)
            State.CHECKED -> mergeDrawableStates(drawableState, STATE_CHECKED)
            else -> drawableState
        }
    }

    /**
     * These overrides run the superclass handling first and then pass the same callback on to
     * drawableHelper.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || drawableHelper.verifyDrawable(who)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        drawableHelper.drawableStateChanged()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        drawableHelper.jumpDrawablesToCurrentState()
    }

    @RequiresApi(21)
    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        drawableHelper.drawableHotspotChanged(x, y)
    }

    @RequiresApi(24)
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        drawableHelper.setVisible(isVisible, restart = false)
    }

    override fun onDraw(canvas: Canvas) {
        // Start and end gravity are resolved to left or right for the layout direction, so the
        // right case also covers end in left-to-right layouts.
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val horizontalGravity = Gravity.getAbsoluteGravity(
            gravity and Gravity.HORIZONTAL_GRAVITY_MASK,
            ViewCompat.getLayoutDirection(this),
        )
        val drawableHeight = buttonDrawable.intrinsicHeight
        val drawableWidth = buttonDrawable.intrinsicWidth

        // Example: height 48 and drawable height 24 with center vertical gives top 12 and bottom
        // 36; an unmatched gravity pins the drawable to the top or left.
        val top = when (verticalGravity) {
            Gravity.CENTER_VERTICAL -> (height - drawableHeight) / 2
            Gravity.BOTTOM -> height - drawableHeight
            else -> 0
        }
        val bottom = top + drawableHeight

        val left = when (horizontalGravity) {
            Gravity.CENTER_HORIZONTAL -> (width - drawableWidth) / 2
            Gravity.RIGHT -> width - drawableWidth
            else -> 0
        }
        val right = left + drawableWidth

        buttonDrawable.setBounds(left, top, right, bottom)
        // Confines the background's hotspot to the drawable's rectangle.
        background?.setHotspotBoundsCompat(left, top, right, bottom)

        super.onDraw(canvas)

        val scrollX = scrollX.toFloat()
        val scrollY = scrollY.toFloat()
        when {
            // Translating by the scroll offset keeps the drawable fixed in the view's own
            // coordinates when the text content scrolls.
            scrollX == 0f && scrollY == 0f -> buttonDrawable.draw(canvas)
            else -> {
                // The canvas is restored in finally so a failing draw leaves no translation
                // behind.
                val count = canvas.save()
                canvas.translate(scrollX, scrollY)
                try {
                    buttonDrawable.draw(canvas)
                } finally {
                    canvas.restoreToCount(count)
                }
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(
        superState = super.onSaveInstanceState()!!,
        state = state,
    )

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any Parcelable that is not a SavedState makes this cast throw.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // Goes through the setter, so the listener is notified if the restored state differs.
        this.state = savedState.state
        requestLayout()
    }

    class SavedState : View.BaseSavedState {
        val state: State

        constructor(superState: Parcelable, state: State) : super(superState) {
            this.state = state
        }

        constructor(parcel: Parcel) : super(parcel) {
            // Reads the enum name written by writeToParcel, after the superclass fields, in the
            // same order.
            state = requireNotNull(parcel.readString()).let(State::valueOf)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(state.name)
        }

        override fun toString(): String = "TriStateCheckBox.SavedState" +
                "{" +
                Integer.toHexString(System.identityHashCode(this)) +
                "  state=" + state +
                "}"

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}

/**
 * Uses the framework checked attribute so standard check box selectors match, while partial uses
 * this library's own attribute.
 */
private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
private val STATE_PARTIAL = intArrayOf(R.attr.state_partial)
