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
public class KotshiSJAPILostOptionJsonAdapter : NamedJsonAdapter<SJAPILostOption>("KotshiJsonAdapter(SJAPILostOption)") {
  private val options: JsonReader.Options = JsonReader.Options.of("optionCategory","componentNumber","componentDescription","componentSequenceNumber","variantNumber","variantDescription")

  public override fun toJson(writer: JsonWriter, value: SJAPILostOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("optionCategory")
    writer.value(value.optionCategory)
    writer.name("componentNumber")
    writer.value(value.componentNumber)
    writer.name("componentDescription")
    writer.value(value.componentDescription)
    writer.name("componentSequenceNumber")
    writer.value(value.componentSequenceNumber)
    writer.name("variantNumber")
    writer.value(value.variantNumber)
    writer.name("variantDescription")
    writer.value(value.variantDescription)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJAPILostOption? {
    if (reader.peek() === JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var optionCategory1: String? = null
    var componentNumber1: String? = null
    var componentDescription1: String? = null
    var componentSequenceNumber1: String? = null
    var variantNumber1: String? = null
    var variantDescription1: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          optionCategory1 = reader.nextString()
        }
        1 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          componentNumber1 = reader.nextString()
        }
        2 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          componentDescription1 = reader.nextString()
        }
        3 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          componentSequenceNumber1 = reader.nextString()
        }
        4 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          variantNumber1 = reader.nextString()
        }
        5 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          variantDescription1 = reader.nextString()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    var builder_0: StringBuilder? = null
    if (optionCategory1 == null) {
      builder_0 = builder_0.appendNullableError("optionCategory")
    }
    if (componentNumber1 == null) {
      builder_0 = builder_0.appendNullableError("componentNumber")
    }
    if (componentDescription1 == null) {
      builder_0 = builder_0.appendNullableError("componentDescription")
    }
    if (componentSequenceNumber1 == null) {
      builder_0 = builder_0.appendNullableError("componentSequenceNumber")
    }
    if (variantNumber1 == null) {
      builder_0 = builder_0.appendNullableError("variantNumber")
    }
    if (variantDescription1 == null) {
      builder_0 = builder_0.appendNullableError("variantDescription")
    }
    if (builder_0 != null) throw JsonDataException("${builder_0} (at path ${reader.getPath()})")
    return SJAPILostOption(
      optionCategory=optionCategory1!!, componentNumber=componentNumber1!!,
          componentDescription=componentDescription1!!,
          componentSequenceNumber=componentSequenceNumber1!!, variantNumber=variantNumber1!!,
      variantDescription=variantDescription1!!
    )
  }
}
