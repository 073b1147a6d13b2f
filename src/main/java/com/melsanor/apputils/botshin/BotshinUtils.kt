package com.melsanor.apputils.botshin

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

/**
 * Runtime helpers called by the generated Botshin adapters.
 */
object BotshinUtils {

    /**
     * Adds a property that was missing or null in the JSON to the error message of an adapter and
     * returns the builder to keep. A null [builder] starts the message; later properties are
     * appended to it, separated by commas. When the JSON name differs from the property name it is
     * named too. The adapter throws a [JsonDataException] with the message once the object is read.
     */
    @JvmStatic
    @JvmOverloads
    fun appendNullableError(builder: StringBuilder?, propertyName: String, jsonName: String = propertyName): StringBuilder =
        (builder?.append(", ") ?: StringBuilder("The following properties were null: "))
            .append(propertyName)
            .apply { if (jsonName != propertyName) append(" (JSON name ").append(jsonName).append(')') }

    /**
     * Reads a JSON number as a float. A value that does not fit a float is refused unless the
     * reader is lenient, as Moshi's own float adapter does.
     */
    @JvmStatic
    fun nextFloat(reader: JsonReader): Float {
        val value = reader.nextDouble().toFloat()
        if (!reader.isLenient && value.isInfinite()) {
            throw JsonDataException("JSON forbids NaN and infinities: $value at path ${reader.path}")
        }
        return value
    }
}
