/*
 * Reads and writes ApiError as a JSON object with the four string keys code, field, reason and
 * origin. Each key goes through its own Moshi adapter, looked up for String with the NullIfEmpty
 * qualifier, so reading and writing both apply whatever that qualified adapter does. Every key is
 * optional when reading, and any key that is missing stays null.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.NamedJsonAdapter
import se.sj.android.api.annotations.NullIfEmpty

class KotshiApiErrorJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ApiError>("KotshiJsonAdapter(ApiError)") {
  private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(NullIfEmpty()), "code")

  private val fieldAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(NullIfEmpty()), "field")

  private val reasonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(NullIfEmpty()), "reason")

  private val originAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(NullIfEmpty()), "origin")

  /**
   * The order here sets the indices matched in fromJson: 0 is code, 1 is field, 2 is reason and 3
   * is origin.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "field", "reason", "origin")

  override fun toJson(writer: JsonWriter, value: ApiError?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("field")
    fieldAdapter.toJson(writer, value.field)
    writer.name("reason")
    reasonAdapter.toJson(writer, value.reason)
    writer.name("origin")
    originAdapter.toJson(writer, value.origin)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ApiError? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ApiError>()
    }
    var code: String? = null
    var field: String? = null
    var reason: String? = null
    var origin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options and does not consume it, so the
      // else branch must skip the name and then its value; for example {"code":"X","extra":1}
      // yields ApiError("X", null, null, null).
      when (reader.selectName(options)) {
        0 -> 
          code = codeAdapter.fromJson(reader)
        1 -> 
          field = fieldAdapter.fromJson(reader)
        2 -> 
          reason = reasonAdapter.fromJson(reader)
        3 -> 
          origin = originAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiError(code, field, reason, origin)
  }
}
