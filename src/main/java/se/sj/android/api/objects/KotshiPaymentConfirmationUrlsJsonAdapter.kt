package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import okhttp3.HttpUrl

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
internal class KotshiPaymentConfirmationUrlsJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<PaymentConfirmationUrls>("KotshiJsonAdapter(PaymentConfirmationUrls)") {
  private val httpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(HttpUrl::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("redirectUrl")

  override fun toJson(writer: JsonWriter, value: PaymentConfirmationUrls?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("redirectUrl")
    httpUrlAdapter.toJson(writer, value.redirectUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentConfirmationUrls? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var redirectUrl: okhttp3.HttpUrl? = null

    loop@while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> redirectUrl = httpUrlAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return PaymentConfirmationUrls(
        redirectUrl = redirectUrl
    )
  }
}
