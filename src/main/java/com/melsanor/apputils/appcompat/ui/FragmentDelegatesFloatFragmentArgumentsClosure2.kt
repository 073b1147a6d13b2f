package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

/**
 * Float argument delegate; the superclass falls back to boxedDefaultValue when arguments or the
 * key are missing.
 */
internal class FragmentDelegatesFloatFragmentArgumentsClosure2(
        private val defaultValue: Float, boxedDefaultValue: Float) : NonNullFragmentArgumentsProperty<Float>(boxedDefaultValue) {
    override fun getValue(bundle: Bundle, key: String): Float = bundle.getFloat(key)
    override fun setValue(bundle: Bundle, key: String, value: Float) = bundle.putFloat(key, value)
}
