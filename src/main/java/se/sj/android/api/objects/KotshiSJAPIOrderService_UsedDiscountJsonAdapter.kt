package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPIOrderService_UsedDiscountJsonAdapter(
        moshi: Moshi,
) : NamedJsonAdapter<SJAPIOrderService.UsedDiscount>("KotshiJsonAdapter(SJAPIOrderService.UsedDiscount)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
            moshi.adapter(RequiredBasicObject::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("type", "discountCode")

    override fun toJson(writer: JsonWriter, value: SJAPIOrderService.UsedDiscount?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.name("discountCode")
        this.requiredBasicObjectAdapter.toJson(writer, value.discountCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIOrderService.UsedDiscount? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var type: String? = null
        var discountCode: RequiredBasicObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }

                1 -> {
                    discountCode = this.requiredBasicObjectAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip to next.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing required attribute before failing.
        var errors: StringBuilder? = null
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (discountCode == null) {
            errors = errors.appendNullableError("discountCode")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')')
                    .toString())
        }
        return SJAPIOrderService.UsedDiscount(
                type = type!!,
                discountCode = discountCode!!,
        )
    }
}
