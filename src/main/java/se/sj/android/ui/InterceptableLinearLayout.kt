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
) : LinearLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isClickable || super.onInterceptTouchEvent(ev)
}
