/*
 * Keeps a Double Fragment argument in the arguments Bundle via getDouble and putDouble; missing
 * keys yield the supplied default.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

internal class FragmentDelegatesDoubleFragmentArgumentsClosure2(
        private val defaultValue: Double, boxedDefaultValue: Double) : NonNullFragmentArgumentsProperty<Double>(boxedDefaultValue) {
    override fun Bundle.getValue(key: String): Double = getDouble(key)
    override fun Bundle.setValue(key: String, value: Double) = putDouble(key, value)
}
