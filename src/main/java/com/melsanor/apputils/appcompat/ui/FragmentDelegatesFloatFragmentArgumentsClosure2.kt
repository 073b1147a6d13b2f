/*
 * Keeps a Float Fragment argument in the arguments Bundle via getFloat and putFloat; missing keys
 * yield the supplied default.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

internal class FragmentDelegatesFloatFragmentArgumentsClosure2(
        private val defaultValue: Float, boxedDefaultValue: Float) : NonNullFragmentArgumentsProperty<Float>(boxedDefaultValue) {
    override fun Bundle.getValue(key: String): Float = getFloat(key)
    override fun Bundle.setValue(key: String, value: Float) = putFloat(key, value)
}
