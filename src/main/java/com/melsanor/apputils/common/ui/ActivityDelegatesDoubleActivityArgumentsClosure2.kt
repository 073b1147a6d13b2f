/*
 * Supplies the Bundle put and get calls for Double arguments to NonNullActivityArgumentsProperty.
 */
package com.melsanor.apputils.common.ui

import android.os.Bundle

class ActivityDelegatesDoubleActivityArgumentsClosure2 internal constructor(val defaultValue: Double, owner: Double)
        : NonNullActivityArgumentsProperty<Double>(owner) {

    override fun Bundle.setValue(key: String, value: Double) = putDouble(key, value)

    /**
     * Bundle.getDouble returns 0.0 when the key is missing.
     */
    override fun Bundle.getValue(key: String): Double = getDouble(key)
}
