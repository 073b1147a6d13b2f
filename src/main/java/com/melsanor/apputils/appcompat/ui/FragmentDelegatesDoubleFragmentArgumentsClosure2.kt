package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

/**
 * Double argument delegate; the superclass falls back to boxedDefaultValue when arguments or the
 * key are missing.
 */
internal class FragmentDelegatesDoubleFragmentArgumentsClosure2(
        private val defaultValue: Double, boxedDefaultValue: Double) : NonNullFragmentArgumentsProperty<Double>(boxedDefaultValue) {
    override fun getValue(bundle: Bundle, key: String): Double = bundle.getDouble(key)
    override fun setValue(bundle: Bundle, key: String, value: Double) = bundle.putDouble(key, value)
}
