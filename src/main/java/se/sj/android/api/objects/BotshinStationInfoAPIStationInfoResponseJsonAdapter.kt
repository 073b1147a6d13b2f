package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
public class BotshinStationInfoAPIStationInfoResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<StationInfoAPIStationInfoResponse>("KotshiJsonAdapter(StationInfoAPIStationInfoResponse)") {
  private val stationInfoAPIStationInfoImmutableListAdapter:
      JsonAdapter<ImmutableList<StationInfoAPIStationInfo>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      StationInfoAPIStationInfo::class.java))

  private val options: Options = Options.of("stations")

  public override fun toJson(writer: JsonWriter, value: StationInfoAPIStationInfoResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("stations")
    stationInfoAPIStationInfoImmutableListAdapter.toJson(writer, value.stations)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): StationInfoAPIStationInfoResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<StationInfoAPIStationInfoResponse>()
    }

    reader.beginObject()
    var stations: ImmutableList<StationInfoAPIStationInfo>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stations = stationInfoAPIStationInfoImmutableListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (stations == null) {
      missingProperty = missingProperty.appendNullableError("stations")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty} (at path ${reader.path})")
    }
    return StationInfoAPIStationInfoResponse(
        stations = stations!!
    )
  }
}
