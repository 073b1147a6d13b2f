/*
 * Provides property-delegate factories, where each call returns a new delegate object that keeps
 * private state for one property. The delegates cover a weakly held value, a value cached for the
 * current default Locale, a value that runs a callback when it is set to something unequal, and
 * values that may be assigned only once. A private sentinel object marks values that have not been
 * assigned yet.
 */
package com.melsanor.apputils.common.util

import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The value is held only through a WeakReference, so reads return null once the referent has been
 * collected, and setting null drops the reference.
 */
fun <T : Any> weakReference(defaultValue: T? = null): ReadWriteProperty<Any?, T?> {
    return object : ReadWriteProperty<Any?, T?> {
        private var ref: WeakReference<T>? = defaultValue?.let(::WeakReference)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref?.get()
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            ref = value?.let(::WeakReference)
        }
    }
}

fun <T : Any> computeFromLocale(block: (Locale) -> T): ReadOnlyProperty<Any?, T> {
    return object : ReadOnlyProperty<Any?, T> {
        @Volatile private var value: ComputedValue<T>? = null
        private val lock = Any()

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // This fast path takes no lock and returns the volatile cache only if it was computed
            // for the current default Locale; otherwise the locked block checks again and
            // recomputes.
            return value
                ?.takeIf { it.locale == Locale.getDefault() }
                ?.let { return it.value }
            ?: synchronized(lock) {
                val locale = Locale.getDefault()
                val value = value
                    ?.takeIf { it.locale == locale }
                    ?.takeIf { it.value != null }
                    ?.value

                // For example, after the default Locale changes from en-US to de-DE, the next read
                // runs block(de-DE) once and caches that result together with de-DE.
                value ?: run {
                    val newValue = block(locale)
                    this.value = ComputedValue(newValue, locale)
                    return newValue
                }
            }
        }
    }
}

/** Marker for a value that has not been set yet. */
private val UNINITIALIZED_VALUE = Any()

/**
 * Without a default, reads throw until the first set, and the first set always triggers onChange
 * because the sentinel never equals an assigned value.
 */
fun <T> onChange(defaultValue: T = UNINITIALIZED_VALUE as T, onChange: () -> Unit): ReadWriteProperty<Any?, T> {
    return object : ReadWriteProperty<Any?, T> {
        private var field: Any? = defaultValue

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return when(val value = field) {
                UNINITIALIZED_VALUE -> error("You cannot access the value before it has been set")
                else -> field as T
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // The comparison uses equals, so assigning an equal value stores it without calling
            // onChange.
            val replaced = field != value
            field = value
            if (replaced) onChange()
        }
    }
}

private const val DEFAULT_SET_ONCE_MESSAGE = "This property may only be set once"

fun <T : Any> setOnce(message: String = DEFAULT_SET_ONCE_MESSAGE): ReadWriteProperty<Any?, T?> = setOnce(messageProvider = { _, _ -> message})

fun <T : Any> setOnce(
    allowDuplicateValue: Boolean = false,
    messageProvider: (old: T?, new: T?) -> String = { _, _ -> DEFAULT_SET_ONCE_MESSAGE }
): ReadWriteProperty<Any?, T?> {
    return object : ReadWriteProperty<Any?, T?> {
        private var value: Any? = UNINITIALIZED_VALUE

        override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
            return when(val value = value) {
                UNINITIALIZED_VALUE -> null
                else -> value as T
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            // With allowDuplicateValue, reassigning an equal value is ignored; any other second
            // assignment throws with messageProvider's text, including one made after null was
            // set.
            if (allowDuplicateValue && value == this.value) return
            if (this.value !== UNINITIALIZED_VALUE)
                error(messageProvider(this.value as T, value))
            this.value = value
        }
    }
}

fun <T : Any> setOnceNotNull(message: String = DEFAULT_SET_ONCE_MESSAGE): ReadWriteProperty<Any?, T> =
    setOnceNotNull(messageProvider = { _, _ -> message })

fun <T: Any> setOnceNotNull(
    allowDuplicateValue: Boolean = false,
    messageProvider: (old: T, new: T) -> String = { _, _ -> DEFAULT_SET_ONCE_MESSAGE }
): ReadWriteProperty<Any?, T> {
    return object : ReadWriteProperty<Any?, T> {
        private var value: Any? = UNINITIALIZED_VALUE

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // Unlike setOnce, a read before the first assignment throws instead of returning null.
            if (value == UNINITIALIZED_VALUE) error("Value has not been set")
            return value as T
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (allowDuplicateValue && value == this.value) return
            if (this.value != UNINITIALIZED_VALUE)
                error(messageProvider(this.value as T, value))
            this.value = value
        }
    }
}
