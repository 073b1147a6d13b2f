package se.sj.android.api.parameters

import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.melsanor.apputils.botshin.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"],
    comments = "https://github.com/ansman/botshin"
)
class BotshinMultiFactorUserTokenParameterJsonAdapter :
        NamedJsonAdapter<MultiFactorUserTokenParameter>("BotshinJsonAdapter(MultiFactorUserTokenParameter)") {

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
      __missingProperty = appendNullableError(null, "oneTimePassword")
    }
    if (__missingProperty != null) {
      throw JsonDataException("${__missingProperty.toString()} (at path ${reader.path})")
    }
    return MultiFactorUserTokenParameter(
      oneTimePassword = oneTimePassword!!
    )
  }
}
