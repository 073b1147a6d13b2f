@file:JvmName("ThreadLocalDelegateKt")

package com.melsanor.apputils.common.util

import kotlin.properties.ReadWriteProperty

/** Implements a read-write [ThreadLocal] property. */
fun <T> threadLocal(initialValueSupplier: () -> T): ReadWriteProperty<Any?, T> {
    // The supplier runs lazily, once for each thread that reads the property.
    return ThreadLocalDelegate(initialValueSupplier)
}

/** Implements a read-write [ThreadLocal] property. */
fun <T> threadLocal(): ReadWriteProperty<Any?, T?> {
    // Reads return null until the current thread sets a value.
    return ThreadLocalDelegate()
}
