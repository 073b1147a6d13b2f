package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

/**
 * Long argument delegate; the superclass falls back to boxedDefaultValue when arguments or the key
 * are missing.
 */
internal class FragmentDelegatesLongFragmentArgumentsClosure2(
        private val defaultValue: Long, boxedDefaultValue: Long) : NonNullFragmentArgumentsProperty<Long>(boxedDefaultValue) {
    override fun getValue(bundle: Bundle, key: String): Long = bundle.getLong(key)
    override fun setValue(bundle: Bundle, key: String, value: Long) = bundle.putLong(key, value)
}
