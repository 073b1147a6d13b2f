package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import javax.annotation.processing.Generated

import se.sj.android.api.parameters.PaymentOrderParameter.ConsumerReferences

@Generated("se.ansman.kotshi.kapt.KotshiProcessor", comments = "https://github.com/ansman/kotshi")
class KotshiPaymentOrderParameter_ConsumerReferencesJsonAdapter : NamedJsonAdapter<ConsumerReferences>("KotshiJsonAdapter(PaymentOrderParameter.ConsumerReferences)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "consumerId", 
      "reference1", 
      "reference2", 
      "reference3", 
      "reference4", 
      "reference5"
  )

  override fun toJson(writer: JsonWriter, value: ConsumerReferences?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consumerId")
    writer.value(value.consumerId)
    writer.name("reference1")
    writer.value(value.reference1)
    writer.name("reference2")
    writer.value(value.reference2)
    writer.name("reference3")
    writer.value(value.reference3)
    writer.name("reference4")
    writer.value(value.reference4)
    writer.name("reference5")
    writer.value(value.reference5)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ConsumerReferences? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ConsumerReferences>()
    }
    reader.beginObject()
    var __consumerId: String? = null
    var __reference1: String? = null
    var __reference2: String? = null
    var __reference3: String? = null
    var __reference4: String? = null
    var __reference5: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __consumerId = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __reference1 = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __reference2 = reader.nextString()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __reference3 = reader.nextString()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __reference4 = reader.nextString()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __reference5 = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConsumerReferences(
      consumerId = __consumerId,
      reference1 = __reference1,
      reference2 = __reference2,
      reference3 = __reference3,
      reference4 = __reference4,
      reference5 = __reference5
    )
  }
}
