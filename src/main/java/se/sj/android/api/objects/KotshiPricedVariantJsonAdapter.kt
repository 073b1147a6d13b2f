/*
 * Converts between a JSON object and PricedVariant, reading "name", "id" and "optionId" as strings
 * and passing "price" to a Price adapter from Moshi. fromJson skips unknown keys and treats "name"
 * as optional. It requires "id", "optionId" and "price", so if any of them is missing or null it
 * throws one JsonDataException naming all of them, followed by the reader path. toJson writes the
 * four keys in a fixed order.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JSON Moshi adapter for [PricedVariant]. */
class KotshiPricedVariantJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<PricedVariant>("KotshiJsonAdapter(PricedVariant)") {
    /**
     * Obtained from the Moshi instance, so nested prices are handled by whichever Price adapter it
     * provides, including the defaults behavior of a registered KotshiPriceJsonAdapter.
     */
    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(
        Price::class.java,
        emptySet(),
        "price"
    )
    /**
     * Positions 0 to 3 select the when branches below, in the order name, id, optionId, price.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "optionId", "price")

    override fun toJson(writer: JsonWriter, value: PricedVariant?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("name")
        writer.value(value.name)
        writer.name("id")
        writer.value(value.id)
        writer.name("optionId")
        writer.value(value.optionId)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PricedVariant? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PricedVariant>()
        var name: String? = null
        var id: String? = null
        var optionId: String? = null
        var price: Price? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or missing name is allowed; it is passed to the constructor as null, with
                // no check.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else name = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionId = reader.nextString()
                // A JSON null for price yields null here, which the required-field check below
                // reports.
                3 -> price = priceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        // Only name is missing from these checks; each absent required field appends to the same
        // builder before the single throw.
        if (id == null) error = error.appendNullableError("id")
        if (optionId == null) error = error.appendNullableError("optionId")
        if (price == null) error = error.appendNullableError("price")
        if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        return PricedVariant(
            name = name,
            id = id!!,
            optionId = optionId!!,
            price = price!!
        )
    }
}
