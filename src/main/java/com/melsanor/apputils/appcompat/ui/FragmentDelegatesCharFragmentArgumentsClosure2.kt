/*
 * Keeps a Char Fragment argument in the arguments Bundle via getChar and putChar; missing keys
 * yield the supplied default.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

internal class FragmentDelegatesCharFragmentArgumentsClosure2(
        private val defaultValue: Char, boxedDefaultValue: Char) : NonNullFragmentArgumentsProperty<Char>(boxedDefaultValue) {
    override fun Bundle.getValue(key: String): Char = getChar(key)
    override fun Bundle.setValue(key: String, value: Char) =
            putChar(key, value)
}
