/*
 * Reads and writes a Long Fragment argument through Bundle long accessors, falling back to the
 * supplied default when absent.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

internal class FragmentDelegatesLongFragmentArgumentsClosure2(
        private val defaultValue: Long, boxedDefaultValue: Long) : NonNullFragmentArgumentsProperty<Long>(boxedDefaultValue) {
    override fun Bundle.getValue(key: String): Long = getLong(key)
    override fun Bundle.setValue(key: String, value: Long) = putLong(key, value)
}
