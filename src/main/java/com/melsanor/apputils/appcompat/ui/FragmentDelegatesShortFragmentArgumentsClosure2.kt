package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

/**
 * Short argument delegate; the superclass falls back to boxedDefaultValue when arguments or the
 * key are missing.
 */
internal class FragmentDelegatesShortFragmentArgumentsClosure2(private val defaultValue: Short, boxedDefaultValue: Short) :
        NonNullFragmentArgumentsProperty<Short>(boxedDefaultValue) {
    override fun getValue(bundle: Bundle, key: String): Short = bundle.getShort(key)
    override fun setValue(bundle: Bundle, key: String, value: Short) = bundle.putShort(key, value)
}
