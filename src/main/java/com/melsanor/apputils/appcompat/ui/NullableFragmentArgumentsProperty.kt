package com.melsanor.apputils.appcompat.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base for nullable Fragment argument delegates; a missing Bundle or key reads as null.
 */
internal abstract class NullableFragmentArgumentsProperty<T> : ReadWriteProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
            if ((thisRef.arguments ?: return null).containsKey(property.name))
                getValue(thisRef.arguments ?: return null, property.name)
            else
                null

    /**
     * Assigning null removes the key rather than storing null, and does nothing when there are no
     * arguments.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?): Unit =
            if (value == null)
                (thisRef.arguments ?: return).remove(property.name)
            else
                setValue(thisRef.arguments ?: Bundle().also {
                    thisRef.arguments = it
                }, property.name, value)

    protected abstract fun getValue(bundle: Bundle, key: String): T

    protected abstract fun setValue(bundle: Bundle, key: String, value: T)
}
