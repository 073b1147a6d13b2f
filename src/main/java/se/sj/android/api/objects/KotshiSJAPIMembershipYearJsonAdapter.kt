package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import org.threeten.bp.LocalDate
import se.sj.android.api.annotations.Wrapped

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIMembershipYearJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIMembershipYear>("KotshiJsonAdapter(SJAPIMembershipYear)") {
  private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, setOf(Wrapped()))


  private val options: JsonReader.Options = JsonReader.Options.of(
      "from", "to")

  override fun toJson(writer: JsonWriter, value: SJAPIMembershipYear?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("from")
    wrappedLocalDateAdapter.toJson(writer, value.from)

    writer.name("to")
    wrappedLocalDateAdapter.toJson(writer, value.to)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIMembershipYear? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIMembershipYear>()
    }
    var fromValue: LocalDate? = null
    var toValue: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fromValue = wrappedLocalDateAdapter.fromJson(reader)
        1 -> toValue = wrappedLocalDateAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (fromValue == null) {
      errorBuilder = errorBuilder.appendNullableError("from")
    }
    if (toValue == null) {
      errorBuilder = errorBuilder.appendNullableError("to")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIMembershipYear(
        from = fromValue!!, to = toValue!!)
  }
}
