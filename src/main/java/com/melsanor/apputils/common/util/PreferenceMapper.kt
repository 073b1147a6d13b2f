/*
 * Two-way conversion between a value of type T and its form R.
 */
package com.melsanor.apputils.common.util

@ExperimentalApi
interface PreferenceMapper<T, R> {
    fun serialize(value: T): R

    fun deserialize(value: R): T
}
