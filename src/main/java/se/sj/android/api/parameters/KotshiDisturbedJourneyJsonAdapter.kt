package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiDisturbedJourneyJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<DisturbedJourney>("KotshiJsonAdapter(DisturbedJourney)") {

  private val stringListAdapter: JsonAdapter<List<String>>

  private val options: JsonReader.Options

  init {
    stringListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    options = JsonReader.Options.of("orderId",
            "orderItems")
  }

  override fun toJson(writer: JsonWriter, `value`: DisturbedJourney?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("orderId")
    writer.value(`value`.orderId)
    writer.name("orderItems")
    stringListAdapter.toJson(writer, `value`.orderItems)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DisturbedJourney? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<DisturbedJourney>()
    }
    reader.beginObject()
    var orderId: String? = null

    var orderItems: List<String>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          orderId = reader.nextString()
        }
        1 -> orderItems = stringListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var __missingProperty: StringBuilder? = null
    if (orderId == null) {
      __missingProperty = null.appendNullableError("orderId")
    }
    if (orderItems == null) {
      __missingProperty = __missingProperty.appendNullableError("orderItems")
    }
    if (__missingProperty != null) {
      throw JsonDataException("${__missingProperty.toString()} (at path ${reader.path})")
    }
    return DisturbedJourney(
      orderId = orderId!!,
      orderItems = orderItems!!
    )
  }
}
