package com.melsanor.apputils.common.util

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A [Handler.Callback] that keeps a weak reference to an inner [Handler.Callback].
 */
class WeakHandlerCallback(callback: Handler.Callback) : WeakReference<Handler.Callback>(callback), Handler.Callback {
	/**
	 * Once the wrapped callback is collected, messages are reported as unhandled, so the Handler
	 * falls back to its own handling.
	 */
	override fun handleMessage(msg: Message): Boolean {
		val handler = get()
		return handler?.handleMessage(msg) ?: false
	}
}
