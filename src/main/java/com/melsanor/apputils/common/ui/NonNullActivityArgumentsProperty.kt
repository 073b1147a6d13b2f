package com.melsanor.apputils.common.ui

import android.app.Activity
import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A [ReadWriteProperty] that persists to and loads from an [Activity]'s extras.
 *
 * Will return the given [defaultValue] when no extra value is found, so this is suitable for Kotlin non-null types.
 */
abstract class NonNullActivityArgumentsProperty<T : Any>(private val defaultValue: T) : ReadWriteProperty<Activity, T> {

    protected abstract fun Bundle.setValue(key: String, value: T)

    protected abstract fun Bundle.getValue(key: String): T?

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        // Fails if the activity has no intent. A missing extras bundle is created and attached
        // with putExtras so the value is kept.
        val intent = checkNotNull(thisRef.intent)
        intent.extras
            ?.also { it.setValue(property.name, value) }?.also(intent::putExtras)
            ?: Bundle().also { it.setValue(property.name, value) }.also(intent::putExtras)
    }

    /**
     * Checks containsKey before reading, so a stored value is returned as is and defaultValue only
     * applies when the key is absent.
     */
    override fun getValue(thisRef: Activity, property: KProperty<*>) =
        thisRef.intent?.extras?.let { it.containsKey(property.name) }?.takeIf { it }?.run {
            thisRef.intent?.extras?.let { it.getValue(property.name) }
        } ?: defaultValue
}
