package se.sj.android.util

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * A property that calls [onChange] after each assignment of a value that differs from the one it
 * replaces.
 */
fun <T> onChange(initialValue: T, onChange: () -> Unit): ReadWriteProperty<Any?, T> =
    Delegates.observable(initialValue) { _, oldValue, newValue ->
        if (oldValue != newValue) onChange()
    }
