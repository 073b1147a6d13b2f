/*
 * Shows and hides a bottom navigation bar inside a CoordinatorLayout as the user scrolls or flings
 * vertical content, and keeps its visibility across saved state. A nested scroll start resets the
 * running scroll distance and reads the trigger threshold. Each pre-scroll then adds its dy and,
 * once the total reaches the threshold, asks for show on negative totals and hide on positive
 * ones, while a fling decides straight away from the sign of its velocity. targetVisibility is the
 * shared state: animateVisibility only passes changes to the bar, it is written into saved state,
 * and the first layout applies a restored hidden state without animating.
 */
package com.melsanor.apputils.bottomnavigation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.customview.view.AbsSavedState
import com.melsanor.apputils.common.util.readBooleanCompat
import com.melsanor.apputils.common.util.writeBooleanCompat
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Deprecated(
    "Replaced by Google's BottomNavigationView",
    ReplaceWith(
        "HideBottomViewOnScrollBehavior",
        "com.google.android.material.behavior.HideBottomViewOnScrollBehavior"
    ),
    DeprecationLevel.WARNING
)
open class BottomNavigationBehavior : CoordinatorLayout.Behavior<BottomNavigationBar> {

    /**
     * Running sum of dy since the scroll started or since the last trigger; opposite moves cancel
     * out.
     */
    private var scrollDy: Int = 0
    /**
     * Threshold in pixels, read from resources on each accepted scroll start; it stays 0 until the
     * first one.
     */
    private var scrollTriggerDistance: Float = 0f

    /**
     * Makes the restored visibility apply on the first layout pass only.
     */
    private var restoredState: Boolean = false

    /**
     * Last visibility asked of the bar; it is saved, restored and compared against to skip repeat
     * requests.
     */
    internal var targetVisibility: Boolean = true

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onApplyWindowInsets(
        coordinatorLayout: CoordinatorLayout,
        child: BottomNavigationBar,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the bottom padding is replaced by the system window inset so the bar's content
        // stays above the system bar; the insets are returned unconsumed.
        child.setPadding(
            child.paddingLeft,
            child.paddingTop,
            child.paddingRight,
            insets.systemWindowInsetBottom
        )

        return insets
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: BottomNavigationBar,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Infix `and` binds tighter than `!=`, so this tests the vertical bit of axes. Returning
        // false when auto-hide is off means no later scroll callbacks reach this behavior.
        val scrollOccuring = child.isAutoHideEnabled && axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
        if (scrollOccuring) {
            scrollTriggerDistance = child.resources.getDimension(R.dimen.bottomNavigationBarMinScrollTriggerDistance)
            scrollDy = 0
        }

        return scrollOccuring
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: BottomNavigationBar,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Example with a 48px threshold: dy of 20, 20 and 10 gives 50, which hides the bar and
        // resets to 0; dy of +30 then -30 sums to 0 and triggers nothing.
        scrollDy += dy

        if (Math.abs(scrollDy) >= scrollTriggerDistance) {
            animateVisibility(child, scrollDy < 0)
            scrollDy = 0
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: BottomNavigationBar,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A negative velocity shows the bar; zero or positive hides it. Returning false leaves the
        // fling for the scrolling view.
        animateVisibility(child, velocityY < 0)

        return false
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: BottomNavigationBar): Parcelable? {
        // SavedState needs a non-null parent state, so EMPTY_STATE is used when the parent returns
        // none.
        val superState = super.onSaveInstanceState(parent, child) ?: AbsSavedState.EMPTY_STATE

        return SavedState(superState, targetVisibility)
    }

    override fun onRestoreInstanceState(
        parent: CoordinatorLayout,
        child: BottomNavigationBar,
        state: Parcelable
    ) {
        val customState = state as SavedState
        super.onRestoreInstanceState(parent, child, customState.superState ?: AbsSavedState.EMPTY_STATE)

        this.targetVisibility = customState.targetVisibility
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: BottomNavigationBar, layoutDirection: Int): Boolean {
        // The restored hidden state is applied here because the measured height is known at
        // layout. Translating by that height puts the bar fully below its laid-out spot without
        // animation. The flag is set even when visible, so later layouts never reset the
        // translation.
        if (!restoredState) {
            if (!targetVisibility) {
                child.translationY = child.measuredHeight.toFloat()
                child.setIconVisibility(false)
            }

            restoredState = true
        }

        return super.onLayoutChild(parent, child, layoutDirection)
    }

    protected fun animateVisibility(child: BottomNavigationBar, targetVisibility: Boolean) {
        // Repeated requests in the same direction return here, so a running animation is not
        // restarted.
        if (this.targetVisibility == targetVisibility) return

        this.targetVisibility = targetVisibility
        child.animateVisibility(targetVisibility)
    }

    /**
     * Parcel layout is the parent state followed by one boolean; read order must match write
     * order.
     */
    private class SavedState : AbsSavedState {

        val targetVisibility: Boolean

        constructor(superState: Parcelable, targetVisibility: Boolean) : super(superState) {
            this.targetVisibility = targetVisibility
        }

        @JvmOverloads
        constructor(source: Parcel, loader: ClassLoader? = null) : super(source, loader) {
            this.targetVisibility = source.readBooleanCompat()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)

            dest.writeBooleanCompat(targetVisibility)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                // Uses the overload with a null class loader produced by @JvmOverloads.
                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
