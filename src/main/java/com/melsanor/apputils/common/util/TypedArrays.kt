/*
 * Nullable readers for TypedArray attributes. Each one checks hasValue first and returns null for
 * an unset index, so the placeholder default passed to the getter never reaches the caller.
 */
@file:JvmName("TypedArrays")

package com.melsanor.apputils.common.util

import android.content.res.TypedArray
import android.graphics.Color

fun TypedArray.getBooleanOrNull(index: Int): Boolean? = if (hasValue(index)) getBoolean(index, false) else null
fun TypedArray.getColorOrNull(index: Int): Int? = if (hasValue(index)) getColor(index, Color.TRANSPARENT) else null
fun TypedArray.getDimensionOrNull(index: Int): Float? = if (hasValue(index)) getDimension(index, 0f) else null
fun TypedArray.getDimensionPixelOffsetOrNull(index: Int): Int? = if (hasValue(index)) getDimensionPixelOffset(index, 0) else null
fun TypedArray.getDimensionPixelSizeOrNull(index: Int): Int? = if (hasValue(index)) getDimensionPixelSize(index, 0) else null
fun TypedArray.getFloatOrNull(index: Int): Float? = if (hasValue(index)) getFloat(index, 0f) else null
fun TypedArray.getIntOrNull(index: Int): Int? = if (hasValue(index)) getInt(index, 0) else null
fun TypedArray.getIntegerOrNull(index: Int): Int? = if (hasValue(index)) getInteger(index, 0) else null
fun TypedArray.getResourceIdOrNull(index: Int): Int? = if (hasValue(index)) getResourceId(index, 0) else null
/**
 * Lets callers write index in typedArray as the same hasValue check.
 */
@Suppress("NOTHING_TO_INLINE")
inline operator fun TypedArray.contains(index: Int): Boolean = hasValue(index)

@Deprecated(
    message = "Use androidx",
    replaceWith = ReplaceWith("use(block)", "androidx.core.content.res.use"),
    level = DeprecationLevel.ERROR
)
/**
 * recycle() runs only after block returns, so the array must not be read afterwards.
 */
inline fun TypedArray.use(block: TypedArray.() -> Unit) {
    block()
    recycle()
}
