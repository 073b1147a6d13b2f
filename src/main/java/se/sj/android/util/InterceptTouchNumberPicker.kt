package se.sj.android.util

import android.content.Context
import android.view.MotionEvent
import android.widget.NumberPicker

/**
 * A number picker that never takes the touch event, allowing an underlying view to handle
 * the event instead.
 */
class InterceptTouchNumberPicker(context: Context) : NumberPicker(context) {
    /**
     * Still runs the click handling and accessibility event, but reports it as unhandled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return false
    }

    /**
     * Never intercepts, so child views and anything behind keep receiving the gesture.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun performLongClick(): Boolean {
        return false
    }
}
