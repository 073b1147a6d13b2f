package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiBookingParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BookingParameter>("KotshiJsonAdapter(BookingParameter)") {
  private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

  private val optionsParameterListAdapter: JsonAdapter<List<OptionsParameter>> = moshi.adapter(Types.newParameterizedType(List::class.java, OptionsParameter::class.java))

  private val placementParameterListAdapter: JsonAdapter<List<PlacementParameter>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlacementParameter::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "priceTokens",
      "payingLoyaltyCard",
      "options",
      "cartToken",
      "placements")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: BookingParameter?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("priceTokens")
    stringListAdapter.toJson(writer, value.priceTokens)
    writer.name("payingLoyaltyCard")
    writer.value(value.payingLoyaltyCard)
    writer.name("options")
    optionsParameterListAdapter.toJson(writer, value.options)
    writer.name("cartToken")
    writer.value(value.cartToken)
    writer.name("placements")
    placementParameterListAdapter.toJson(writer, value.placements)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BookingParameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var priceTokensValue: List<String>? = null
    var payingLoyaltyCardValue: String? = null
    var optionsValue: List<OptionsParameter>? = null
    var cartTokenValue: String? = null
    var placementsValue: List<PlacementParameter>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          priceTokensValue = stringListAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            payingLoyaltyCardValue = reader.nextString()
          }
        }
        2 -> {
          optionsValue = optionsParameterListAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cartTokenValue = reader.nextString()
          }
        }
        4 -> {
          placementsValue = placementParameterListAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if (priceTokensValue == null) {
      error = error.appendNullableError("priceTokens")
    }
    if (optionsValue == null) {
      error = error.appendNullableError("options")
    }
    if (placementsValue == null) {
      error = error.appendNullableError("placements")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    return BookingParameter(priceTokensValue!!, payingLoyaltyCardValue, optionsValue!!, cartTokenValue, placementsValue!!)
  }
}
