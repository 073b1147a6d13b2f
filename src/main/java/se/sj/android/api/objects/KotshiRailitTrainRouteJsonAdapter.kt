package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    comments = "https://github.com/ansman/kotshi",
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
)
class KotshiRailitTrainRouteJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RailitTrainRoute>("KotshiJsonAdapter(RailitTrainRoute)") {
  private val railitStationImmutableListAdapter: JsonAdapter<ImmutableList<RailitStation>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, RailitStation::class.java))

  private val railitLocationImmutableListAdapter: JsonAdapter<ImmutableList<RailitLocation>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      RailitLocation::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("stations","positions")

  override fun toJson(writer: JsonWriter, value_: RailitTrainRoute?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("stations")
    railitStationImmutableListAdapter.toJson(writer, value_.stations)
    writer.name("positions")
    railitLocationImmutableListAdapter.toJson(writer, value_.positions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RailitTrainRoute? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RailitTrainRoute>()
    } else {
      var stations_: ImmutableList<RailitStation>? = null
      var positions_: ImmutableList<RailitLocation>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            stations_ = railitStationImmutableListAdapter.fromJson(reader)
          }
          1 -> {
            positions_ = railitLocationImmutableListAdapter.fromJson(reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return RailitTrainRoute(
          stations = stations_,
          positions = positions_,
      )
    }
  }
}
