/*
 * Converts between a JSON object and Price, with five keys that may each be absent. fromJson
 * tracks which keys were read in a bit mask. If every key was read, it calls the normal
 * constructor. Otherwise it calls Kotlin's synthetic defaults constructor, found by reflection and
 * cached, passing the mask so that missing properties take their declared defaults. toJson always
 * writes all five keys.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/** JSON Moshi adapter for [Price]. */
class KotshiPriceJsonAdapter()
  : NamedJsonAdapter<Price>("KotshiJsonAdapter(Price)") {
    /**
     * The position of each name is also the bit it clears in mask0: "amount" is bit 0 and
     * "vatAmount" is bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "points", "type", "currency", "vatAmount")

    /**
     * Filled the first time a key is missing. Concurrent first calls may each perform the
     * reflective lookup, and whichever write lands last is kept.
     */
    @Volatile private var defaultConstructor: Constructor<Price>? = null

    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("amount")
        writer.value(value.amount)
        writer.name("points")
        // The cast boxes the Int so that the Number overload of value is chosen.
        writer.value(value.points as Number)
        writer.name("type")
        writer.value(value.type)
        writer.name("currency")
        writer.value(value.currency)
        writer.name("vatAmount")
        writer.value(value.vatAmount as Number?)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Price? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Price>()
        var amount: Double = 0.0
        // Primitive start values are only placeholders; when a key is missing, its set mask bit
        // makes the defaults constructor ignore them.
        var points: Int = 0
        var type: String? = null
        var currency: String? = null
        var vatAmount: Double? = null
        // Every bit starts set. Reading a key clears its bit, so a set bit marks a property that
        // should fall back to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        amount = reader.nextDouble()
                        // The bit is cleared only for a non-null number, so a JSON null for amount
                        // behaves like an absent key and uses the default.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        points = reader.nextInt()
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
                    // Unlike amount and points, this bit is cleared even for a JSON null, so an
                    // explicit null type is passed as null instead of using the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else currency = reader.nextString()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vatAmount = reader.nextDouble()
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all five keys read, bits 0 to 4 are clear and every higher bit is still set, which
        // gives exactly this value.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters present, invoke the constructor. Otherwise, fall-back to the default
            // constructor below that only assigns non-default values.
            Price(
                amount = amount,
                points = points,
                type = type,
                currency = currency,
                vatAmount = vatAmount
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the declared parameters, then the
            // mask, then a marker. For example, if only "amount" was read, bits 1 to 4 remain set,
            // so points, type, currency and vatAmount take their defaults.
            val localConstructor = this.defaultConstructor
                ?: Price::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
            localConstructor.newInstance(
                amount,
                points,
                type,
                currency,
                vatAmount,
                mask0,
                null
            )
        }
    }
}
