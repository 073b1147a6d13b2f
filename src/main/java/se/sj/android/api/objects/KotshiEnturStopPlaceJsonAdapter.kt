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

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi")
public class KotshiEnturStopPlaceJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<EnturStopPlace>("KotshiJsonAdapter(EnturStopPlace)") {
  private val enturEstimatedCallImmutableListAdapter: JsonAdapter<ImmutableList<EnturEstimatedCall>>
      =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      EnturEstimatedCall::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "latitude",
      "longitude", "estimatedCalls")

  public override fun toJson(writer: JsonWriter, value: EnturStopPlace?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("name")
    writer.value(value.name)
    writer.name("latitude")
    writer.value(value.latitude)
    writer.name("longitude")
    writer.value(value.longitude)
    writer.name("estimatedCalls")
    enturEstimatedCallImmutableListAdapter.toJson(writer, value.estimatedCalls)

    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EnturStopPlace? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var id: String? = null
    var name: String? = null
    var latitudeSet: Boolean = false
    var latitude: Double? = 0.0
    var longitudeSet: Boolean = false
    var longitude: Double? = 0.0
    var estimatedCalls: ImmutableList<EnturEstimatedCall>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            latitude = reader.nextDouble()
            latitudeSet = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            longitude = reader.nextDouble()
            longitudeSet = true
          }
        }
        4 -> {
          estimatedCalls = enturEstimatedCallImmutableListAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var errorBuilder: StringBuilder? = null
    if (id == null) {
      errorBuilder = errorBuilder.appendNullableError("id")
    }
    if (name == null) {
      errorBuilder = errorBuilder.appendNullableError("name")
    }
    if (!latitudeSet) {
      errorBuilder = errorBuilder.appendNullableError("latitude")
    }
    if (!longitudeSet) {
      errorBuilder = errorBuilder.appendNullableError("longitude")
    }
    if (estimatedCalls == null) {
      errorBuilder = errorBuilder.appendNullableError("estimatedCalls")
    }
    if (errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(message.toString())
    }

    return EnturStopPlace(
      id = id!!,
      name = name!!,
      latitude = latitude!!,
      longitude = longitude!!,
      estimatedCalls = estimatedCalls!!
    )
  }
}
