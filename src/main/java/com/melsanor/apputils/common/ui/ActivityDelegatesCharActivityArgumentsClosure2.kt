/*
 * Supplies the Bundle put and get calls for Char arguments to NonNullActivityArgumentsProperty.
 */
package com.melsanor.apputils.common.ui

import android.os.Bundle

class ActivityDelegatesCharActivityArgumentsClosure2 internal constructor(val defaultValue: Char, owner: Char)
        : NonNullActivityArgumentsProperty<Char>(owner) {

    override fun Bundle.setValue(key: String, value: Char) = putChar(key, value)

    /**
     * Bundle.getChar returns the zero char when the key is missing.
     */
    override fun Bundle.getValue(key: String): Char = getChar(key)
}
