package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPIChangeDepartureInformationsJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIChangeDepartureInformations>("KotshiJsonAdapter(SJAPIChangeDepartureInformations)") {
  private val lostOptionListAdapter: JsonAdapter<List<SJAPILostOption>> =
      moshi.adapter<List<SJAPILostOption>>(Types.newParameterizedType(List::class.java,
      SJAPILostOption::class.java))

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("lostOptions",
      "placementDeviations")

  override fun toJson(writer: JsonWriter, value: SJAPIChangeDepartureInformations?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("lostOptions")
    lostOptionListAdapter.toJson(writer, value.lostOptions)
    writer.name("placementDeviations")
    stringListAdapter.toJson(writer, value.placementDeviations)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIChangeDepartureInformations? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIChangeDepartureInformations>()
    }

    reader.beginObject()
    var _lostOptions: List<SJAPILostOption>? = null
    var _placementDeviations: List<String>? = null
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _lostOptions = lostOptionListAdapter.fromJson(reader)
        }
        1 -> {
          _placementDeviations = stringListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPIChangeDepartureInformations(_lostOptions, _placementDeviations)
  }
}
