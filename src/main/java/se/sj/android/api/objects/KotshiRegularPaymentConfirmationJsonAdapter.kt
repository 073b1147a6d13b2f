package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiRegularPaymentConfirmationJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<RegularPaymentConfirmation>("KotshiJsonAdapter(RegularPaymentConfirmation)") {
  private val paymentConfirmationUrlsAdapter: JsonAdapter<PaymentConfirmationUrls> =
      moshi.adapter(PaymentConfirmationUrls::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("paymentConfirmationUrls")

  override fun toJson(writer: JsonWriter, value: RegularPaymentConfirmation?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("paymentConfirmationUrls").apply { paymentConfirmationUrlsAdapter.toJson(writer, value.paymentConfirmationUrls) }
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RegularPaymentConfirmation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorMessage: StringBuilder? = null
    reader.beginObject()
    var paymentConfirmationUrls: PaymentConfirmationUrls? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { paymentConfirmationUrls = paymentConfirmationUrlsAdapter.fromJson(reader) }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (paymentConfirmationUrls == null) {
      errorMessage = null.appendNullableError("paymentConfirmationUrls")
    }
    if (errorMessage != null) {
      val path = reader.path
      errorMessage.append(" (at path ").append(path).append(')')
      throw JsonDataException(errorMessage.toString())
    }
    return RegularPaymentConfirmation(
        paymentConfirmationUrls = paymentConfirmationUrls!!
    )
  }
}
