// Stand-in for the LinearLayout that the rule warning layout names: a clickable one takes its children's touches.
package se.sj.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A [LinearLayout] that, while clickable, intercepts the touches meant for its children, so the
 * whole layout acts as one touch target.
 */
class InterceptableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), InterceptableViewGroup {

    private var touchInterceptor: InterceptableViewGroup.TouchInterceptor? = null

    override fun setTouchInterceptor(touchInterceptor: InterceptableViewGroup.TouchInterceptor?) {
        this.touchInterceptor = touchInterceptor
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        touchInterceptor?.onInterceptTouchEvent(this, ev) ?: (isClickable || super.onInterceptTouchEvent(ev))
}
