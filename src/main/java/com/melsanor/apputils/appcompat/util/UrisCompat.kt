/*
 * Kotlin accessors for a Uri query: indexing returns one parameter's first value, and queryAsMap
 * maps each name to its first value in query order.
 */
@file:JvmName("UrisCompat")

package com.melsanor.apputils.appcompat.util

import android.net.Uri

infix operator fun Uri.get(parameterName: String) = getQueryParameter(parameterName)

val Uri.queryAsMap: Map<String, String>
    get() {
        val names = queryParameterNames
        if (names.isEmpty()) return emptyMap()

        val result = LinkedHashMap<String, String>(names.size.coerceAtLeast(16))
        for (name in names) {
            result[name] = getQueryParameter(name)!!
        }

        return result
    }
