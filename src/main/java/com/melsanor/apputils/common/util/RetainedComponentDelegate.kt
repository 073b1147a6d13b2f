/*
 * Property delegate for a ViewModelStoreOwner. On first read it calls getRetainedComponent with
 * key and creator, then caches the result. It also drops creator so the lambda is released, and
 * later reads return the cache.
 */
package com.melsanor.apputils.common.util

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class RetainedComponentDelegate<T>(
    private val key: String,
    private var creator: (() -> T)?
) : ReadOnlyProperty<ViewModelStoreOwner, T> {

    private var value: T? = null

    override operator fun getValue(thisRef: ViewModelStoreOwner, property: KProperty<*>): T {
        return creator?.let { createFactory ->
            thisRef.getRetainedComponent(key, createFactory).also {
                value = it
                creator = null
            }
        } ?: value!! // If the factory is null, the value must have been set
    }
}
