/*
 * Stores a set of strings as a single JSON array text, writing it with Android's JsonWriter and
 * reading it back with JsonReader into an ImmutableArraySet.
 */
package se.sj.android.persistence.adapter

import android.util.JsonReader
import android.util.JsonWriter
import app.cash.sqldelight.ColumnAdapter
import java.io.StringReader
import java.io.StringWriter
import java.util.ArrayList
import se.sj.android.collect.ImmutableArraySet

object StringImmutableArraySetColumnAdapter : ColumnAdapter<ImmutableArraySet<String>, String> {
    override fun decode(databaseValue: String): ImmutableArraySet<String> {
        val list: MutableList<String> = ArrayList()
        val reader = JsonReader(StringReader(databaseValue))
        // The stored text must open with a JSON array; beginArray throws otherwise.
        reader.beginArray()
        while (reader.hasNext()) {
            list.add(reader.nextString())
        }
        // endArray checks the closing bracket before the collected list becomes a set.
        reader.endArray()
        return ImmutableArraySet.copyOf(list)
    }

    override fun encode(value: ImmutableArraySet<String>): String {
        val stringWriter = StringWriter()
        val writer = JsonWriter(stringWriter)
        writer.beginArray()
        // Elements are written in the set's iteration order, so a set of a and b becomes ["a","b"]
        // and an empty set becomes [].
        for (string in value) {
            writer.value(string)
        }
        writer.endArray()
        return stringWriter.toString()
    }
}
