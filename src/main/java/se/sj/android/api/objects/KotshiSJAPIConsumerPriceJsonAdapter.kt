/*
 * Converts SJAPIConsumerPrice to and from a JSON object holding an itineraryPrices map keyed by
 * string and an integer consumerIndex. One map adapter is built from moshi at construction and is
 * used in both directions. fromJson matches keys against a fixed options table, collects both
 * values, then either fails once, listing every missing property, or builds the object.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiSJAPIConsumerPriceJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIConsumerPrice>(toString = "KotshiJsonAdapter(SJAPIConsumerPrice)") {
    /**
     * Built once per adapter. Types.newParameterizedType keeps the String and SJAPIItineraryPrice
     * type arguments, so moshi returns an adapter for that exact map shape.
     */
    private val stringSJAPIItineraryPriceImmutableMapAdapter: JsonAdapter<ImmutableMap<String,SJAPIItineraryPrice>> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, SJAPIItineraryPrice::class.java))
    private val options: JsonReader.Options = JsonReader.Options.of("itineraryPrices", "consumerIndex")

    override fun toJson(writer: JsonWriter, value: SJAPIConsumerPrice?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("itineraryPrices")
            this.stringSJAPIItineraryPriceImmutableMapAdapter.toJson(writer, value.itineraryPrices)

            writer.name("consumerIndex")
            // The cast to Number selects the numeric overload of writer.value for the Int.
            writer.value(value.consumerIndex as Number)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): SJAPIConsumerPrice? {
        // consumerIndex is a non-null Int that starts at 0, so this flag, not the value, records
        // whether a number was read. A JSON null is skipped and leaves the flag false.
        var hasConsumerIndex: Boolean
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        hasConsumerIndex = false
        var consumerIndex = 0
        var itineraryPrices: ImmutableMap<String, SJAPIItineraryPrice>? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(this.options)
            // options holds two names, so selectName gives 0 for itineraryPrices, 1 for
            // consumerIndex and -1 for an unknown key. An unknown key falls through to be skipped
            // along with its value.
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) continue
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    consumerIndex = reader.nextInt()
                    hasConsumerIndex = true
                    continue
                }
                itineraryPrices = this.stringSJAPIItineraryPriceImmutableMapAdapter.fromJson(reader)
                continue
            }
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        var error: StringBuilder? = null
        if (itineraryPrices == null) {
            error = error.appendNullableError("itineraryPrices")
        }
        // Example: {"itineraryPrices":{}} with no consumerIndex leaves the flag false, so the
        // exception names consumerIndex and gives the reader path.
        if (!hasConsumerIndex) {
            error = error.appendNullableError("consumerIndex")
        }
        if (error != null) {
            throw JsonDataException("$error (at path ${reader.path})")
        }
        return SJAPIConsumerPrice(itineraryPrices!!, consumerIndex)
    }}
