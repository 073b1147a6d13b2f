package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiXpiderTrainPositionJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<XpiderTrainPosition>("KotshiJsonAdapter(XpiderTrainPosition)") {
  private val xpiderStationAdapter: JsonAdapter<XpiderStation> =
      moshi.adapter(XpiderStation::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of("prevTpl", "nextTpl",
      "distance", "speed", "trainNumber")

  override fun toJson(writer: JsonWriter, value_: XpiderTrainPosition?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("prevTpl")
    xpiderStationAdapter.toJson(writer, value_.previousStation)
    writer.name("nextTpl")
    xpiderStationAdapter.toJson(writer, value_.nextStation)
    writer.name("distance")
    writer.value(value_.distance)
    writer.name("speed")
    writer.value(value_.speed)
    writer.name("trainNumber")
    writer.value(value_.trainNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): XpiderTrainPosition? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<XpiderTrainPosition>()
    }
    var previousStation: XpiderStation? = null
    var nextStation: XpiderStation? = null
    var distance: String? = null
    var speed: String? = null
    var trainNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> previousStation = xpiderStationAdapter.fromJson(reader)
        1 -> nextStation = xpiderStationAdapter.fromJson(reader)
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          distance = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          speed = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          trainNumber = reader.nextString()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return XpiderTrainPosition(
        previousStation = previousStation,
        nextStation = nextStation,
        distance = distance,
        speed = speed,
        trainNumber = trainNumber
    )
  }
}
