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
class KotshiTicketBarcode_ElementJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter < TicketBarcode.Element > ("KotshiJsonAdapter(TicketBarcode.Element)") {

    private val ticketBarcodeBarcodeAdapter : JsonAdapter < TicketBarcode.Barcode? > = moshi.adapter(
            TicketBarcode.Barcode::class.java)

    private val serviceGroupElementKeyAdapter : JsonAdapter < ServiceGroupElementKey? > = moshi.adapter(
            ServiceGroupElementKey::class.java)

    private val options : JsonReader.Options = JsonReader.Options.of("barcode",
            "serviceGroupKey")

    override fun toJson(writer: JsonWriter, value: TicketBarcode.Element?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("barcode")
        ticketBarcodeBarcodeAdapter.toJson(writer, value.barcode)
        writer.name("serviceGroupKey")
        serviceGroupElementKeyAdapter.toJson(writer, value.serviceGroupKey)
        writer.endObject()

    }

    override fun fromJson(reader: JsonReader): TicketBarcode.Element? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var missingProperties : StringBuilder? = null

        var _barcode : TicketBarcode.Barcode? = null

        var _serviceGroupKey : ServiceGroupElementKey? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _barcode = ticketBarcodeBarcodeAdapter.fromJson(reader)
                }

                1 -> {
                    _serviceGroupKey = serviceGroupElementKeyAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (_serviceGroupKey == null) {
            missingProperties =
                    missingProperties.appendNullableError("serviceGroupKey")
        }

        if (missingProperties != null) {
            missingProperties.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(missingProperties.toString())
        }

        return TicketBarcode.Element(_barcode, _serviceGroupKey!!)

    }

}
