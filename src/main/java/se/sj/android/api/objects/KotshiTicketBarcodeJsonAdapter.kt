package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiTicketBarcodeJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter < TicketBarcode > ("KotshiJsonAdapter(TicketBarcode)") {

    private val serviceGroupItemKeyAdapter : JsonAdapter < ServiceGroupItemKey? > = moshi.adapter(
            ServiceGroupItemKey::class.java)

    private val ticketBarcodeBarcodeListAdapter : JsonAdapter < List < TicketBarcode.Barcode >? > = moshi.adapter < List < TicketBarcode.Barcode >? > ( Types.newParameterizedType(List::class.java,
            TicketBarcode.Barcode::class.java))

    private val ticketBarcodeElementListAdapter : JsonAdapter < List < TicketBarcode.Element >? > = moshi.adapter < List < TicketBarcode.Element >? > ( Types.newParameterizedType(List::class.java,
            TicketBarcode.Element::class.java))

    private val options : JsonReader.Options = JsonReader.Options.of("consumerId",
            "serviceGroupItemKey", "barcodes", "elements")

    override fun toJson(writer: JsonWriter, value: TicketBarcode?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("consumerId")
        writer.value(value.consumerId)
        writer.name("serviceGroupItemKey")
        serviceGroupItemKeyAdapter.toJson(writer, value.serviceGroupItemKey)
        writer.name("barcodes")
        ticketBarcodeBarcodeListAdapter.toJson(writer, value.barcodes)
        writer.name("elements")
        ticketBarcodeElementListAdapter.toJson(writer, value.elements)
        writer.endObject()

    }

    override fun fromJson(reader: JsonReader): TicketBarcode? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var missingProperties : StringBuilder? = null

        var _consumerId : String? = null

        var _serviceGroupItemKey : ServiceGroupItemKey? = null

        var _barcodes : List < TicketBarcode.Barcode >? = null

        var _elements : List < TicketBarcode.Element >? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _consumerId = reader.nextString()
                    }
                }

                1 -> {
                    _serviceGroupItemKey = serviceGroupItemKeyAdapter.fromJson(reader)
                }

                2 -> {
                    _barcodes = ticketBarcodeBarcodeListAdapter.fromJson(reader)
                }

                3 -> {
                    _elements = ticketBarcodeElementListAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (_consumerId == null) {
            missingProperties =
                    missingProperties.appendNullableError("consumerId")
        }

        if (_serviceGroupItemKey == null) {
            missingProperties =
                    missingProperties.appendNullableError("serviceGroupItemKey")
        }

        if (_barcodes == null) {
            missingProperties = missingProperties.appendNullableError("barcodes")
        }

        if (missingProperties != null) {
            missingProperties.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(missingProperties.toString())
        }

        return TicketBarcode(_consumerId!!, _serviceGroupItemKey!!, _barcodes!!, _elements)

    }

}
