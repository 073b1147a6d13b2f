package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiTicketBarcodesJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter < TicketBarcodes > ("KotshiJsonAdapter(TicketBarcodes)") {

    private val ticketBarcodeImmutableListAdapter : JsonAdapter < ImmutableList < TicketBarcode >? > = moshi.adapter < ImmutableList < TicketBarcode >? > (
            Types.newParameterizedType(ImmutableList::class.java,
            TicketBarcode::class.java))

    private val options : JsonReader.Options = JsonReader.Options.of("barcodes")

    override fun toJson(writer: JsonWriter, value: TicketBarcodes?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("barcodes")
        ticketBarcodeImmutableListAdapter.toJson(writer, value.barcodes)

        writer.endObject()

    }

    override fun fromJson(reader: JsonReader): TicketBarcodes? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var missingProperties : StringBuilder? = null

        var _barcodes : ImmutableList < TicketBarcode >? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _barcodes = ticketBarcodeImmutableListAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (_barcodes == null) {
            missingProperties = missingProperties.appendNullableError("barcodes")
        }

        if (missingProperties != null) {
            missingProperties.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(missingProperties.toString())
        }

        return TicketBarcodes(_barcodes!!)

    }

}
