package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSwishPaymentConfirmationJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter < SwishPaymentConfirmation > ("KotshiJsonAdapter(SwishPaymentConfirmation)") {

    private val paymentConfirmationUrlsAdapter : JsonAdapter < PaymentConfirmationUrls? > = moshi.adapter(
            PaymentConfirmationUrls::class.java)

    private val options : JsonReader.Options = JsonReader.Options.of("paymentConfirmationUrls",
            "pendingPaymentToken", "swishToken")

    override fun toJson(writer: JsonWriter, value: SwishPaymentConfirmation?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("paymentConfirmationUrls")
        paymentConfirmationUrlsAdapter.toJson(writer, value.paymentConfirmationUrls)
        writer.name("pendingPaymentToken")
        writer.value(value.pendingPaymentToken)

        writer.name("swishToken")
        writer.value(value.swishToken)

        writer.endObject()

    }

    override fun fromJson(reader: JsonReader): SwishPaymentConfirmation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var missingProperties : StringBuilder? = null

        var _paymentConfirmationUrls : PaymentConfirmationUrls? = null

        var _pendingPaymentToken : String? = null

        var _swishToken : String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _paymentConfirmationUrls = paymentConfirmationUrlsAdapter.fromJson(reader)
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _pendingPaymentToken = reader.nextString()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _swishToken = reader.nextString()
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (_paymentConfirmationUrls == null) {
            missingProperties =
                    missingProperties.appendNullableError("paymentConfirmationUrls")
        }

        if (missingProperties != null) {
            missingProperties.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(missingProperties.toString())
        }

        return SwishPaymentConfirmation(_paymentConfirmationUrls!!, _pendingPaymentToken, _swishToken)

    }

}
