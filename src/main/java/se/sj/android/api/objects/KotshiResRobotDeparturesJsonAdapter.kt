package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * JSON adapter for [ResRobotDepartures].
 */
@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiResRobotDeparturesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResRobotDepartures>("KotshiJsonAdapter(ResRobotDepartures)") {
    private val resRobotDepartureImmutableListAdapter: JsonAdapter<ImmutableList<ResRobotDeparture>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, ResRobotDeparture::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("Departure")

    override fun toJson(writer: JsonWriter, value: ResRobotDepartures?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("Departure")
        resRobotDepartureImmutableListAdapter.toJson(writer, value.departures)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ResRobotDepartures? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ResRobotDepartures>()
        }
        var errorBuilder: StringBuilder? = null
        var departures: ImmutableList<ResRobotDeparture>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    departures = resRobotDepartureImmutableListAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (departures == null) {
            errorBuilder = errorBuilder.appendNullableError("departures", "Departure")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ResRobotDepartures(departures!!
        )
    }
}
