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
 * A `JsonAdapter` for [SJAPIOrderConsumer].
 */
@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPIOrderConsumerJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIOrderConsumer>("KotshiJsonAdapter(SJAPIOrderConsumer)") {
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject?> =
      moshi.adapter(RequiredBasicObject::class.javaObjectType)

  private val nameAdapter: JsonAdapter<Name?> = moshi.adapter(Name::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "consumerCategory", "personName", "consumerCategoryAge", "mobilePhoneNumber"
  )

  override fun toJson(writer: JsonWriter, value_: SJAPIOrderConsumer?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value_.id)
    writer.name("consumerCategory")
    requiredBasicObjectAdapter.toJson(writer, value_.consumerCategory)
    writer.name("personName")
    nameAdapter.toJson(writer, value_.personName)
    writer.name("consumerCategoryAge")
    writer.value(value_.consumerCategoryAge)
    writer.name("mobilePhoneNumber")
    writer.value(value_.mobilePhoneNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOrderConsumer? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIOrderConsumer>()
    }
    reader.beginObject()
    var mobilePhoneNumber_set: Boolean = false
    var id: String? = null
    var consumerCategory: RequiredBasicObject? = null
    var personName: Name? = null
    var consumerCategoryAge: String? = null
    var mobilePhoneNumber: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          id = reader.nextString()
        }
        1 -> consumerCategory = requiredBasicObjectAdapter.fromJson(reader)
        2 -> personName = nameAdapter.fromJson(reader)
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          consumerCategoryAge = reader.nextString()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            mobilePhoneNumber = reader.nextString()
          }
          mobilePhoneNumber_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (id == null) {
      result = result.appendNullableError("id")
    }
    if (consumerCategory == null) {
      result = result.appendNullableError("consumerCategory")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    }
    val _result: SJAPIOrderConsumer = SJAPIOrderConsumer(id = id!!,
        consumerCategory = consumerCategory!!, personName = personName,
        consumerCategoryAge = consumerCategoryAge)
    return _result.copy(mobilePhoneNumber = if (mobilePhoneNumber_set) mobilePhoneNumber else
        _result.mobilePhoneNumber)
  }
}
