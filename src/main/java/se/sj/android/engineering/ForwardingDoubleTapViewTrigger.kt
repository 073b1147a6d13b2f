/*
 * Hands forwarded motion events to the TouchProxy given to its base class.
 */
package se.sj.android.engineering

import android.view.MotionEvent

class ForwardingDoubleTapViewTrigger : DoubleTapViewTrigger(TouchProxy()) {
    fun forwardMotionEvent(event: MotionEvent) {
        touchProxy.handleMotionEvent(event)
    }
}
