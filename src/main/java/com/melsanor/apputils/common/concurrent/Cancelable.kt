package com.melsanor.apputils.common.concurrent

/**
 * Work that can be called off.
 */
interface Cancelable {

    val isCanceled: Boolean

    /**
     * Calls the work off; calling it again does nothing more.
     */
    fun cancel()

    /**
     * A [Cancelable] that only records that it was canceled; subclasses add what canceling does.
     */
    open class CancelableImpl : Cancelable {
        override var isCanceled: Boolean = false
            protected set

        override fun cancel() {
            isCanceled = true
        }
    }
}
