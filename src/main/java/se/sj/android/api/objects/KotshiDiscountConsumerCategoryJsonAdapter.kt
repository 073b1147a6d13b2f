package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiDiscountConsumerCategoryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DiscountConsumerCategory>("KotshiJsonAdapter(DiscountConsumerCategory)") {
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> = moshi.adapter(RequiredBasicObject::class.java)
  private val options: JsonReader.Options = JsonReader.Options.of("consumerCategory", "loyaltyCardAllowed")

  override fun toJson(writer: JsonWriter, value: DiscountConsumerCategory?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("consumerCategory")
      requiredBasicObjectAdapter.toJson(writer, value.consumerCategory)
      writer.name("loyaltyCardAllowed")
      writer.value(value.loyaltyCardAllowed)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): DiscountConsumerCategory? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var consumerCategory: RequiredBasicObject? = null
    var loyaltyCardAllowed = false
    var loyaltyCardAllowedSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> consumerCategory = requiredBasicObjectAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          loyaltyCardAllowed = reader.nextBoolean()
          loyaltyCardAllowedSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (consumerCategory == null) {
      errors = errors.appendNullableError("consumerCategory")
    }
    if (!loyaltyCardAllowedSet) {
      errors = errors.appendNullableError("loyaltyCardAllowed")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return DiscountConsumerCategory(consumerCategory!!, loyaltyCardAllowed)
  }
}
