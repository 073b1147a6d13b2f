/*
 * Converts ApiError to and from a JSON object with four optional string members, passing every
 * member through one Moshi string adapter qualified with NullIfEmpty. Writing emits all four names
 * in a fixed order. Reading matches names against a shared options table and ignores unknown ones.
 * The table's order must match the indices used when reading.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.sj.android.api.annotations.NullIfEmpty

internal class BotshinApiErrorJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<ApiError>(
  toString = "KotshiJsonAdapter(ApiError)"
) {
  /**
   * Looked up once, at construction. All four members use it in both directions, so whatever the
   * NullIfEmpty qualifier does applies to each of them.
   */
  private val nullIfEmptyStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(NullIfEmpty()))

  /**
   * selectName returns an index into this list: 0 is "code" and 3 is "origin". Reordering the
   * names requires reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "field", "reason", "origin")

  override fun toJson(writer: JsonWriter, value: ApiError?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("code")
    nullIfEmptyStringAdapter.toJson(writer, value.code)
    writer.name("field")
    nullIfEmptyStringAdapter.toJson(writer, value.field)
    writer.name("reason")
    nullIfEmptyStringAdapter.toJson(writer, value.reason)
    writer.name("origin")
    nullIfEmptyStringAdapter.toJson(writer, value.origin)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ApiError? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }


    // No member is required. A name missing from the JSON leaves its local null, so an empty
    // object yields an ApiError with all four fields null.
    var code: String? = null
    var field: String? = null
    var reason: String? = null
    var origin: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> { // Optional
          code = nullIfEmptyStringAdapter.fromJson(reader)
        }

        1 -> { // Optional
          field = nullIfEmptyStringAdapter.fromJson(reader)
        }

        2 -> { // Optional
          reason = nullIfEmptyStringAdapter.fromJson(reader)
        }

        3 -> { // Optional
          origin = nullIfEmptyStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return ApiError(code = code, field = field, reason = reason, origin = origin)
  }
}
