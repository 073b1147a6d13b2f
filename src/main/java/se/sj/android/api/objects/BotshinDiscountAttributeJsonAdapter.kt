package se.sj.android.api.objects

import com.melsanor.apputils.botshin.BotshinUtils
import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import kotlin.ranges.IntRange

@Generated(value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"], comments = "https://github.com/ansman/botshin")
public class BotshinDiscountAttributeJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DiscountAttribute>("BotshinJsonAdapter(DiscountAttribute)") {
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
      errors = BotshinUtils.appendNullableError(errors, "discountCode")
    }
    if (discountSecurity == null) {
      errors = BotshinUtils.appendNullableError(errors, "discountSecurity")
    }
    if (discountCategory == null) {
      errors = BotshinUtils.appendNullableError(errors, "discountCategory")
    }
    if (ageSpan == null) {
      errors = BotshinUtils.appendNullableError(errors, "ageSpan")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return DiscountAttribute(discountCode!!, discountSecurity!!, discountCategory!!, ageSpan!!, cardPrefix)
  }
}
