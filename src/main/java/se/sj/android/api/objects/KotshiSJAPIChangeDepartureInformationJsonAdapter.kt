package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPIChangeDepartureInformationJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIChangeDepartureInformation>("KotshiJsonAdapter(SJAPIChangeDepartureInformation)") {
  private val notValidInfoAdapter: JsonAdapter<SJAPIChangeDepartureInformationNotValidInfo> =
      moshi.adapter<SJAPIChangeDepartureInformationNotValidInfo>(SJAPIChangeDepartureInformationNotValidInfo::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("notValidForChangeDeparture")

  override fun toJson(writer: JsonWriter, value: SJAPIChangeDepartureInformation?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("notValidForChangeDeparture")
    notValidInfoAdapter.toJson(writer, value.notValidForChangeDeparture)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIChangeDepartureInformation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIChangeDepartureInformation>()
    }

    reader.beginObject()
    var _notValidForChangeDeparture: SJAPIChangeDepartureInformationNotValidInfo? = null
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _notValidForChangeDeparture = notValidInfoAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPIChangeDepartureInformation(_notValidForChangeDeparture)
  }
}
