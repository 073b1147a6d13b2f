/*
 * Converts BankIDLoginSessionTokens to and from a JSON object holding two required strings,
 * autoStartToken and collectToken. toJson writes both keys in a fixed order. fromJson matches keys
 * by index against options, skips any other key together with its value, and accepts the two keys
 * in either order. A missing key or a JSON null for either one ends in a JsonDataException that
 * lists every missing field and the reader path.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class KotshiBankIDLoginSessionTokensJsonAdapter : NamedJsonAdapter<BankIDLoginSessionTokens>(
  toString = "KotshiJsonAdapter(BankIDLoginSessionTokens)"
) {
  /**
   * Index 0 maps to autoStartToken and index 1 to collectToken in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("autoStartToken", "collectToken")

  override fun toJson(writer: JsonWriter, value: BankIDLoginSessionTokens?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("autoStartToken")
    writer.value(value.autoStartToken)
    writer.name("collectToken")
    writer.value(value.collectToken)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BankIDLoginSessionTokens? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var error: StringBuilder? = null
    var autoStartToken: String? = null
    var collectToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          // Both the name and its value must be skipped so the reader stays positioned at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            autoStartToken = reader.nextString()
          }
        }

        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            collectToken = reader.nextString()
          }
        }
      }
    }
    reader.endObject()

    if (autoStartToken == null) {
      error = error.appendNullableError("autoStartToken")
    }
    if (collectToken == null) {
      error = error.appendNullableError("collectToken")
    }
    if (error != null) {
      throw JsonDataException("$error (at path ${reader.path})")
    }
    // The non-null assertions here cannot throw, since any null value already led to the exception
    // above.
    return BankIDLoginSessionTokens(autoStartToken!!, collectToken!!)
  }
}
