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
import okio.ByteString

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiTicketBarcode_BarcodeJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter < TicketBarcode.Barcode > ("KotshiJsonAdapter(TicketBarcode.Barcode)") {

    private val byteStringAdapter : JsonAdapter < ByteString? > = moshi.adapter(
            ByteString::class.java)

    private val basicObjectListAdapter : JsonAdapter < List < BasicObject >? > = moshi.adapter < List < BasicObject >? > ( Types.newParameterizedType(List::class.java,
            BasicObject::class.java))

    private val options : JsonReader.Options = JsonReader.Options.of("barcode",
            "barcodeBinary", "barcodeSymbology", "segmentProducers")

    override fun toJson(writer: JsonWriter, value: TicketBarcode.Barcode?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("barcode")
        writer.value(value.barcode)
        writer.name("barcodeBinary")
        byteStringAdapter.toJson(writer, value.barcodeBinary)
        writer.name("barcodeSymbology")
        writer.value(value.barcodeSymbology)

        writer.name("segmentProducers")
        basicObjectListAdapter.toJson(writer, value.segmentProducers)

        writer.endObject()

    }

    override fun fromJson(reader: JsonReader): TicketBarcode.Barcode? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var missingProperties : StringBuilder? = null

        var _barcode : String? = null

        var _barcodeBinary : ByteString? = null

        var _barcodeSymbology : String? = null

        var _segmentProducers : List < BasicObject >? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _barcode = reader.nextString()
                    }
                }

                1 -> {
                    _barcodeBinary = byteStringAdapter.fromJson(reader)
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _barcodeSymbology = reader.nextString()
                    }
                }

                3 -> {
                    _segmentProducers = basicObjectListAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (_barcodeSymbology == null) {
            missingProperties =
                    missingProperties.appendNullableError("barcodeSymbology")
        }

        if (_segmentProducers == null) {
            missingProperties =
                    missingProperties.appendNullableError("segmentProducers")
        }

        if (missingProperties != null) {
            missingProperties.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(missingProperties.toString())
        }

        return TicketBarcode.Barcode(_barcode, _barcodeBinary, _barcodeSymbology!!,
                _segmentProducers!!)

    }

}
