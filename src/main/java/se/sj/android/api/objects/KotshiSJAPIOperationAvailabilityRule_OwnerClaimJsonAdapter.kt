package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

/**
 * A `JsonAdapter` for [SJAPIOperationAvailabilityRule.OwnerClaim].
 */
@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPIOperationAvailabilityRule_OwnerClaimJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIOperationAvailabilityRule.OwnerClaim>("KotshiJsonAdapter(SJAPIOperationAvailabilityRule.OwnerClaim)") {
  private val intRangeAdapter: JsonAdapter<IntRange?> = moshi.adapter(IntRange::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "consumerCategoryId", "ageSpan"
  )

  override fun toJson(writer: JsonWriter, value_: SJAPIOperationAvailabilityRule.OwnerClaim?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consumerCategoryId")
    writer.value(value_.consumerCategoryId)
    writer.name("ageSpan")
    intRangeAdapter.toJson(writer, value_.ageSpan)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOperationAvailabilityRule.OwnerClaim? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIOperationAvailabilityRule.OwnerClaim>()
    }
    reader.beginObject()
    var ageSpan_set: Boolean = false
    var consumerCategoryId: String? = null
    var ageSpan: IntRange? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          consumerCategoryId = reader.nextString()
        }
        1 -> {
          ageSpan = intRangeAdapter.fromJson(reader)
          ageSpan_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (consumerCategoryId == null) {
      result = result.appendNullableError("consumerCategoryId")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    }
    val _result: SJAPIOperationAvailabilityRule.OwnerClaim =
        SJAPIOperationAvailabilityRule.OwnerClaim(consumerCategoryId = consumerCategoryId!!)
    return _result.copy(ageSpan = if (ageSpan_set) ageSpan else _result.ageSpan)
  }
}
