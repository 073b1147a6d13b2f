package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    comments = "https://github.com/ansman/kotshi",
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
)
class KotshiRailitStationJsonAdapter : NamedJsonAdapter<RailitStation>("KotshiJsonAdapter(RailitStation)") {
  private val options: JsonReader.Options =
      JsonReader.Options.of("station","lat","lng","distance")

  override fun toJson(writer: JsonWriter, value_: RailitStation?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("station")
    writer.value(value_.station)
    writer.name("lat")
    writer.value(value_.lat)
    writer.name("lng")
    writer.value(value_.lng)
    writer.name("distance")
    writer.value(value_.distance)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RailitStation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RailitStation>()
    } else {
      var station_: String? = null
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
              station_ = reader.nextString()
            }
          }
          1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              lat_ = reader.nextDouble()
            }
          }
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              lng_ = reader.nextDouble()
            }
          }
          3 -> {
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
      return RailitStation(
          station = station_,
          lat = lat_,
          lng = lng_,
          distance = distance_,
      )
    }
  }
}
