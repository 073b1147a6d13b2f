/*
 * Converts WsisData to and from a JSON object with one key, seatNumberToDoorPositionMap. Its value
 * is decoded as an ImmutableList of WsisCarriageData by a Moshi adapter that the constructor
 * resolves. The list becomes the carriages property, and fromJson throws a JsonDataException when
 * it is absent.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiWsisDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<WsisData>("KotshiJsonAdapter(WsisData)") {
  private val carriagesAdapter: JsonAdapter<ImmutableList<WsisCarriageData>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, WsisCarriageData::class.java), emptySet(), "carriages")

    /**
     * Despite the map-like key name, the value is passed to carriagesAdapter as a list, so the key
     * name says nothing about the expected JSON shape.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seatNumberToDoorPositionMap")
    override fun toJson(writer: JsonWriter, value: WsisData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("seatNumberToDoorPositionMap")
    carriagesAdapter.toJson(writer, value.carriages)
writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WsisData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var error: StringBuilder? = null
        var carriages: ImmutableList<WsisCarriageData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key replaces the earlier list rather than merging with it, so
                    // only the last occurrence survives.
                    carriages = carriagesAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (carriages == null) {
            // Passes both carriages and seatNumberToDoorPositionMap to the message builder; an
            // empty object {} ends up here.
            error = error.appendNullableError("carriages", "seatNumberToDoorPositionMap")
        }

        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }

        return WsisData(
            carriages = carriages!!
        )
    }
}
