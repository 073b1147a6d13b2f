package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPISearchDataConsumerJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPISearchDataConsumer>("KotshiJsonAdapter(SJAPISearchDataConsumer)") {
  private val sJAPISearchDataPersonAdapter: JsonAdapter<SJAPISearchDataPerson> =
      moshi.adapter(SJAPISearchDataPerson::class.javaObjectType)

  private val basicObjectAdapter: JsonAdapter<BasicObject> =
      moshi.adapter(BasicObject::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "personCustomer",
      "consumerCategory",
      "selectedAge",
      "loyaltyId"
      )

  override fun toJson(writer: JsonWriter, `value`: SJAPISearchDataConsumer?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("personCustomer")
      sJAPISearchDataPersonAdapter.toJson(writer, value.personCustomer)
      writer.name("consumerCategory")
      basicObjectAdapter.toJson(writer, value.consumerCategory)
      writer.name("selectedAge")
      writer.value(value.selectedAge)
      writer.name("loyaltyId")
      writer.value(value.loyaltyId)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): SJAPISearchDataConsumer? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPISearchDataConsumer>()
    }
    var personCustomer: SJAPISearchDataPerson? = null
    var consumerCategory: BasicObject? = null
    var selectedAge: Int? = null
    var loyaltyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            personCustomer = sJAPISearchDataPersonAdapter.fromJson(reader)

        1 ->
            consumerCategory = basicObjectAdapter.fromJson(reader)

        2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else  {
              selectedAge = reader.nextInt()
            }
        }

        3 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else  {
              loyaltyId = reader.nextString()
            }
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPISearchDataConsumer(
        personCustomer = personCustomer,
        consumerCategory = consumerCategory,
        selectedAge = selectedAge,
        loyaltyId = loyaltyId
        )
  }
}
