// Stand-in for the view group interface that the rule warning view names: a layout whose touch interception can be handed to another object.
package se.sj.android.ui

import android.view.MotionEvent
import android.view.ViewGroup

interface InterceptableViewGroup {

    fun setTouchInterceptor(touchInterceptor: TouchInterceptor?)

    interface TouchInterceptor {
        fun onInterceptTouchEvent(viewGroup: ViewGroup, motionEvent: MotionEvent): Boolean
    }
}
