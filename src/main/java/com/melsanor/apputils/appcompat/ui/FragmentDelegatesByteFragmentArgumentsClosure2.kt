package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

/**
 * Byte argument delegate; the superclass falls back to boxedDefaultValue when arguments or the key
 * are missing.
 */
internal class FragmentDelegatesByteFragmentArgumentsClosure2(private val defaultValue: Byte, boxedDefaultValue: Byte) :
        NonNullFragmentArgumentsProperty<Byte>(boxedDefaultValue) {
    override fun getValue(bundle: Bundle, key: String): Byte = bundle.getByte(key)
    override fun setValue(bundle: Bundle, key: String, value: Byte) = bundle.putByte(key, value)
}
