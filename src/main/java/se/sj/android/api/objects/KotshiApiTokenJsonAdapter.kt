/*
 * Converts ApiToken to and from a JSON object with two required string keys, name and token.
 * fromJson accepts the keys in any order, skips unknown keys, and treats a JSON null the same as a
 * missing key. Missing values are collected first and reported together in one JsonDataException
 * before the constructor is called.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class KotshiApiTokenJsonAdapter : NamedJsonAdapter<ApiToken>(
  toString = "KotshiJsonAdapter(ApiToken)"
) {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "token")

  override fun toJson(writer: JsonWriter, value: ApiToken?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.name("token")
    writer.value(value.token)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ApiToken? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var error: StringBuilder? = null
    var name: String? = null
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A null value is consumed but leaves name unset, so it fails the check after the loop.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
        }

        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            token = reader.nextString()
          }
        }
      }
    }
    reader.endObject()

    if (name == null) {
      error = error.appendNullableError("name")
    }
    // Example: {"name":"a"} ends here with one error for token; an empty object reports both names
    // in a single message.
    if (token == null) {
      error = error.appendNullableError("token")
    }
    if (error != null) {
      throw JsonDataException("$error (at path ${reader.path})")
    }
    return ApiToken(name!!, token!!)
  }
}
