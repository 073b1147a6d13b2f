/*
 * Converts StationInfoAPIStationInfoResponse to and from a JSON object whose only known property
 * is "stations". The list is handled by an adapter that Moshi supplies for ImmutableList of
 * StationInfoAPIStationInfo. Unknown names are skipped, and a missing or null stations list makes
 * fromJson throw.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStationInfoAPIStationInfoResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StationInfoAPIStationInfoResponse>("KotshiJsonAdapter(StationInfoAPIStationInfoResponse)") {
  /**
   * The Moshi instance has to resolve an adapter for this parameterized ImmutableList type, or
   * moshi.adapter throws and this adapter cannot be constructed.
   */
  private val stationsAdapter: JsonAdapter<ImmutableList<StationInfoAPIStationInfo>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, StationInfoAPIStationInfo::class.java), emptySet(), "stations")

  private val options: JsonReader.Options = JsonReader.Options.of("stations")

  override fun toJson(writer: JsonWriter, value_: StationInfoAPIStationInfoResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("stations")
    stationsAdapter.toJson(writer, value_.stations)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StationInfoAPIStationInfoResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var localstations: ImmutableList<StationInfoAPIStationInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null also leaves the local null and fails the check below; a repeated "stations"
        // key keeps the last list.
        0 -> localstations = stationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    if (localstations == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("stations")
    }
    // Reached only when stations is non-null, so the !! below cannot fail.
    if (missingPropertyBuilder != null) throw JsonDataException("${missingPropertyBuilder} (at path ${reader.path})")
    return StationInfoAPIStationInfoResponse(
        stations = localstations!!
    )
  }
}
