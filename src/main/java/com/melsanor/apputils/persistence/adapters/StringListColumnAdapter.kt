/*
 * Keeps a string list in one text column as a JSON array, written with Android's JsonWriter and
 * read back with JsonReader.
 */
package com.melsanor.apputils.persistence.adapters

import android.util.JsonReader
import android.util.JsonWriter
import com.squareup.sqldelight.ColumnAdapter
import java.io.StringReader
import java.io.StringWriter

object StringListColumnAdapter : ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String): List<String> = JsonReader(StringReader(databaseValue)).run {
        mutableListOf<String>().apply {
            // An empty array decodes to an empty list, and a null element makes nextString throw.
            beginArray()
            while (hasNext()) {
                add(nextString())
            }
            endArray()
        }
    }
    override fun encode(value: List<String>): String = StringWriter().apply { JsonWriter(this).use { writer ->
        writer.apply {
            beginArray()
            // Null entries fail encode here, since decode could not read a JSON null back.
            value.forEach { value(requireNotNull(it)) }
            endArray()
        }
    } }.toString()
}
