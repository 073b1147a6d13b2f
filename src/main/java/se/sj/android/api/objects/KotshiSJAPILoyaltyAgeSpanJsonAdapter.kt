package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPILoyaltyAgeSpanJsonAdapter : NamedJsonAdapter<SJAPILoyaltyAgeSpan>("KotshiJsonAdapter(SJAPILoyaltyAgeSpan)") {
  private val options: JsonReader.Options = JsonReader.Options.of("from","to")

  public override fun toJson(writer: JsonWriter, value: SJAPILoyaltyAgeSpan?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("from")
    writer.value(value.from)
    writer.name("to")
    writer.value(value.to)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJAPILoyaltyAgeSpan? {
    if (reader.peek() === JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var fromSet: Boolean = false
    var from1 = 0
    var toSet: Boolean = false
    var to1 = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          from1 = reader.nextInt()
          fromSet = true
        }
        1 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          to1 = reader.nextInt()
          toSet = true
        }
        else -> {
        }
      }
    }
    reader.endObject()
    var builder_0: StringBuilder? = null
    if (!fromSet) {
      builder_0 = builder_0.appendNullableError("from")
    }
    if (!toSet) {
      builder_0 = builder_0.appendNullableError("to")
    }
    if (builder_0 != null) throw JsonDataException("${builder_0} (at path ${reader.getPath()})")
    return SJAPILoyaltyAgeSpan(
      from=from1, to=to1
    )
  }
}
