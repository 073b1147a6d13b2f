package com.melsanor.apputils.common.ui

import android.app.Activity
import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A [ReadWriteProperty] that persists to and loads from an [Activity]'s extras.
 *
 * Will return `null` when no extra value is found, so this is suitable for Kotlin nullable types.
 */
abstract class NullableActivityArgumentsProperty<T> : ReadWriteProperty<Activity, T?> {

    protected abstract fun Bundle.setValue(key: String, value: T)

    protected abstract fun Bundle.getValue(key: String): T?

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T?) {
        when (value) {
            // Null removes the key instead of storing it, so later reads see no extra and return
            // null. With no intent or no extras there is nothing to remove.
            null -> thisRef.intent?.removeExtra(property.name)
            else -> checkNotNull(thisRef.intent).let { intent ->
                intent.extras
                    ?.also { it.setValue(property.name, value) }?.also(intent::putExtras)
                    ?: Bundle().also { it.setValue(property.name, value) }.also(intent::putExtras)
            }
        }
    }

    /**
     * Yields null both when the key is absent and when the subclass getter returns null for a
     * present key.
     */
    override fun getValue(thisRef: Activity, property: KProperty<*>) =
        thisRef.intent?.extras?.let { it.containsKey(property.name) }?.takeIf { it }?.run {
            thisRef.intent?.extras?.let { it.getValue(property.name) }
        }
}
