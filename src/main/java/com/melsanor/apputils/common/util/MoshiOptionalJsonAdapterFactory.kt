/*
 * Lets Moshi read and write Optional values. The factory matches parameterized Optional types and
 * asks Moshi for an adapter for the type argument. It wraps that adapter so JSON null decodes to
 * Optional.Empty and any other value decodes to Optional.Present.
 */
package com.melsanor.apputils.common.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

object MoshiOptionalJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Returning null for every other type lets Moshi try its next factory.
        if (rawType == Optional::class.java) {
            val supportedType =
                requireNotNull(type as? ParameterizedType) { "Received raw type of Optional instead of parameterized type. Don't use raw Optional, wildcard types, or Moshi methods that don't take a type" }
            // A wildcard argument such as Optional<out Foo> is resolved to its first upper bound,
            // Foo, because Moshi needs a concrete type to find an adapter.
            val typeToUse = supportedType.actualTypeArguments[0].let { argumentType ->
                when (argumentType) {
                    is WildcardType -> argumentType.upperBounds[0]
                    else -> argumentType
                }
            }
            val delegate = moshi.adapter<Any?>(typeToUse)
            return MoshiOptionalJsonAdapter(delegate)
        }
        return null
    }

    private class MoshiOptionalJsonAdapter<T>(private val adapter: JsonAdapter<T>) : JsonAdapter<Optional<T?>>() {
        override fun fromJson(reader: JsonReader): Optional<T?>? {
            val value = adapter.fromJson(reader)
            return if (value == null) {
                Optional.Empty
            } else {
                Optional.Present(value)
            }
        }

        /**
         * A null Optional reaches the delegate as null and is written the same way a null value
         * would be.
         */
        override fun toJson(writer: JsonWriter, value: Optional<T?>?) {
            adapter.toJson(writer, value?.value)
        }
    }
}
