package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import kotlin.ranges.IntRange

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiDiscountAttributeJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DiscountAttribute>("KotshiJsonAdapter(DiscountAttribute)") {
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> = moshi.adapter(RequiredBasicObject::class.java)
  private val intRangeAdapter: JsonAdapter<IntRange> = moshi.adapter(IntRange::class.java)
  private val options: JsonReader.Options = JsonReader.Options.of("discountCode", "discountSecurity", "discountCategory", "ageSpan", "cardPrefix")

  override fun toJson(writer: JsonWriter, value: DiscountAttribute?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("discountCode")
      requiredBasicObjectAdapter.toJson(writer, value.discountCode)
      writer.name("discountSecurity")
      writer.value(value.discountSecurity)
      writer.name("discountCategory")
      writer.value(value.discountCategory)
      writer.name("ageSpan")
      intRangeAdapter.toJson(writer, value.ageSpan)
      writer.name("cardPrefix")
      writer.value(value.cardPrefix)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): DiscountAttribute? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var discountCode: RequiredBasicObject? = null
    var discountSecurity: String? = null
    var discountCategory: String? = null
    var ageSpan: IntRange? = null
    var cardPrefix: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> discountCode = requiredBasicObjectAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          discountSecurity = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          discountCategory = reader.nextString()
        }
        3 -> ageSpan = intRangeAdapter.fromJson(reader)
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          cardPrefix = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (discountCode == null) {
      errors = errors.appendNullableError("discountCode")
    }
    if (discountSecurity == null) {
      errors = errors.appendNullableError("discountSecurity")
    }
    if (discountCategory == null) {
      errors = errors.appendNullableError("discountCategory")
    }
    if (ageSpan == null) {
      errors = errors.appendNullableError("ageSpan")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return DiscountAttribute(discountCode!!, discountSecurity!!, discountCategory!!, ageSpan!!, cardPrefix)
  }
}
