package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

/**
 * Char argument delegate; the superclass falls back to boxedDefaultValue when arguments or the key
 * are missing.
 */
internal class FragmentDelegatesCharFragmentArgumentsClosure2(
        private val defaultValue: Char, boxedDefaultValue: Char) : NonNullFragmentArgumentsProperty<Char>(boxedDefaultValue) {
    override fun getValue(bundle: Bundle, key: String): Char = bundle.getChar(key)
    override fun setValue(bundle: Bundle, key: String, value: Char) =
            bundle.putChar(key, value)
}
