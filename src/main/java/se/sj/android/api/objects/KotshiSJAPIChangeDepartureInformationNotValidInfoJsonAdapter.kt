package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import org.threeten.bp.ZonedDateTime
import se.sj.android.api.annotations.Wrapped

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPIChangeDepartureInformationNotValidInfoJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIChangeDepartureInformationNotValidInfo>("KotshiJsonAdapter(SJAPIChangeDepartureInformationNotValidInfo)") {
  private val wrappedZonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, setOf(Wrapped()))

  private val options: JsonReader.Options = JsonReader.Options.of("changeDepartureValidFrom")

  override fun toJson(writer: JsonWriter, value: SJAPIChangeDepartureInformationNotValidInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("changeDepartureValidFrom")
    wrappedZonedDateTimeAdapter.toJson(writer, value.changeDepartureValidFrom)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIChangeDepartureInformationNotValidInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIChangeDepartureInformationNotValidInfo>()
    }

    reader.beginObject()
    var _changeDepartureValidFrom: ZonedDateTime? = null
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _changeDepartureValidFrom = wrappedZonedDateTimeAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPIChangeDepartureInformationNotValidInfo(_changeDepartureValidFrom)
  }
}
