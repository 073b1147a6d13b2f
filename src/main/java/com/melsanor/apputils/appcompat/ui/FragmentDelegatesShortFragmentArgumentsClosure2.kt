/*
 * Keeps a Short Fragment argument in the arguments Bundle via getShort and putShort; missing keys
 * yield the supplied default.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

internal class FragmentDelegatesShortFragmentArgumentsClosure2(private val defaultValue: Short, boxedDefaultValue: Short) :
        NonNullFragmentArgumentsProperty<Short>(boxedDefaultValue) {
    override fun Bundle.getValue(key: String): Short = getShort(key)
    override fun Bundle.setValue(key: String, value: Short) = putShort(key, value)
}
