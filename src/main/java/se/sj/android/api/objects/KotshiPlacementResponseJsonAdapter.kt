package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiPlacementResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<PlacementResponse>("KotshiJsonAdapter(PlacementResponse)") {
  private val placementListAdapter: JsonAdapter<List<Placement>> = moshi.adapter(Types.newParameterizedType(List::class.java, Placement::class.java))

  private val options: Options = Options.of("placements")

  override fun toJson(writer: JsonWriter, value: PlacementResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("placements")
    placementListAdapter.toJson(writer, value.placements)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PlacementResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var placements: List<Placement>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> placements = placementListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (placements == null) {
      missingProperty = missingProperty.appendNullableError("placements")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return PlacementResponse(placements!!)
  }
}
