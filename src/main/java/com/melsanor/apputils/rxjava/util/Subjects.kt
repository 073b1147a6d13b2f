/*
 * Lets a BehaviorSubject back a delegated property: reading returns its current value or throws
 * when it has none, writing emits.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.subjects.BehaviorSubject

import kotlin.reflect.KProperty

operator fun <T> BehaviorSubject<T>.getValue(thisRef: Any, property: KProperty<*>): T =
    value ?: throw IllegalStateException("Subject has no value")

operator fun <T : Any> BehaviorSubject<T>.setValue(thisRef: Any, property: KProperty<*>, value: T) { onNext(value) }
