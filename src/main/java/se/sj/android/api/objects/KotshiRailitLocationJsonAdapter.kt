package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    comments = "https://github.com/ansman/kotshi",
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
)
class KotshiRailitLocationJsonAdapter : NamedJsonAdapter<RailitLocation>("KotshiJsonAdapter(RailitLocation)") {
  private val options: JsonReader.Options = JsonReader.Options.of("lat","lng","distance")

  override fun toJson(writer: JsonWriter, value_: RailitLocation?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("lat")
    writer.value(value_.lat)
    writer.name("lng")
    writer.value(value_.lng)
    writer.name("distance")
    writer.value(value_.distance)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RailitLocation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RailitLocation>()
    } else {
      var lat_: Double? = null
      var lng_: Double? = null
      var distance_: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              lat_ = reader.nextDouble()
            }
          }
          1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              lng_ = reader.nextDouble()
            }
          }
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              distance_ = reader.nextInt()
            }
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return RailitLocation(
          lat = lat_,
          lng = lng_,
          distance = distance_,
      )
    }
  }
}
