package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiDiscountConsumerAttributesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DiscountConsumerAttributes>("KotshiJsonAdapter(DiscountConsumerAttributes)") {
  private val discountConsumerCategoryImmutableListAdapter: JsonAdapter<ImmutableList<DiscountConsumerCategory>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, DiscountConsumerCategory::class.java))
  private val options: JsonReader.Options = JsonReader.Options.of("consumerCategories", "loyaltyCardPrefix", "yearCardPrefix")

  override fun toJson(writer: JsonWriter, value: DiscountConsumerAttributes?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("consumerCategories")
      discountConsumerCategoryImmutableListAdapter.toJson(writer, value.consumerCategories)
      writer.name("loyaltyCardPrefix")
      writer.value(value.loyaltyCardPrefix)
      writer.name("yearCardPrefix")
      writer.value(value.yearCardPrefix)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): DiscountConsumerAttributes? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var consumerCategories: ImmutableList<DiscountConsumerCategory>? = null
    var loyaltyCardPrefix: String? = null
    var yearCardPrefix: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> consumerCategories = discountConsumerCategoryImmutableListAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          loyaltyCardPrefix = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          yearCardPrefix = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (consumerCategories == null) {
      errors = errors.appendNullableError("consumerCategories")
    }
    if (loyaltyCardPrefix == null) {
      errors = errors.appendNullableError("loyaltyCardPrefix")
    }
    if (yearCardPrefix == null) {
      errors = errors.appendNullableError("yearCardPrefix")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return DiscountConsumerAttributes(consumerCategories!!, loyaltyCardPrefix!!, yearCardPrefix!!)
  }
}
