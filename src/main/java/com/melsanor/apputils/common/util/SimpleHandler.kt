/*
 * Abstract scheduler in the shape of Android's Handler. Subclasses supply four primitives: a
 * delayed message send, a delayed post and the two removals. Every other method fills in defaults
 * and funnels into them. Missing arg1 and arg2 become 0, a missing obj becomes null, and immediate
 * sends or posts use a delay of 0.
 */
package com.melsanor.apputils.common.util

/**
 * A basic version of an [Android Handler][Handler]
 */
public abstract class SimpleHandler {

    public fun sendMessage(what: Int, obj: Any) {
        sendMessage(
                what = what,
                arg1 = 0,
                arg2 = 0,
                obj = obj
        )
    }

    public fun sendMessage(what: Int, arg1: Int, obj: Any) {
        sendMessage(
                what = what,
                arg1 = arg1,
                arg2 = 0,
                obj = obj
        )
    }

    @JvmOverloads
    public fun sendMessage(what: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null) {
        sendMessageDelayed(what, arg1, arg2, obj, 0L)
    }

    public fun sendMessageDelayed(what: Int, delay: Long) {
        sendMessageDelayed(
                what = what,
                arg1 = 0,
                arg2 = 0,
                obj = null,
                delay = delay
        )
    }

    public fun sendMessageDelayed(what: Int, obj: Any, delay: Long) {
        sendMessageDelayed(
                what = what,
                arg1 = 0,
                arg2 = 0,
                obj = obj,
                delay = delay
        )
    }

    public fun sendMessageDelayed(what: Int, arg1: Int, obj: Any, delay: Long) {
        sendMessageDelayed(
                what = what,
                arg1 = arg1,
                arg2 = 0,
                obj = obj,
                delay = delay
        )
    }

    public abstract fun sendMessageDelayed(what: Int, arg1: Int, arg2: Int, obj: Any?, delay: Long)

    public abstract fun postDelayed(runnable: Runnable, delay: Long)

    public fun post(runnable: Runnable) {
        postDelayed(runnable, 0L)
    }

    /**
     * Passes null as obj. In SimpleAndroidHandler that reaches Handler.removeMessages, where a
     * null obj matches every message with this what.
     */
    public fun removeMessages(what: Int) {
        removeMessages(
                what = what,
                obj = null
        )
    }

    public abstract fun removeMessages(what: Int, obj: Any?)

    public abstract fun removeCallback(runnable: Runnable)
}
