package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiAccountInformationJsonAdapter : NamedJsonAdapter<AccountInformation>("KotshiJsonAdapter(AccountInformation)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "email",
      "password")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AccountInformation?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("email")
    writer.value(value.email)
    writer.name("password")
    writer.value(value.password)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AccountInformation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var emailValue: String? = null
    var passwordValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            emailValue = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            passwordValue = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if (emailValue == null) {
      error = error.appendNullableError("email")
    }
    if (passwordValue == null) {
      error = error.appendNullableError("password")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    return AccountInformation(emailValue!!, passwordValue!!)
  }
}
