package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiPaymentOrder_ConsumerJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<PaymentOrder.Consumer>("KotshiJsonAdapter(PaymentOrder.Consumer)") {
  private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.javaObjectType)

  private val basicObjectAdapter: JsonAdapter<BasicObject> =
      moshi.adapter(BasicObject::class.javaObjectType)

  private val maskedPairAdapter: JsonAdapter<MaskedPair> =
      moshi.adapter(MaskedPair::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "serviceGroupId",
      "consumerId",
      "personName",
      "consumerCategory",
      "email",
      "mobilePhoneNumber",
      "loyaltyId",
      "customerId",
      "consumerCategoryAge")

  override fun toJson(writer: JsonWriter, data: PaymentOrder.Consumer?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("serviceGroupId")
    writer.value(data.serviceGroupId)
    writer.name("consumerId")
    writer.value(data.consumerId)
    writer.name("personName")
    nameAdapter.toJson(writer, data.name)
    writer.name("consumerCategory")
    basicObjectAdapter.toJson(writer, data.consumerCategory)
    writer.name("email")
    maskedPairAdapter.toJson(writer, data.email)
    writer.name("mobilePhoneNumber")
    maskedPairAdapter.toJson(writer, data.mobilePhoneNumber)
    writer.name("loyaltyId")
    writer.value(data.loyaltyId)
    writer.name("customerId")
    writer.value(data.customerId)
    writer.name("consumerCategoryAge")
    writer.value(data.consumerCategoryAge)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentOrder.Consumer? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var serviceGroupId_: String? = null
    var consumerId_: String? = null
    var name_: Name? = null
    var consumerCategory_: BasicObject? = null
    var email_: MaskedPair? = null
    var mobilePhoneNumber_: MaskedPair? = null
    var loyaltyId_: String? = null
    var customerId_: String? = null
    var consumerCategoryAge_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          serviceGroupId_ = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          consumerId_ = reader.nextString()
        }
        2 -> name_ = nameAdapter.fromJson(reader)
        3 -> consumerCategory_ = basicObjectAdapter.fromJson(reader)
        4 -> email_ = maskedPairAdapter.fromJson(reader)
        5 -> mobilePhoneNumber_ = maskedPairAdapter.fromJson(reader)
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          loyaltyId_ = reader.nextString()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          customerId_ = reader.nextString()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          consumerCategoryAge_ = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    var missingError: StringBuilder? = null
    if (serviceGroupId_ == null) {
      missingError = missingError.appendNullableError("serviceGroupId")
    }
    if (consumerId_ == null) {
      missingError = missingError.appendNullableError("consumerId")
    }
    if (consumerCategory_ == null) {
      missingError = missingError.appendNullableError("consumerCategory")
    }
    if (missingError != null) {
      throw JsonDataException(missingError.append(" (at path ")
          .append(reader.path)
          .append(')')
          .toString())
    }
    return PaymentOrder.Consumer(
        serviceGroupId = serviceGroupId_!!,
        consumerId = consumerId_!!,
        name = name_,
        consumerCategory = consumerCategory_!!,
        email = email_,
        mobilePhoneNumber = mobilePhoneNumber_,
        loyaltyId = loyaltyId_,
        customerId = customerId_,
        consumerCategoryAge = consumerCategoryAge_,
    )
  }
}
