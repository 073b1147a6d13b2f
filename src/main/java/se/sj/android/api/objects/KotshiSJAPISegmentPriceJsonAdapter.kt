package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPISegmentPriceJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SJAPISegmentPrice>("KotshiJsonAdapter(SJAPISegmentPrice)") {
    private val sJAPIPlacementReservationTypeAdapter: JsonAdapter<SJAPIPlacementReservationType> =
            moshi.adapter(SJAPIPlacementReservationType::class.java)

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("placementReservationType",
            "placementPrice")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, `value`: SJAPISegmentPrice?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("placementReservationType")
        sJAPIPlacementReservationTypeAdapter.toJson(writer, value.placementReservationType)
        writer.name("placementPrice")
        priceAdapter.toJson(writer, value.placementPrice)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SJAPISegmentPrice? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var placementReservationType: SJAPIPlacementReservationType? = null
        var placementPrice: Price? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> placementReservationType = sJAPIPlacementReservationTypeAdapter.fromJson(reader)
                1 -> placementPrice = priceAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (placementReservationType == null) {
            errors = errors.appendNullableError("placementReservationType")
        }
        if (errors != null) {
            errors.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errors.toString())
        }
        return SJAPISegmentPrice(placementReservationType!!, placementPrice)
    }
}
