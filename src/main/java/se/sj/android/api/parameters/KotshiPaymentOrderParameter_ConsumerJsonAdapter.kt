package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.MaskedPair
import se.sj.android.api.objects.Name
import se.sj.android.api.parameters.PaymentOrderParameter.Consumer

@Generated("se.ansman.kotshi.kapt.KotshiProcessor", comments = "https://github.com/ansman/kotshi")
class KotshiPaymentOrderParameter_ConsumerJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<Consumer>("KotshiJsonAdapter(PaymentOrderParameter.Consumer)") {
  private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java)

  private val basicObjectAdapter: JsonAdapter<BasicObject> = moshi.adapter(BasicObject::class.java)

  private val maskedPairAdapter: JsonAdapter<MaskedPair> = moshi.adapter(MaskedPair::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "serviceGroupId", 
      "consumerId", 
      "personName", 
      "consumerCategory", 
      "email", 
      "mobilePhoneNumber", 
      "loyaltyId", 
      "customerId", 
      "consumerCategoryAge"
  )

  override fun toJson(writer: JsonWriter, value: Consumer?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("serviceGroupId")
    writer.value(value.serviceGroupId)
    writer.name("consumerId")
    writer.value(value.consumerId)
    writer.name("personName")
    nameAdapter.toJson(writer, value.personName)
    writer.name("consumerCategory")
    basicObjectAdapter.toJson(writer, value.consumerCategory)
    writer.name("email")
    maskedPairAdapter.toJson(writer, value.email)
    writer.name("mobilePhoneNumber")
    maskedPairAdapter.toJson(writer, value.mobilePhoneNumber)
    writer.name("loyaltyId")
    writer.value(value.loyaltyId)
    writer.name("customerId")
    writer.value(value.customerId)
    writer.name("consumerCategoryAge")
    writer.value(value.consumerCategoryAge)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Consumer? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Consumer>()
    }
    reader.beginObject()
    var __serviceGroupId: String? = null
    var __consumerId: String? = null
    var __personName: Name? = null
    var __consumerCategory: BasicObject? = null
    var __email: MaskedPair? = null
    var __mobilePhoneNumber: MaskedPair? = null
    var __loyaltyId: String? = null
    var __customerId: String? = null
    var __consumerCategoryAge: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __serviceGroupId = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __consumerId = reader.nextString()
        }
        2 -> {
          __personName = nameAdapter.fromJson(reader)
        }
        3 -> {
          __consumerCategory = basicObjectAdapter.fromJson(reader)
        }
        4 -> {
          __email = maskedPairAdapter.fromJson(reader)
        }
        5 -> {
          __mobilePhoneNumber = maskedPairAdapter.fromJson(reader)
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __loyaltyId = reader.nextString()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __customerId = reader.nextString()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __consumerCategoryAge = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingError: StringBuilder? = null
    if (__serviceGroupId == null) {
      missingError = missingError.appendNullableError("serviceGroupId")
    }
    if (__consumerId == null) {
      missingError = missingError.appendNullableError("consumerId")
    }
    if (__consumerCategory == null) {
      missingError = missingError.appendNullableError("consumerCategory")
    }
    if (missingError != null) {
      throw JsonDataException(missingError.append(" (at path ").append(reader.path).append(')').toString())
    }
    return Consumer(
      serviceGroupId = __serviceGroupId!!,
      consumerId = __consumerId!!,
      personName = __personName,
      consumerCategory = __consumerCategory!!,
      email = __email,
      mobilePhoneNumber = __mobilePhoneNumber,
      loyaltyId = __loyaltyId,
      customerId = __customerId,
      consumerCategoryAge = __consumerCategoryAge
    )
  }
}
