/*
 * Implements SimpleHandler on top of a platform Handler, forwarding each scheduling and removal
 * call to it; messages and runnables run on the looper's thread.
 */
package com.melsanor.apputils.common.util

import android.os.Handler
import android.os.Looper

/**
 * A basic version of an [Android Handler][Handler]
 */
public class SimpleAndroidHandler : SimpleHandler {

    private val handler: Handler

    /**
     * Without an explicit looper, the current thread's looper is used. Construction fails with
     * IllegalArgumentException if that thread has none.
     */
    @JvmOverloads
    public constructor(
        looper: Looper = requireNotNull(Looper.myLooper()) { "This thread has no looper prepared" },
        callback: Handler.Callback? = null
    ) : super() {
        handler = Handler(looper, callback)
    }

    public constructor(callback: Handler.Callback?) : this(
            requireNotNull(Looper.myLooper()) { "This thread has no looper prepared" },
            callback
    )

    /**
     * obtainMessage fills what, arg1, arg2 and obj into a pooled Message; delay is in
     * milliseconds.
     */
    public override fun sendMessageDelayed(what: Int, arg1: Int, arg2: Int, obj: Any?, delay: Long) {
        handler.sendMessageDelayed(
                handler.obtainMessage(what, arg1, arg2, obj),
                delay
        )
    }

    public override fun postDelayed(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    public override fun removeMessages(what: Int, obj: Any?) {
        handler.removeMessages(what, obj)
    }

    public override fun removeCallback(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
