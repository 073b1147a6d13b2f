package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

/**
 * Int argument delegate; the superclass falls back to boxedDefaultValue when arguments or the key
 * are missing.
 */
internal class FragmentDelegatesIntFragmentArgumentsClosure2(
        private val defaultValue: Int, boxedDefaultValue: Int) : NonNullFragmentArgumentsProperty<Int>(boxedDefaultValue) {
    override fun getValue(bundle: Bundle, key: String): Int = bundle.getInt(key)
    override fun setValue(bundle: Bundle, key: String, value: Int) = bundle.putInt(key, value)
}
