@file:JvmName("Botshin")

package com.melsanor.apputils.botshin

import com.squareup.moshi.JsonReader

/**
 * @see BotshinUtils.appendNullableError
 */
fun StringBuilder?.appendNullableError(propertyName: String, jsonName: String = propertyName): StringBuilder =
    BotshinUtils.appendNullableError(this, propertyName, jsonName)

/**
 * @see BotshinUtils.appendNullableError
 */
@JvmName("appendNullableErrorTo")
fun appendNullableError(builder: StringBuilder?, propertyName: String, jsonName: String = propertyName): StringBuilder =
    BotshinUtils.appendNullableError(builder, propertyName, jsonName)

/**
 * @see BotshinUtils.nextFloat
 */
fun nextFloat(reader: JsonReader): Float = BotshinUtils.nextFloat(reader)
