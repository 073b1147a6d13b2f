package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi")
public class KotshiEnturDeparturesJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<EnturDepartures>("KotshiJsonAdapter(EnturDepartures)") {
  private val enturDataAdapter: JsonAdapter<EnturData> =
      moshi.adapter(EnturData::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  public override fun toJson(writer: JsonWriter, value: EnturDepartures?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("data")
    enturDataAdapter.toJson(writer, value.data)

    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EnturDepartures? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorBuilder: StringBuilder? = null
    var data: EnturData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = enturDataAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (data == null) {
      errorBuilder = errorBuilder.appendNullableError("data")
    }
    if (errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(message.toString())
    }

    return EnturDepartures(
      data = data!!
    )
  }
}
