package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

/**
 * Reads and writes a Boolean argument under the property name; the superclass returns
 * boxedDefaultValue when the key is absent.
 */
internal class FragmentDelegatesBooleanFragmentArgumentsClosure2(
        private val defaultValue: Boolean, boxedDefaultValue: Boolean) : NonNullFragmentArgumentsProperty<Boolean>(boxedDefaultValue) {
    override fun getValue(bundle: Bundle, key: String): Boolean = bundle.getBoolean(key)
    override fun setValue(bundle: Bundle, key: String, value: Boolean) = bundle.putBoolean(key, value)
}
