/*
 * Stores a Boolean Fragment argument in the arguments Bundle through the non-null delegate, using
 * Bundle boolean accessors.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

internal class FragmentDelegatesBooleanFragmentArgumentsClosure2(
        private val defaultValue: Boolean, boxedDefaultValue: Boolean) : NonNullFragmentArgumentsProperty<Boolean>(boxedDefaultValue) {
    /**
     * Called only after the key is found present.
     */
    override fun Bundle.getValue(key: String): Boolean = getBoolean(key)
    override fun Bundle.setValue(key: String, value: Boolean) = putBoolean(key, value)
}
