/*
 * Lets SavedStateHandle entries back delegated properties. Delegating straight to the handle keys
 * by property name; invoking it yields a delegate with an explicit key or a default supplier.
 */
package com.melsanor.apputils.appcompat.ui

import androidx.lifecycle.SavedStateHandle

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

operator fun <T> SavedStateHandle.getValue(thisRef: Any?, property: KProperty<*>): T? =
        get(property.name)

operator fun <T> SavedStateHandle.setValue(thisRef: Any?, property: KProperty<*>, value: T?) =
        set(property.name, value)

operator fun <T> SavedStateHandle.invoke(key: String,
        defaultValue: () -> T? = { null }) = object : ReadWriteProperty<Any?, T?> {
    // The default runs only when the key is absent; a stored null is returned as null.
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
            if (key in this@invoke) get(key) else defaultValue()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) =
            set(key, value)
}

operator fun <T> SavedStateHandle.invoke(defaultValue: () -> T?) =
        object : ReadWriteProperty<Any?, T?> {
            // Same rule, but keyed by the property name.
            override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
                    if (property.name in this@invoke) get(property.name) else defaultValue()

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) =
                    set(property.name, value)
        }
