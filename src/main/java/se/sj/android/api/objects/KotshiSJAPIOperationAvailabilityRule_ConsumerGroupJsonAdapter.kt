package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import kotlin.ranges.IntRange

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIOperationAvailabilityRule_ConsumerGroupJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIOperationAvailabilityRule.ConsumerGroup>("KotshiJsonAdapter(SJAPIOperationAvailabilityRule.ConsumerGroup)")
    {
  private val intRangeAdapter: JsonAdapter<IntRange> = moshi.adapter(IntRange::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "consumerCategoryId", "ageSpan")

  override fun toJson(writer: JsonWriter, value: SJAPIOperationAvailabilityRule.ConsumerGroup?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consumerCategoryId")
    writer.value(value.consumerCategoryId)

    writer.name("ageSpan")
    intRangeAdapter.toJson(writer, value.ageSpan)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOperationAvailabilityRule.ConsumerGroup? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIOperationAvailabilityRule.ConsumerGroup>()
    }
    var consumerCategoryIdValue: String? = null
    var ageSpanValue: IntRange? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped and keeps any value read before
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          consumerCategoryIdValue = reader.nextString()
        }
        1 -> ageSpanValue = intRangeAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (consumerCategoryIdValue == null) {
      errorBuilder = errorBuilder.appendNullableError("consumerCategoryId")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIOperationAvailabilityRule.ConsumerGroup(
        consumerCategoryId = consumerCategoryIdValue!!, ageSpan = ageSpanValue)
  }
}
