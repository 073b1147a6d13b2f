/*
 * Makes a ThreadLocal usable as a Kotlin property delegate. Each thread reads and writes its own
 * value, which starts from the supplier's result or null.
 */
package com.melsanor.apputils.common.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ThreadLocalDelegate<T>(
    private val initialValueSupplier: (() -> T)? = null
) : ThreadLocal<T>(), ReadWriteProperty<Any?, T> {
    override fun initialValue(): T? = initialValueSupplier?.invoke()
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
