/*
 * Converts WsisCarriageData to and from a JSON object. Its carriageId key holds the
 * carriageLittera property, and its seatRangeDoorPositions key holds a list decoded by a Moshi
 * adapter for ImmutableList of WsisSeatRangeDescription. Both properties are required: fromJson
 * collects them, reports every missing one in a single JsonDataException, and only then builds the
 * object.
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

class KotshiWsisCarriageDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<WsisCarriageData>("KotshiJsonAdapter(WsisCarriageData)") {
  /**
   * Each list element goes through whatever adapter Moshi holds for WsisSeatRangeDescription, so
   * an exception raised inside an element leaves fromJson before the required checks below run.
   */
  private val seatRangeDoorPositionsAdapter: JsonAdapter<ImmutableList<WsisSeatRangeDescription>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, WsisSeatRangeDescription::class.java), emptySet(), "seatRangeDoorPositions")

    private val options: JsonReader.Options = JsonReader.Options.of("carriageId", "seatRangeDoorPositions")
    override fun toJson(writer: JsonWriter, value: WsisCarriageData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("carriageId")
    // The property name and the JSON key differ, so renaming either side means keeping this pair,
    // the options entry and the error call below in step.
    writer.value(value.carriageLittera)
writer.name("seatRangeDoorPositions")
    seatRangeDoorPositionsAdapter.toJson(writer, value.seatRangeDoorPositions)
writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WsisCarriageData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var error: StringBuilder? = null
        var carriageLittera: String? = null
        var seatRangeDoorPositions: ImmutableList<WsisSeatRangeDescription>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for carriageId is skipped and leaves carriageLittera null, which
                    // then fails the required check below in the same way as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else carriageLittera = reader.nextString()
                }
                1 -> {
                    seatRangeDoorPositions = seatRangeDoorPositionsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (carriageLittera == null) {
            // Passes the JSON key carriageId alongside the property name, so the message can point
            // at the key actually found in the payload.
            error = error.appendNullableError("carriageLittera", "carriageId")
        }
        if (seatRangeDoorPositions == null) {
            error = error.appendNullableError("seatRangeDoorPositions")
        }

        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }

        return WsisCarriageData(
            carriageLittera = carriageLittera!!,
            seatRangeDoorPositions = seatRangeDoorPositions!!
        )
    }
}
