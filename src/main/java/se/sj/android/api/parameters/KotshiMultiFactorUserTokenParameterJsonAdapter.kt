package se.sj.android.api.parameters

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
class KotshiMultiFactorUserTokenParameterJsonAdapter :
        NamedJsonAdapter<MultiFactorUserTokenParameter>("KotshiJsonAdapter(MultiFactorUserTokenParameter)") {

  private val options: JsonReader.Options

  init {
    options = JsonReader.Options.of("oneTimePassword")
  }

  override fun toJson(writer: JsonWriter, `value`: MultiFactorUserTokenParameter?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("oneTimePassword")
    writer.value(`value`.oneTimePassword)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MultiFactorUserTokenParameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<MultiFactorUserTokenParameter>()
    }
    reader.beginObject()
    var oneTimePassword: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          oneTimePassword = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var __missingProperty: StringBuilder? = null
    if (oneTimePassword == null) {
      __missingProperty = null.appendNullableError("oneTimePassword")
    }
    if (__missingProperty != null) {
      throw JsonDataException("${__missingProperty.toString()} (at path ${reader.path})")
    }
    return MultiFactorUserTokenParameter(
      oneTimePassword = oneTimePassword!!
    )
  }
}
