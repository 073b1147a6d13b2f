/*
 * Supplies the Bundle put and get calls for Boolean arguments to NonNullActivityArgumentsProperty.
 */
package com.melsanor.apputils.common.ui

import android.os.Bundle

class ActivityDelegatesBooleanActivityArgumentsClosure2 internal constructor(val defaultValue: Boolean, owner: Boolean)
    : NonNullActivityArgumentsProperty<Boolean>(owner) {

    override fun Bundle.setValue(key: String, value: Boolean) = putBoolean(key, value)

    /**
     * Bundle.getBoolean returns false when the key is missing.
     */
    override fun Bundle.getValue(key: String): Boolean = getBoolean(key)
}
