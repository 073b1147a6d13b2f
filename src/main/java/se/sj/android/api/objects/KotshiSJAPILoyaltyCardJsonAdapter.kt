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
import org.threeten.bp.LocalDate
import se.sj.android.api.annotations.Wrapped
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPILoyaltyCardJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPILoyaltyCard>("KotshiJsonAdapter(SJAPILoyaltyCard)") {
  private val sJAPILoyaltyCardNumberAdapter: JsonAdapter<SJAPILoyaltyCardNumber> =
      moshi.adapter(SJAPILoyaltyCardNumber::class.java)

  private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter(LocalDate::class.java, setOf<Annotation>(Wrapped()))

  private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java)

  private val sJAPIPointExpirationImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPIPointExpiration>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIPointExpiration::class.java))

  private val sJAPIMembershipYearAdapter: JsonAdapter<SJAPIMembershipYear> =
      moshi.adapter(SJAPIMembershipYear::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("loyaltyCard", "status", "start",
      "member", "tier", "balance", "tierPoints", "pointsToNextTier", "pointExpirations",
      "membershipYear", "pinCode", "mastercard")

  override fun toJson(writer: JsonWriter, value: SJAPILoyaltyCard?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("loyaltyCard")
    sJAPILoyaltyCardNumberAdapter.toJson(writer, value.loyaltyCard)

    writer.name("status")
    writer.value(value.status)

    writer.name("start")
    wrappedLocalDateAdapter.toJson(writer, value.start)

    writer.name("member")
    nameAdapter.toJson(writer, value.member)

    writer.name("tier")
    writer.value(value.tier)

    writer.name("balance")
    writer.value(value.balance)

    writer.name("tierPoints")
    writer.value(value.tierPoints)

    writer.name("pointsToNextTier")
    writer.value(value.pointsToNextTier)

    writer.name("pointExpirations")
    sJAPIPointExpirationImmutableListAdapter.toJson(writer, value.pointExpirations)

    writer.name("membershipYear")
    sJAPIMembershipYearAdapter.toJson(writer, value.membershipYear)

    writer.name("pinCode")
    writer.value(value.pinCode)

    writer.name("mastercard")
    writer.value(value.mastercard)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPILoyaltyCard? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var seen0: Int = 0
    var builder: StringBuilder? = null
    var tempLoyaltyCard: SJAPILoyaltyCardNumber? = null
    var tempStatus: String? = null
    var tempStart: LocalDate? = null
    var tempMember: Name? = null
    var tempTier: String? = null
    var tempBalance: Int = 0
    var tempTierPoints: Int = 0
    var tempPointsToNextTier: Int? = null
    var tempPointExpirations: ImmutableList<SJAPIPointExpiration>? = null
    var tempMembershipYear: SJAPIMembershipYear? = null
    var tempPinCode: String? = null
    var tempMastercard: Boolean = false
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
        2 -> tempStart = wrappedLocalDateAdapter.fromJson(reader)

        3 -> tempMember = nameAdapter.fromJson(reader)

        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tempTier = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seen0 = seen0 or (1 shl 0)
            tempBalance = reader.nextInt()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seen0 = seen0 or (1 shl 1)
            tempTierPoints = reader.nextInt()
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tempPointsToNextTier = reader.nextInt()
          }
        }
        8 -> tempPointExpirations = sJAPIPointExpirationImmutableListAdapter.fromJson(reader)

        9 -> tempMembershipYear = sJAPIMembershipYearAdapter.fromJson(reader)

        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tempPinCode = reader.nextString()
          }
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seen0 = seen0 or (1 shl 2)
            tempMastercard = reader.nextBoolean()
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
    builder = if (tempStart == null) builder.appendNullableError("start") else
        builder
    builder = if (tempMember == null) builder.appendNullableError("member") else
        builder
    builder = if (tempTier == null) builder.appendNullableError("tier") else builder
    builder = if ((seen0 and (1 shl 0)) == 0) builder.appendNullableError("balance")
        else builder
    builder = if ((seen0 and (1 shl 1)) == 0) builder.appendNullableError("tierPoints")
        else builder
    builder = if (tempPointExpirations == null) builder.appendNullableError(
        "pointExpirations") else builder
    builder = if (tempMembershipYear == null) builder.appendNullableError(
        "membershipYear") else builder
    builder = if ((seen0 and (1 shl 2)) == 0) builder.appendNullableError(
        "mastercard") else builder
    if (builder != null) {
      throw JsonDataException("$builder (at path ${reader.path})")
    }
    return SJAPILoyaltyCard(
      loyaltyCard = tempLoyaltyCard!!,
      status = tempStatus!!,
      start = tempStart!!,
      member = tempMember!!,
      tier = tempTier!!,
      balance = tempBalance,
      tierPoints = tempTierPoints,
      pointsToNextTier = tempPointsToNextTier,
      pointExpirations = tempPointExpirations!!,
      membershipYear = tempMembershipYear!!,
      pinCode = tempPinCode,
      mastercard = tempMastercard
    )
  }
}
