package com.melsanor.apputils.recyclerview

/**
 * Implemented by objects that decide what to report when recycling them fails.
 */
interface TransientState {

    /**
     * Called when recycling this object failed.
     *
     * @return the result reported back for the failed recycle; `false` in the default implementation
     */
    fun onFailedToRecycle(): Boolean
}
