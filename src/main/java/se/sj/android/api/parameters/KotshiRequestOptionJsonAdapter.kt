package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import javax.annotation.processing.Generated

@Generated("se.ansman.kotshi.kapt.KotshiProcessor", comments = "https://github.com/ansman/kotshi")
class KotshiRequestOptionJsonAdapter : NamedJsonAdapter<RequestOption>("KotshiJsonAdapter(RequestOption)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "receivePhysicalCard", 
      "createLoyaltyMembership"
  )

  override fun toJson(writer: JsonWriter, value: RequestOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("receivePhysicalCard")
    writer.value(value.receivePhysicalCard)
    writer.name("createLoyaltyMembership")
    writer.value(value.createLoyaltyMembership)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RequestOption? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RequestOption>()
    }
    reader.beginObject()
    var __receivePhysicalCard: Boolean = false
    var __createLoyaltyMembership: Boolean = false
    var __receivePhysicalCardSet: Boolean = false
    var __createLoyaltyMembershipSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __receivePhysicalCard = reader.nextBoolean()
          __receivePhysicalCardSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __createLoyaltyMembership = reader.nextBoolean()
          __createLoyaltyMembershipSet = true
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
    if (!__receivePhysicalCardSet) {
      missingError = missingError.appendNullableError("receivePhysicalCard")
    }
    if (!__createLoyaltyMembershipSet) {
      missingError = missingError.appendNullableError("createLoyaltyMembership")
    }
    if (missingError != null) {
      throw JsonDataException(missingError.append(" (at path ").append(reader.path).append(')').toString())
    }
    return RequestOption(
      receivePhysicalCard = __receivePhysicalCard,
      createLoyaltyMembership = __createLoyaltyMembership
    )
  }
}
