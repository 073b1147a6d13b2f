package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

import okhttp3.HttpUrl

@Generated("se.ansman.kotshi.kapt.KotshiProcessor", comments = "https://github.com/ansman/kotshi")
class KotshiPaymentConfirmationUrlsParameterJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<PaymentConfirmationUrlsParameter>("KotshiJsonAdapter(PaymentConfirmationUrlsParameter)") {
  private val httpUrlAdapter: JsonAdapter<HttpUrl> = moshi.adapter(HttpUrl::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "successUrl", 
      "errorUrl"
  )

  override fun toJson(writer: JsonWriter, value: PaymentConfirmationUrlsParameter?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("successUrl")
    httpUrlAdapter.toJson(writer, value.successUrl)
    writer.name("errorUrl")
    httpUrlAdapter.toJson(writer, value.errorUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentConfirmationUrlsParameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PaymentConfirmationUrlsParameter>()
    }
    reader.beginObject()
    var __successUrl: HttpUrl? = null
    var __errorUrl: HttpUrl? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          __successUrl = httpUrlAdapter.fromJson(reader)
        }
        1 -> {
          __errorUrl = httpUrlAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingError: StringBuilder? = null
    if (__successUrl == null) {
      missingError = missingError.appendNullableError("successUrl")
    }
    if (__errorUrl == null) {
      missingError = missingError.appendNullableError("errorUrl")
    }
    if (missingError != null) {
      throw JsonDataException(missingError.append(" (at path ").append(reader.path).append(')').toString())
    }
    return PaymentConfirmationUrlsParameter(
      successUrl = __successUrl!!,
      errorUrl = __errorUrl!!
    )
  }
}
