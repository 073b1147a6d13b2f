/*
 * Supplies the Bundle put and get calls for Long arguments to NonNullActivityArgumentsProperty.
 */
package com.melsanor.apputils.common.ui

import android.os.Bundle

class ActivityDelegatesLongActivityArgumentsClosure2 internal constructor(val defaultValue: Long, owner: Long)
    : NonNullActivityArgumentsProperty<Long>(owner) {

    override fun Bundle.setValue(key: String, value: Long) = putLong(key, value)

    /**
     * Bundle.getLong returns 0 when the key is missing.
     */
    override fun Bundle.getValue(key: String): Long = getLong(key)
}
