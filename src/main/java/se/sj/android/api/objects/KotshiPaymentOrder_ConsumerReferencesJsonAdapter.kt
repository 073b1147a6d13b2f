package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiPaymentOrder_ConsumerReferencesJsonAdapter :
    NamedJsonAdapter<PaymentOrder.ConsumerReferences>("KotshiJsonAdapter(PaymentOrder.ConsumerReferences)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "consumerId",
      "reference1",
      "reference2",
      "reference3",
      "reference4",
      "reference5")

  override fun toJson(writer: JsonWriter, data: PaymentOrder.ConsumerReferences?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consumerId")
    writer.value(data.consumerId)
    writer.name("reference1")
    writer.value(data.reference1)
    writer.name("reference2")
    writer.value(data.reference2)
    writer.name("reference3")
    writer.value(data.reference3)
    writer.name("reference4")
    writer.value(data.reference4)
    writer.name("reference5")
    writer.value(data.reference5)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentOrder.ConsumerReferences? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var consumerId_: String? = null
    var reference1_: String? = null
    var reference2_: String? = null
    var reference3_: String? = null
    var reference4_: String? = null
    var reference5_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          consumerId_ = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          reference1_ = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          reference2_ = reader.nextString()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          reference3_ = reader.nextString()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          reference4_ = reader.nextString()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          reference5_ = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    return PaymentOrder.ConsumerReferences(
        consumerId = consumerId_,
        reference1 = reference1_,
        reference2 = reference2_,
        reference3 = reference3_,
        reference4 = reference4_,
        reference5 = reference5_,
    )
  }
}
