/*
 * Supplies the Bundle put and get calls for Int arguments to NonNullActivityArgumentsProperty.
 */
package com.melsanor.apputils.common.ui

import android.os.Bundle

class ActivityDelegatesIntActivityArgumentsClosure2 internal constructor(val defaultValue: Int, owner: Int)
    : NonNullActivityArgumentsProperty<Int>(owner) {

    override fun Bundle.setValue(key: String, value: Int) = putInt(key, value)

    /**
     * Bundle.getInt returns 0 when the key is missing.
     */
    override fun Bundle.getValue(key: String): Int = getInt(key)

}
