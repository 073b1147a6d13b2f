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
public class KotshiMultirideOrderItem_MultirideJsonAdapter :
    NamedJsonAdapter<MultirideOrderItem.Multiride>("KotshiJsonAdapter(MultirideOrderItem.Multiride)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "ticketNumber",
    "remainingAmount",
  )

  override fun toJson(writer: JsonWriter, value: MultirideOrderItem.Multiride?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("ticketNumber")
    writer.value(value.ticketNumber)
    writer.name("remainingAmount")
    writer.value(value.remainingAmount)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MultirideOrderItem.Multiride? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var ticketNumberVar: String? = null
    var remainingAmountVar: Int = 0
    var remainingAmountVarSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ticketNumberVar = reader.nextString()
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
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val missing = ticketNumberVar == null || !remainingAmountVarSet
    return if (missing) {
      var message: StringBuilder? = null
      if (ticketNumberVar == null) message = message.appendNullableError("ticketNumber")
      if (!remainingAmountVarSet) message = message.appendNullableError(
          "remainingAmount")
      throw JsonDataException("${message!!.append(" (at path ").append(reader.path).append(')')}")
    } else {
      MultirideOrderItem.Multiride(
        ticketNumber = checkNotNull(ticketNumberVar),
        remainingAmount = remainingAmountVar,
      )
    }
  }
}
