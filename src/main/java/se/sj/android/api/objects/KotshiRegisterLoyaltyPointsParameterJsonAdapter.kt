package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiRegisterLoyaltyPointsParameterJsonAdapter :
        NamedJsonAdapter<RegisterLoyaltyPointsParameter>("KotshiJsonAdapter(RegisterLoyaltyPointsParameter)") {
  private val options: JsonReader.Options = JsonReader.Options.of("ticketNumber", "proofOfPurchase")

  override fun toJson(writer: JsonWriter, value: RegisterLoyaltyPointsParameter?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ticketNumber").value(value.ticketNumber)
    writer.name("proofOfPurchase").value(value.proofOfPurchase)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RegisterLoyaltyPointsParameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorMessage: StringBuilder? = null
    reader.beginObject()
    var ticketNumber: String? = null
    var proofOfPurchase: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          ticketNumber = reader.nextString()
        }
        }
        1 -> { if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          proofOfPurchase = reader.nextString()
        }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (ticketNumber == null) {
      errorMessage = null.appendNullableError("ticketNumber")
    }
    if (errorMessage != null) {
      val path = reader.path
      errorMessage.append(" (at path ").append(path).append(')')
      throw JsonDataException(errorMessage.toString())
    }
    return RegisterLoyaltyPointsParameter(
        ticketNumber = ticketNumber!!,
        proofOfPurchase = proofOfPurchase
    )
  }
}
