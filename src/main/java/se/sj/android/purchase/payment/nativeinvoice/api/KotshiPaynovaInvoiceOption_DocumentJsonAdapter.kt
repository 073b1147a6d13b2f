package se.sj.android.purchase.payment.nativeinvoice.api

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import javax.annotation.processing.Generated

import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption.Document

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiPaynovaInvoiceOption_DocumentJsonAdapter : NamedJsonAdapter<Document>(toString = "KotshiJsonAdapter(PaynovaInvoiceOption.Document)") {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "url")

  override fun toJson(writer: JsonWriter, value: Document?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("label")
    writer.value(value.label)
    writer.name("url")
    writer.value(value.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Document? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Document>()
    }
    var label: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          label = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          url = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Document(
        label = label,
        url = url
    )
  }
}
