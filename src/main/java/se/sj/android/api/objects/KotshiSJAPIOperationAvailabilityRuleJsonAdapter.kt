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

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIOperationAvailabilityRuleJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIOperationAvailabilityRule>("KotshiJsonAdapter(SJAPIOperationAvailabilityRule)") {
  private val sJAPIOperationAvailabilityRuleRestrictionImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOperationAvailabilityRule.Restriction>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIOperationAvailabilityRule.Restriction::class.java))

  private val sJAPIOperationAvailabilityRuleOwnerClaimImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOperationAvailabilityRule.OwnerClaim>>
      = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIOperationAvailabilityRule.OwnerClaim::class.java))

  private val sJAPIDateIntervalAdapter: JsonAdapter<SJAPIDateInterval> = moshi.adapter(SJAPIDateInterval::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "operation", "consumerGroupRestrictions", "claimOwners", "availabilityDates")

  override fun toJson(writer: JsonWriter, value: SJAPIOperationAvailabilityRule?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("operation")
    writer.value(value.operation)

    writer.name("consumerGroupRestrictions")
    sJAPIOperationAvailabilityRuleRestrictionImmutableListAdapter.toJson(writer, value.consumerGroupRestrictions)

    writer.name("claimOwners")
    sJAPIOperationAvailabilityRuleOwnerClaimImmutableListAdapter.toJson(writer, value.claimOwners)

    writer.name("availabilityDates")
    sJAPIDateIntervalAdapter.toJson(writer, value.availabilityDates)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOperationAvailabilityRule? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIOperationAvailabilityRule>()
    }
    var operationValue: String? = null
    var consumerGroupRestrictionsValue: ImmutableList<SJAPIOperationAvailabilityRule.Restriction>? = null
    var claimOwnersValue: ImmutableList<SJAPIOperationAvailabilityRule.OwnerClaim>? = null
    var availabilityDatesValue: SJAPIDateInterval? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped and keeps any value read before
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          operationValue = reader.nextString()
        }
        1 -> consumerGroupRestrictionsValue = sJAPIOperationAvailabilityRuleRestrictionImmutableListAdapter.fromJson(reader)
        2 -> claimOwnersValue = sJAPIOperationAvailabilityRuleOwnerClaimImmutableListAdapter.fromJson(reader)
        3 -> availabilityDatesValue = sJAPIDateIntervalAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (operationValue == null) {
      errorBuilder = errorBuilder.appendNullableError("operation")
    }
    if (consumerGroupRestrictionsValue == null) {
      errorBuilder = errorBuilder.appendNullableError("consumerGroupRestrictions")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    val res = SJAPIOperationAvailabilityRule(
        operation = operationValue!!, consumerGroupRestrictions = consumerGroupRestrictionsValue!!)
    // Absent optional properties keep the constructor defaults
    return res.copy(claimOwners = claimOwnersValue ?: res.claimOwners, availabilityDates = availabilityDatesValue
        ?: res.availabilityDates)
  }
}
