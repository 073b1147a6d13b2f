/*
 * Extensions on Moshi's JsonReader that read an object or array between its begin and end tokens
 * and return the block's result. The OrNull variants peek first: a JSON null is consumed and null
 * is returned, and any other value is read normally.
 */
@file:JvmName("JsonReaders")

package com.melsanor.apputils.common.util

import com.squareup.moshi.JsonReader
import java.io.IOException

/**
 * The block runs with the reader inside the object and must consume every name and value, since
 * endObject expects the closing token next.
 */
inline fun <R> JsonReader.readObject(block: JsonReader.() -> R): R {
    beginObject()
    val result = block()
    endObject()
    return result
}

inline fun <R> JsonReader.readObjectOrNull(block: JsonReader.() -> R): R? {
    // Peeking does not consume anything, so a non-null value is left intact for readObject.
    return when (peek()) {
        JsonReader.Token.NULL -> nextNull()
        else -> readObject(block)
    }
}

inline fun <R> JsonReader.readArray(block: JsonReader.() -> R): R {
    beginArray()
    val result = block()
    endArray()
    return result
}

inline fun <R> JsonReader.readArrayOrNull(block: JsonReader.() -> R): R? {
    return when (peek()) {
        JsonReader.Token.NULL -> nextNull()
        else -> readArray(block)
    }
}

@Throws(IOException::class)
fun JsonReader.nextStringOrNull(): String? {
    return when (peek()) {
        JsonReader.Token.NULL -> nextNull()
        else -> nextString()
    }
}

@Throws(IOException::class)
fun JsonReader.nextIntOrNull(): Int? {
    return when (peek()) {
        JsonReader.Token.NULL -> nextNull()
        else -> nextInt()
    }
}

@Throws(IOException::class)
fun JsonReader.nextLongOrNull(): Long? {
    return when (peek()) {
        JsonReader.Token.NULL -> nextNull()
        else -> nextLong()
    }
}

@Throws(IOException::class)
fun JsonReader.nextDoubleOrNull(): Double? {
    return when (peek()) {
        JsonReader.Token.NULL -> nextNull()
        else -> nextDouble()
    }
}

@Throws(IOException::class)
fun JsonReader.nextBooleanOrNull(): Boolean? {
    return when (peek()) {
        JsonReader.Token.NULL -> nextNull()
        else -> nextBoolean()
    }
}
