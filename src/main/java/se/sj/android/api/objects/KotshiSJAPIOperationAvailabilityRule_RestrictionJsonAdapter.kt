package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * A `JsonAdapter` for [SJAPIOperationAvailabilityRule.Restriction].
 */
@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPIOperationAvailabilityRule_RestrictionJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIOperationAvailabilityRule.Restriction>("KotshiJsonAdapter(SJAPIOperationAvailabilityRule.Restriction)") {
  private val consumerGroupAdapter: JsonAdapter<ImmutableList<SJAPIOperationAvailabilityRule.ConsumerGroup>?>
      = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        SJAPIOperationAvailabilityRule.ConsumerGroup::class.javaObjectType))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "matchType", "consumerGroup"
  )

  override fun toJson(writer: JsonWriter, value_: SJAPIOperationAvailabilityRule.Restriction?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("matchType")
    writer.value(value_.matchType)
    writer.name("consumerGroup")
    consumerGroupAdapter.toJson(writer, value_.consumerGroup)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOperationAvailabilityRule.Restriction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIOperationAvailabilityRule.Restriction>()
    }
    reader.beginObject()
    var matchType: String? = null
    var consumerGroup: ImmutableList<SJAPIOperationAvailabilityRule.ConsumerGroup>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          matchType = reader.nextString()
        }
        1 -> consumerGroup = consumerGroupAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (matchType == null) {
      result = result.appendNullableError("matchType")
    }
    if (consumerGroup == null) {
      result = result.appendNullableError("consumerGroup")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIOperationAvailabilityRule.Restriction(matchType = matchType!!, consumerGroup =
        consumerGroup!!)
  }
}
