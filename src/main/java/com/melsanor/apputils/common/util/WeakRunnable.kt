package com.melsanor.apputils.common.util

import java.lang.ref.WeakReference

/**
 * A [Runnable] that keeps a weak reference to an inner [Runnable].
 */
class WeakRunnable(wrapped: Runnable) : WeakReference<Runnable>(wrapped), Runnable {
	/**
	 * Does nothing once the wrapped runnable has been garbage collected.
	 */
	override fun run() {
		get()?.run()
	}
}
