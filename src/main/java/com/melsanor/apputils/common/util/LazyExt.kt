package com.melsanor.apputils.common.util

import dagger.Lazy
import kotlin.reflect.KProperty

/**
 * This is just [Lazy.get], but when you import it it allows delegating properties of [Lazy], i.e
 *
 * `
 * val lazy: Lazy<T> = ...
 *
 * // Before
 * val value: T
 *     get() = lazy.get()
 *
 * // After
 * val value: T by lazy
 * `
 */
inline operator fun <T> Lazy<T>.getValue(
    thisRef: Any?,
    property: KProperty<*>
): T = get()
