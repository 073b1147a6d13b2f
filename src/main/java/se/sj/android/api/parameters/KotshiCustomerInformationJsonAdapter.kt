package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import se.sj.android.api.objects.LoyaltyCard
import se.sj.android.api.objects.SJAPIAddress

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiCustomerInformationJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CustomerInformation>("KotshiJsonAdapter(CustomerInformation)") {

  private val sJAPINameParameterAdapter: JsonAdapter<SJAPINameParameter?>

  private val sJAPIAddressAdapter: JsonAdapter<SJAPIAddress?>

  private val loyaltyCardAdapter: JsonAdapter<LoyaltyCard?>

  private val options: JsonReader.Options

  init {
    sJAPINameParameterAdapter = moshi.adapter(SJAPINameParameter::class.java)
    sJAPIAddressAdapter = moshi.adapter(SJAPIAddress::class.java)
    loyaltyCardAdapter = moshi.adapter(LoyaltyCard::class.java)
    options = JsonReader.Options.of(
            "pnr",
            "personName",
            "dateOfBirth",
            "gender",
            "address",
            "loyaltyCard",
            "mobilePhoneNumber",
            "campaignCode"
    )
  }

  override fun toJson(writer: JsonWriter, `value`: CustomerInformation?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("pnr")
    writer.value(`value`.pnr)
    writer.name("personName")
    sJAPINameParameterAdapter.toJson(writer, `value`.personName)
    writer.name("dateOfBirth")
    writer.value(`value`.dateOfBirth)
    writer.name("gender")
    writer.value(`value`.gender)
    writer.name("address")
    sJAPIAddressAdapter.toJson(writer, `value`.address)
    writer.name("loyaltyCard")
    loyaltyCardAdapter.toJson(writer, `value`.loyaltyCard)
    writer.name("mobilePhoneNumber")
    writer.value(`value`.mobilePhoneNumber)
    writer.name("campaignCode")
    writer.value(`value`.campaignCode)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CustomerInformation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CustomerInformation>()
    }
    reader.beginObject()
    var personName: SJAPINameParameter? = null

    var dateOfBirth: String? = null

    var gender: String? = null

    var address: SJAPIAddress? = null

    var loyaltyCard: LoyaltyCard? = null

    var mobilePhoneNumber: String? = null

    var pnr: String? = null

    var campaignCode: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          pnr = reader.nextString()
        }
        1 -> personName = sJAPINameParameterAdapter.fromJson(reader)
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          dateOfBirth = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          gender = reader.nextString()
        }
        4 -> address = sJAPIAddressAdapter.fromJson(reader)
        5 -> loyaltyCard = loyaltyCardAdapter.fromJson(reader)
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          mobilePhoneNumber = reader.nextString()
        }
        7 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          campaignCode = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var __missingProperty: StringBuilder? = null
    if (personName == null) {
      __missingProperty = null.appendNullableError("personName")
    }
    if (dateOfBirth == null) {
      __missingProperty = __missingProperty.appendNullableError("dateOfBirth")
    }
    if (gender == null) {
      __missingProperty = __missingProperty.appendNullableError("gender")
    }
    if (address == null) {
      __missingProperty = __missingProperty.appendNullableError("address")
    }
    if (loyaltyCard == null) {
      __missingProperty = __missingProperty.appendNullableError("loyaltyCard")
    }
    if (__missingProperty != null) {
      throw JsonDataException("${__missingProperty.toString()} (at path ${reader.path})")
    }
    val result = CustomerInformation(
      personName = personName!!,
      dateOfBirth = dateOfBirth!!,
      gender = gender!!,
      address = address!!,
      loyaltyCard = loyaltyCard!!,
      mobilePhoneNumber = mobilePhoneNumber
    )
    // Absent optional fields keep the constructor defaults
    return result.copy(
      pnr = if (pnr != null) pnr else result.pnr,
      campaignCode = if (campaignCode != null) campaignCode else result.campaignCode
    )
  }
}
