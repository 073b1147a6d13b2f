package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import org.threeten.bp.LocalTime
import se.sj.android.api.annotations.Wrapped

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPITimetable_SJAPIRushHourJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SJAPITimetable.SJAPIRushHour>("KotshiJsonAdapter(SJAPITimetable.SJAPIRushHour)") {
  private val wrappedLocalTimeAdapter: JsonAdapter<LocalTime> = moshi.adapter(LocalTime::class.java,
      setOf(Wrapped()))

  private val options: JsonReader.Options = JsonReader.Options.of("rushHourId", "startTime",
      "endTime")

  override fun toJson(writer: JsonWriter, value: SJAPITimetable.SJAPIRushHour?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("rushHourId")
    writer.value(value.id)
    writer.name("startTime")
    wrappedLocalTimeAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    wrappedLocalTimeAdapter.toJson(writer, value.endTime)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPITimetable.SJAPIRushHour? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPITimetable.SJAPIRushHour?>()
    var id: Int? = null
    var startTime: LocalTime? = null
    var endTime: LocalTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          id = reader.nextInt()
        }
        1 -> startTime = wrappedLocalTimeAdapter.fromJson(reader)
        2 -> endTime = wrappedLocalTimeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (id == null) {
      errorBuilder = errorBuilder.appendNullableError("id", "rushHourId")
    }
    if (startTime === null) {
      errorBuilder = errorBuilder.appendNullableError("startTime")
    }
    if (endTime === null) {
      errorBuilder = errorBuilder.appendNullableError("endTime")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPITimetable.SJAPIRushHour(id = id!!, startTime = startTime!!, endTime = endTime!!)
  }
}
