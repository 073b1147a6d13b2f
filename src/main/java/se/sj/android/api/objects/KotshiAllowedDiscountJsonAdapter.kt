/*
 * Converts AllowedDiscount to and from JSON with Moshi: writing emits discountCode and then
 * ageSpan, the range through Moshi's IntRange adapter; reading matches field names against a fixed
 * options table, skips unknown names, and throws one JsonDataException listing every missing
 * field.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.javaObjectType
import kotlin.ranges.IntRange

internal class KotshiAllowedDiscountJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<AllowedDiscount>(
  toString = "KotshiJsonAdapter(AllowedDiscount)"
) {
  private val intRangeAdapter: JsonAdapter<IntRange> = moshi.adapter(IntRange::class.javaObjectType)

  /**
   * The branches 0 and 1 in fromJson depend on this name order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discountCode", "ageSpan")

  override fun toJson(writer: JsonWriter, value: AllowedDiscount?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("discountCode")
    writer.value(value.discountCode)
    writer.name("ageSpan")
    intRangeAdapter.toJson(writer, value.ageSpan)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AllowedDiscount? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var error: StringBuilder? = null
    var discountCode: String? = null
    var ageSpan: IntRange? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null is skipped, leaving discountCode null so that it is reported as missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountCode = reader.nextString()
          }
        }

        1 -> {
          ageSpan = intRangeAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()

    // Both checks run before throwing, so an object lacking both fields gets one message naming
    // both, plus the reader's path.
    if (discountCode == null) {
      error = error.appendNullableError("discountCode")
    }
    if (ageSpan == null) {
      error = error.appendNullableError("ageSpan")
    }
    if (error != null) {
      throw JsonDataException("$error (at path ${reader.path})")
    }
    // Any null was thrown on above, so these assertions hold.
    return AllowedDiscount(discountCode!!, ageSpan!!)
  }
}
