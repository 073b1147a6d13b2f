package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@javax.annotation.processing.Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiMultiridePropertiesJsonAdapter : NamedJsonAdapter<MultirideProperties>("KotshiJsonAdapter(MultirideProperties)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "totalAmount",
    "remainingAmount",
    "discountId",
    "discountSecurity",
    "ticketNumber",
  )

  override fun toJson(writer: JsonWriter, value: MultirideProperties?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("totalAmount")
    writer.value(value.totalAmount)
    writer.name("remainingAmount")
    writer.value(value.remainingAmount)
    writer.name("discountId")
    writer.value(value.discountId)
    writer.name("discountSecurity")
    writer.value(value.discountSecurity)
    writer.name("ticketNumber")
    writer.value(value.ticketNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MultirideProperties? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var totalAmountVar: Int? = null
    var remainingAmountVar: Int = 0
    var remainingAmountVarSet: Boolean = false
    var discountIdVar: String? = null
    var discountSecurityVar: String? = null
    var ticketNumberVar: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            totalAmountVar = reader.nextInt()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            remainingAmountVar = reader.nextInt()
            remainingAmountVarSet = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountIdVar = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountSecurityVar = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ticketNumberVar = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val missing = !remainingAmountVarSet || discountIdVar == null || discountSecurityVar == null ||
        ticketNumberVar == null
    return if (missing) {
      var message: StringBuilder? = null
      if (!remainingAmountVarSet) message = message.appendNullableError(
          "remainingAmount")
      if (discountIdVar == null) message = message.appendNullableError("discountId")
      if (discountSecurityVar == null) message = message.appendNullableError(
          "discountSecurity")
      if (ticketNumberVar == null) message = message.appendNullableError("ticketNumber")
      throw JsonDataException("${message!!.append(" (at path ").append(reader.path).append(')')}")
    } else {
      MultirideProperties(
        totalAmount = totalAmountVar,
        remainingAmount = remainingAmountVar,
        discountId = checkNotNull(discountIdVar),
        discountSecurity = checkNotNull(discountSecurityVar),
        ticketNumber = checkNotNull(ticketNumberVar),
      )
    }
  }
}
