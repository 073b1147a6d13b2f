/*
 * Parses the top-level WsisData object, whose JSON key seatNumberToDoorPositionMap holds the list
 * of WsisCarriageData that becomes the carriages property. Each carriage is parsed by the list
 * adapter obtained from Moshi, so errors inside a carriage are thrown from that adapter. This
 * class only requires that the list itself is present.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BotshinWsisDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<WsisData>("KotshiJsonAdapter(WsisData)") {
    private val options: JsonReader.Options = JsonReader.Options.of("seatNumberToDoorPositionMap")
    private val wsisCarriageDataImmutableListAdapter = moshi.adapter<ImmutableList<WsisCarriageData>>(Types.newParameterizedType(ImmutableList::class.java, WsisCarriageData::class.java))

    override fun fromJson(reader: JsonReader): WsisData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var carriages: ImmutableList<WsisCarriageData>? = null
        var errorsBuilder: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // seatNumberToDoorPositionMap
                    carriages = wsisCarriageDataImmutableListAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (carriages == null) errorsBuilder = errorsBuilder.appendNullableError("carriages", "seatNumberToDoorPositionMap")
        if (errorsBuilder != null) {
            // reader.path is read after endObject, so the message gives the location of this
            // object, next to the property name carriages and its JSON key
            // seatNumberToDoorPositionMap.
            throw JsonDataException(errorsBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return WsisData(
            carriages!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WsisData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("seatNumberToDoorPositionMap")
        wsisCarriageDataImmutableListAdapter.toJson(writer, value.carriages)
        writer.endObject()
    }
}
