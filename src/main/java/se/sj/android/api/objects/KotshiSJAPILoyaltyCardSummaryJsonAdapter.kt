package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPILoyaltyCardSummaryJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPILoyaltyCardSummary>("KotshiJsonAdapter(SJAPILoyaltyCardSummary)") {
  private val sJAPILoyaltyCardNumberAdapter: JsonAdapter<SJAPILoyaltyCardNumber> =
      moshi.adapter(SJAPILoyaltyCardNumber::class.java)

  private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("loyaltyCard", "status", "member",
      "tier", "balance", "pinCode")

  override fun toJson(writer: JsonWriter, value: SJAPILoyaltyCardSummary?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("loyaltyCard")
    sJAPILoyaltyCardNumberAdapter.toJson(writer, value.loyaltyCard)

    writer.name("status")
    writer.value(value.status)

    writer.name("member")
    nameAdapter.toJson(writer, value.member)

    writer.name("tier")
    writer.value(value.tier)

    writer.name("balance")
    writer.value(value.balance)

    writer.name("pinCode")
    writer.value(value.pinCode)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPILoyaltyCardSummary? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var seen0: Int = 0
    var builder: StringBuilder? = null
    var tempLoyaltyCard: SJAPILoyaltyCardNumber? = null
    var tempStatus: String? = null
    var tempMember: Name? = null
    var tempTier: String? = null
    var tempBalance: Int = 0
    var tempPinCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tempLoyaltyCard = sJAPILoyaltyCardNumberAdapter.fromJson(reader)

        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tempStatus = reader.nextString()
          }
        }
        2 -> tempMember = nameAdapter.fromJson(reader)

        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tempTier = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seen0 = seen0 or (1 shl 0)
            tempBalance = reader.nextInt()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tempPinCode = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    builder = if (tempLoyaltyCard == null) {
      builder.appendNullableError("loyaltyCard")
    } else builder
    builder = if (tempStatus == null) builder.appendNullableError("status") else
        builder
    builder = if (tempMember == null) builder.appendNullableError("member") else
        builder
    builder = if (tempTier == null) builder.appendNullableError("tier") else builder
    builder = if ((seen0 and (1 shl 0)) == 0) builder.appendNullableError("balance")
        else builder
    if (builder != null) {
      throw JsonDataException("$builder (at path ${reader.path})")
    }
    return SJAPILoyaltyCardSummary(
      loyaltyCard = tempLoyaltyCard!!,
      status = tempStatus!!,
      member = tempMember!!,
      tier = tempTier!!,
      balance = tempBalance,
      pinCode = tempPinCode
    )
  }
}
