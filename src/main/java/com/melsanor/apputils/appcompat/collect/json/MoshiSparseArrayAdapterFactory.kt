/*
 * Lets Moshi turn sparse-array collections into JSON objects whose member names are the decimal
 * keys, and back. The factory checks the raw type requested. The Int, Long and Boolean variants
 * get fixed singleton adapters, and the two generic variants get an adapter that wraps whatever
 * Moshi yields next for their element type. Each adapter writes null as JSON null, walks entries
 * by index on output and rebuilds a new collection entry by entry on input.
 */
package com.melsanor.apputils.appcompat.collect.json

import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray
import androidx.collection.LongSparseArray
import androidx.collection.SparseArrayCompat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object MoshiSparseArrayAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        set: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // The raw type drops type arguments, so SparseArrayCompat<String> and
        // SparseArrayCompat<Int> both match the first branch; the argument is read separately by
        // getValueType.
        val rawType = Types.getRawType(type)
        return when {
            rawType == SparseArrayCompat::class.java -> {
                // nextAdapter skips this factory, so the element adapter comes from further along
                // the chain, and the same annotation set is forwarded to that lookup.
                SparseArrayJsonAdapter(
                    moshi.nextAdapter<Any>(
                        this,
                        getValueType(type),
                        set
                    )
                )
            }
            // These three hold primitives, so they need no delegate, and the same singleton is
            // returned for every request whatever annotations were asked for.
            rawType == SparseIntArray::class.java -> SparseIntArrayJsonAdapter
            rawType == SparseLongArray::class.java -> SparseLongArrayJsonAdapter
            rawType == SparseBooleanArray::class.java -> SparseBooleanArrayJsonAdapter
            rawType == LongSparseArray::class.java -> {
                LongSparseArrayJsonAdapter(
                    moshi.nextAdapter<Any>(
                        this,
                        getValueType(type),
                        set
                    )
                )
            }
            else -> null
        }
    }

    /**
     * Returns the first type argument, e.g. String for SparseArrayCompat<String>. A raw Class has
     * no arguments, so the as? cast yields null and the call fails with IllegalArgumentException.
     */
    private fun getValueType(type: Type): Type {
        return (type as? ParameterizedType)
            ?.actualTypeArguments
            ?.first()
            ?: throw IllegalArgumentException(
                "Received raw type of $type instead of parameterized type. Don't use raw collections or wildcard types"
            )
    }

    private class SparseArrayJsonAdapter<T>(private val delegate: JsonAdapter<T>) : JsonAdapter<SparseArrayCompat<T>>() {
        override fun toJson(writer: JsonWriter, value: SparseArrayCompat<T>?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                // Index order is ascending key order, so entries 10 to "b" and 3 to "a" are
                // written as {"3":"a","10":"b"}.
                for (i in 0 until value.size()) {
                    writer.name(value.keyAt(i).toString())
                    delegate.toJson(writer, value.valueAt(i))
                }
                writer.endObject()
            }
        }

        override fun fromJson(reader: JsonReader): SparseArrayCompat<T>? {
            // The null token must be consumed with nextNull before returning, otherwise the reader
            // would stay positioned on it.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Unit>()
                return null
            } else {
                val result = SparseArrayCompat<T>()
                reader.beginObject()
                while (reader.hasNext()) {
                    // Names go through toInt, so a name like "x" or one beyond Int range throws
                    // NumberFormatException. A repeated name overwrites the earlier entry because
                    // put replaces by key.
                    result.put(reader.nextName().toInt(), delegate.fromJson(reader) as T)
                }
                reader.endObject()
                return result
            }
        }
    }

    object SparseIntArrayJsonAdapter : JsonAdapter<SparseIntArray>() {
        override fun toJson(writer: JsonWriter, value: SparseIntArray?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                for (i in 0 until value.size()) {
                    writer.name(value.keyAt(i).toString())
                    // The value is widened to Long for the writer's long overload; reading it back
                    // with nextInt fails if the number does not fit an Int.
                    writer.value(value.valueAt(i).toLong())
                }
                writer.endObject()
            }
        }

        override fun fromJson(reader: JsonReader): SparseIntArray? {
            if (reader.peek() == JsonReader.Token.NULL) {
                // nextNull consumes the token and returns null, which becomes the result.
                return reader.nextNull()
            } else {
                val result = SparseIntArray()
                reader.beginObject()
                while (reader.hasNext()) {
                    result.put(reader.nextName().toInt(), reader.nextInt())
                }
                reader.endObject()
                return result
            }
        }
    }

    /**
     * Same layout as the Int adapter, but values are written and read as Long with no conversion.
     */
    private object SparseLongArrayJsonAdapter : JsonAdapter<SparseLongArray>() {
        override fun toJson(writer: JsonWriter, value: SparseLongArray?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                for (i in 0 until value.size()) {
                    writer.name(value.keyAt(i).toString())
                    writer.value(value.valueAt(i))
                }
                writer.endObject()
            }
        }

        override fun fromJson(reader: JsonReader): SparseLongArray? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            } else {
                val result = SparseLongArray()
                reader.beginObject()
                while (reader.hasNext()) {
                    result.put(reader.nextName().toInt(), reader.nextLong())
                }
                reader.endObject()
                return result
            }
        }
    }

    /**
     * Values become JSON true and false and are read back with nextBoolean; keys still go through
     * toInt.
     */
    private object SparseBooleanArrayJsonAdapter : JsonAdapter<SparseBooleanArray>() {
        override fun toJson(writer: JsonWriter, value: SparseBooleanArray?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                for (i in 0 until value.size()) {
                    writer.name(value.keyAt(i).toString())
                    writer.value(value.valueAt(i))
                }
                writer.endObject()
            }
        }

        override fun fromJson(reader: JsonReader): SparseBooleanArray? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            } else {
                val result = SparseBooleanArray()
                reader.beginObject()
                while (reader.hasNext()) {
                    result.put(reader.nextName().toInt(), reader.nextBoolean())
                }
                reader.endObject()
                return result
            }
        }
    }

    /**
     * Counterpart of SparseArrayJsonAdapter for Long keys: names are parsed with toLong, so a key
     * such as 5000000000, which toInt would reject, round-trips.
     */
    private class LongSparseArrayJsonAdapter<T>(private val mDelegate: JsonAdapter<T>) : JsonAdapter<LongSparseArray<T>>() {
        override fun toJson(writer: JsonWriter, value: LongSparseArray<T>?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                for (i in 0 until value.size()) {
                    writer.name(value.keyAt(i).toString())
                    mDelegate.toJson(writer, value.valueAt(i))
                }
                writer.endObject()
            }
        }

        override fun fromJson(reader: JsonReader): LongSparseArray<T>? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            } else {
                val result = LongSparseArray<T>()
                reader.beginObject()
                while (reader.hasNext()) {
                    result.put(reader.nextName().toLong(), mDelegate.fromJson(reader) as T)
                }
                reader.endObject()
                return result
            }
        }
    }
}
