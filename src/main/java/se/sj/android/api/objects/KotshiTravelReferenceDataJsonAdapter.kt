/*
 * Converts TravelReferenceData to and from a JSON object with the keys
 * postdepartureBookingDeadline and consumerAttributes. fromJson accepts the keys in any order,
 * hands the nested object to the Moshi adapter for ConsumerAttributes, and requires only
 * consumerAttributes. toJson writes both keys in a fixed order. The ConsumerAttributes adapter is
 * looked up once at construction and serves both directions.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiTravelReferenceDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TravelReferenceData>("KotshiJsonAdapter(TravelReferenceData)") {
    /**
     * The index of each key here is the branch number in fromJson: 0 is
     * postdepartureBookingDeadline and 1 is consumerAttributes, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postdepartureBookingDeadline", "consumerAttributes")
    private val consumerAttributesAdapter = moshi.adapter(ConsumerAttributes::class.java)

    override fun fromJson(reader: JsonReader): TravelReferenceData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var postdepartureBookingDeadline: Int? = null
        var consumerAttributes: ConsumerAttributes? = null
        var errorsBuilder: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // postdepartureBookingDeadline
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        postdepartureBookingDeadline = reader.nextInt()
                    }
                }

                1 -> {
                    // consumerAttributes
                    consumerAttributes = consumerAttributesAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only consumerAttributes is required, so a missing or null value throws JsonDataException
        // with the reader path appended.
        if (consumerAttributes == null) errorsBuilder = errorsBuilder.appendNullableError("consumerAttributes")
        if (errorsBuilder != null) {
            throw JsonDataException(errorsBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return TravelReferenceData(
            postdepartureBookingDeadline,
            consumerAttributes!!
        )
    }

    override fun toJson(writer: JsonWriter, value: TravelReferenceData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("postdepartureBookingDeadline")
        writer.value(value.postDepartureBookingDeadline)
        writer.name("consumerAttributes")
        consumerAttributesAdapter.toJson(writer, value.consumerAttributes)
        writer.endObject()
    }
}
