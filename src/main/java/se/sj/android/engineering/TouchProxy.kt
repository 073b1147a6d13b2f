/*
 * Fans a view's touch events out to registered listeners: built with a view, it becomes that
 * view's touch listener; otherwise events arrive through handleMotionEvent. Down, move and up go
 * to the matching listener method, and other actions return false.
 */
package se.sj.android.engineering

import android.view.MotionEvent
import android.view.View

/**
 * A proxy for distributing touch events to listeners
 */
class TouchProxy(view: View? = null) {

    private val listeners = mutableListOf<TouchProxyListener>()

    init {
        view?.setOnTouchListener { _, event ->
            handleMotionEvent(event)
        }
    }

    fun addListener(listener: TouchProxyListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TouchProxyListener) {
        listeners.remove(listener)
    }

    fun handleMotionEvent(event: MotionEvent): Boolean {
        var res = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listeners.forEach {
                    // The listener is called before the ||, so every listener sees the event even
                    // after one swallowed it; the result is true if any listener returned true.
                    res = it.onDown() || res
                }
            }
            MotionEvent.ACTION_MOVE -> {
                listeners.forEach {
                    res = it.onMove() || res
                }

            }
            MotionEvent.ACTION_UP -> {
                listeners.forEach {
                    res = it.onUp() || res
                }
            }
        }
        return res
    }
}
