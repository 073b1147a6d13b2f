package com.melsanor.apputils.recyclerview

/**
 * Implemented by objects that need to release resources or reset when they are recycled.
 */
interface Recyclable {

    /**
     * Called when this object has been recycled.
     */
    fun onRecycled()
}
