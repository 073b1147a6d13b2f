/*
 * Backs a non-null Fragment property with the fragment's arguments Bundle, using the property name
 * as the key. Subclasses supply the typed Bundle get and put.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal abstract class NonNullFragmentArgumentsProperty<T : Any>(
        private val defaultValue: T) : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // No Bundle, an absent key, or a null stored value all return defaultValue, so empty
        // arguments read as the default.
        return (if ((thisRef.arguments ?: return defaultValue).containsKey(property.name))
            (thisRef.arguments ?: return defaultValue).getValue(property.name)
        else null)
                ?: return defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        (thisRef.arguments ?: Bundle().also {
            thisRef.arguments = it
        }).setValue(property.name, value)
    }

    protected abstract fun Bundle.getValue(key: String): T?

    protected abstract fun Bundle.setValue(key: String, value: T)
}
