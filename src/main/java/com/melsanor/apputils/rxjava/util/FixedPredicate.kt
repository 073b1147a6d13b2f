/*
 * A predicate and Kotlin function that ignore any input and return the constant given at
 * construction.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.functions.Predicate

class FixedPredicate<T>(private val value: Boolean) : Predicate<T>, (T) -> Boolean, () -> Boolean {
  override operator fun invoke(): Boolean = value
  override fun invoke(t: T): Boolean = value
  override fun test(t: T & Any): Boolean = value
}
