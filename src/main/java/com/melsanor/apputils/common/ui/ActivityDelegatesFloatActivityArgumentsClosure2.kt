/*
 * Supplies the Bundle put and get calls for Float arguments to NonNullActivityArgumentsProperty.
 */
package com.melsanor.apputils.common.ui

import android.os.Bundle

class ActivityDelegatesFloatActivityArgumentsClosure2 internal constructor(val defaultValue: Float, owner: Float)
        : NonNullActivityArgumentsProperty<Float>(owner) {

    override fun Bundle.setValue(key: String, value: Float) = putFloat(key, value)

    /**
     * Bundle.getFloat returns 0.0f when the key is missing.
     */
    override fun Bundle.getValue(key: String): Float = getFloat(key)
}
