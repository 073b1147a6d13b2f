package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import org.threeten.bp.Duration
import se.sj.android.api.annotations.Wrapped
import se.sj.android.api.objects.SJAPITimetableJourney.ChangeTime

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPITimetableJourney_ChangeTimeJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<ChangeTime>("KotshiJsonAdapter(SJAPITimetableJourney.ChangeTime)")
    {
  private val wrappedDurationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      setOf(Wrapped()))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "changeTimeConstant",
      "time"
  )

  override fun toJson(writer: JsonWriter, value: ChangeTime?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("changeTimeConstant")
    writer.value(value.changeTimeConstant)
    writer.name("time")
    wrappedDurationAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ChangeTime? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var changeTimeConstant: String? = null
    var time: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          changeTimeConstant = reader.nextString()
        }
        1 -> {
          time = wrappedDurationAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (changeTimeConstant == null) {
      missingProperty = missingProperty.appendNullableError("changeTimeConstant")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return ChangeTime(changeTimeConstant!!, time)
  }
}
