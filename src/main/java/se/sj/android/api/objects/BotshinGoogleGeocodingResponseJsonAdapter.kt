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

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinGoogleGeocodingResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GoogleGeocodingResponse>("KotshiJsonAdapter(GoogleGeocodingResponse)") {
    private val geocodingResultImmutableListAdapter: JsonAdapter<ImmutableList<GeocodingResult>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, GeocodingResult::class.javaObjectType))

    private val options: JsonReader.Options = JsonReader.Options.of("status", "results")

    override fun toJson(writer: JsonWriter, value: GoogleGeocodingResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("status")
        writer.value(value.status)
        writer.name("results")
        geocodingResultImmutableListAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoogleGeocodingResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var status: String? = null
        var results: ImmutableList<GeocodingResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        status = reader.nextString()
                    }
                }
                1 -> results = geocodingResultImmutableListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (status == null) {
            errorBuilder = errorBuilder.appendNullableError("status")
        }
        if (results == null) {
            errorBuilder = errorBuilder.appendNullableError("results")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return GoogleGeocodingResponse(
            status = status!!,
            results = results!!
        )
    }
}
