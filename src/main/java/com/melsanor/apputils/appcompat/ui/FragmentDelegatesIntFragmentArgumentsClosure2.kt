/*
 * Reads and writes an Int Fragment argument through Bundle int accessors, falling back to the
 * supplied default when absent.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

internal class FragmentDelegatesIntFragmentArgumentsClosure2(
        private val defaultValue: Int, boxedDefaultValue: Int) : NonNullFragmentArgumentsProperty<Int>(boxedDefaultValue) {
    override fun Bundle.getValue(key: String): Int = getInt(key)
    override fun Bundle.setValue(key: String, value: Int) = putInt(key, value)
}
