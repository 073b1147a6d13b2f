package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiEnturDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<EnturData>("KotshiJsonAdapter(EnturData)") {
  private val enturStopPlaceListAdapter: JsonAdapter<List<EnturStopPlace>> = moshi.adapter(Types.newParameterizedType(List::class.java, EnturStopPlace::class.java))
  private val options: JsonReader.Options = JsonReader.Options.of("stopPlaces")

  override fun toJson(writer: JsonWriter, value: EnturData?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("stopPlaces")
      enturStopPlaceListAdapter.toJson(writer, value.stopPlaces)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): EnturData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var stopPlaces: List<EnturStopPlace>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stopPlaces = enturStopPlaceListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (stopPlaces == null) {
      errors = errors.appendNullableError("stopPlaces")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return EnturData(stopPlaces!!)
  }
}
