/*
 * Reads and writes a Byte Fragment argument through Bundle byte accessors, falling back to the
 * supplied default when absent.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

internal class FragmentDelegatesByteFragmentArgumentsClosure2(private val defaultValue: Byte, boxedDefaultValue: Byte) :
        NonNullFragmentArgumentsProperty<Byte>(boxedDefaultValue) {
    override fun Bundle.getValue(key: String): Byte = getByte(key)
    override fun Bundle.setValue(key: String, value: Byte) = putByte(key, value)
}
