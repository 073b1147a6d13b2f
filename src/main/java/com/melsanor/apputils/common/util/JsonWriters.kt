/*
 * Extensions on Moshi's JsonWriter that emit begin and end tokens around a block and return the
 * block's result.
 */
@file:JvmName("JsonWriters")

package com.melsanor.apputils.common.util

import com.squareup.moshi.JsonWriter

inline fun <T> JsonWriter.writeObject(block: JsonWriter.() -> T): T {
    beginObject()
    val result = block()
    endObject()
    return result
}

inline fun <T> JsonWriter.writeArray(block: JsonWriter.() -> T): T {
    beginArray()
    val result = block()
    endArray()
    return result
}
