/*
 * Maps WsisCarriageData to a JSON object where carriageId holds the carriageLittera string and
 * seatRangeDoorPositions holds a list of WsisSeatRangeDescription. The list is handled by an
 * ImmutableList adapter that is looked up once from the Moshi instance in the constructor.
 * fromJson collects every missing required field into a single message and throws, and only builds
 * the object when both fields are present. toJson writes the same two keys back.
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

class BotshinWsisCarriageDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<WsisCarriageData>("KotshiJsonAdapter(WsisCarriageData)") {
    private val options: JsonReader.Options = JsonReader.Options.of("carriageId", "seatRangeDoorPositions")
    /**
     * A parameterized ImmutableList<WsisSeatRangeDescription> type is requested because a raw
     * class would lose the element type that Moshi uses to pick the element adapter.
     */
    private val wsisSeatRangeDescriptionImmutableListAdapter = moshi.adapter<ImmutableList<WsisSeatRangeDescription>>(Types.newParameterizedType(ImmutableList::class.java, WsisSeatRangeDescription::class.java))

    override fun fromJson(reader: JsonReader): WsisCarriageData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var carriageLittera: String? = null
        var seatRangeDoorPositions: ImmutableList<WsisSeatRangeDescription>? = null
        var errorsBuilder: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // carriageId
                    if (reader.peek() == JsonReader.Token.NULL) {
                        // A null carriageId is skipped, so the field keeps any value read from an
                        // earlier duplicate key, and otherwise it triggers the missing-field error
                        // below.
                        reader.skipValue()
                    } else {
                        carriageLittera = reader.nextString()
                    }
                }

                1 -> {
                    // seatRangeDoorPositions
                    seatRangeDoorPositions = wsisSeatRangeDescriptionImmutableListAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both checks run before anything is thrown, so an object missing both keys reports both
        // names in one message. Each entry names the Kotlin property and, where one is passed, its
        // JSON key.
        if (carriageLittera == null) errorsBuilder = errorsBuilder.appendNullableError("carriageLittera", "carriageId")
        if (seatRangeDoorPositions == null) errorsBuilder = errorsBuilder.appendNullableError("seatRangeDoorPositions")
        if (errorsBuilder != null) {
            throw JsonDataException(errorsBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return WsisCarriageData(
            carriageLittera!!,
            seatRangeDoorPositions!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WsisCarriageData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("carriageId")
        writer.value(value.carriageLittera)
        writer.name("seatRangeDoorPositions")
        wsisSeatRangeDescriptionImmutableListAdapter.toJson(writer, value.seatRangeDoorPositions)
        writer.endObject()
    }
}
