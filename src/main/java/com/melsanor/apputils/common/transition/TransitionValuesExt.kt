package com.melsanor.apputils.common.transition

import android.transition.TransitionValues

/**
 * Utility method for reading a value of TransitionValues, cast to the expected type.
 *
 * @param key value keys that identifies a value
 * @return the transition value
 */
@Suppress("UNCHECKED_CAST")
operator fun <T> TransitionValues.get(key: String): T = this.values[key] as T

/**
 * Utility method for setting a value of TransitionValues.
 */
operator fun TransitionValues.set(key: String, value: Any?) {
    // Storing null keeps the key present in the map with a null value.
    this.values[key] = value
}
