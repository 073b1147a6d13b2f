/*
 * Adds index operators on the values map of TransitionValues; get casts the value to the caller's
 * type without checking it.
 */
@file:JvmName("TransitionValuesExtKt")

package com.melsanor.apputils.appcompat.transition

import androidx.transition.TransitionValues

operator fun <T> TransitionValues.get(key: String): T = values[key] as T

operator fun TransitionValues.set(key: String, value: Any?) {
  values[key] = value
}
