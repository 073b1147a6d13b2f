package com.melsanor.apputils.appcompat.ui

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property that finds its view by id, made by the findView functions.
 */
@Deprecated("Use view binding instead")
interface FindViewProperty<T : View> : ReadOnlyProperty<Any, T> {

    /**
     * The view, looked up again on each read unless the property caches it.
     */
    val targetView: T

    /**
     * Drops a cached view, so the next read looks it up again. Does nothing when nothing is cached.
     */
    fun clear() {}

    override fun getValue(thisRef: Any, property: KProperty<*>): T = targetView
}
