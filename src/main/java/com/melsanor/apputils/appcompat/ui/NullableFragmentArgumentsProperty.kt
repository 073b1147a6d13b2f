/*
 * Backs a nullable Fragment property with the fragment's arguments Bundle, keyed by the property
 * name; a missing Bundle or key reads as null.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal abstract class NullableFragmentArgumentsProperty<T> : ReadWriteProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return if ((thisRef.arguments ?: return null).containsKey(property.name))
                (thisRef.arguments ?: return null).getValue(property.name)
            else
                null
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // Null removes the key rather than storing null, and is a no-op when no Bundle exists;
        // other values create and attach one first.
        if (value == null)
                (thisRef.arguments ?: return).remove(property.name)
            else
                (thisRef.arguments ?: Bundle().also {
                    thisRef.arguments = it
                }).setValue(property.name, value)
    }

    protected abstract fun Bundle.getValue(key: String): T?

    protected abstract fun Bundle.setValue(key: String, value: T)
}
