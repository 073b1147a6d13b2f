package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

import java.time.LocalDate
import java.time.LocalTime

import se.sj.android.api.annotations.Wrapped

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPILocaleDateTimeIntervalJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPILocaleDateTimeInterval>("KotshiJsonAdapter(SJAPILocaleDateTimeInterval)") {
  private val wrappedLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, setOf(Wrapped()))

  private val wrappedLocalTimeAdapter: JsonAdapter<LocalTime?> = moshi.adapter(LocalTime::class.java, setOf(Wrapped()))

  private val options: JsonReader.Options = JsonReader.Options.of("startDate","startTime","stopDate","stopTime")

  public override fun toJson(writer: JsonWriter, value: SJAPILocaleDateTimeInterval?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("startDate")
    wrappedLocalDateAdapter.toJson(writer, value.startDate)
    writer.name("startTime")
    wrappedLocalTimeAdapter.toJson(writer, value.startTime)
    writer.name("stopDate")
    wrappedLocalDateAdapter.toJson(writer, value.stopDate)
    writer.name("stopTime")
    wrappedLocalTimeAdapter.toJson(writer, value.stopTime)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJAPILocaleDateTimeInterval? {
    if (reader.peek() === JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var startDate1: LocalDate? = null
    var startTime1: LocalTime? = null
    var stopDate1: LocalDate? = null
    var stopTime1: LocalTime? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> startDate1 = wrappedLocalDateAdapter.fromJson(reader)
        1 -> startTime1 = wrappedLocalTimeAdapter.fromJson(reader)
        2 -> stopDate1 = wrappedLocalDateAdapter.fromJson(reader)
        3 -> stopTime1 = wrappedLocalTimeAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    var builder_0: StringBuilder? = null
    if (startDate1 == null) {
      builder_0 = builder_0.appendNullableError("startDate")
    }
    if (startTime1 == null) {
      builder_0 = builder_0.appendNullableError("startTime")
    }
    if (stopDate1 == null) {
      builder_0 = builder_0.appendNullableError("stopDate")
    }
    if (stopTime1 == null) {
      builder_0 = builder_0.appendNullableError("stopTime")
    }
    if (builder_0 != null) throw JsonDataException("${builder_0} (at path ${reader.getPath()})")
    return SJAPILocaleDateTimeInterval(
      startDate=startDate1!!, startTime=startTime1!!, stopDate=stopDate1!!, stopTime=stopTime1!!
    )
  }
}
