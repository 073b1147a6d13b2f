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
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIPriceDiscountJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIPriceDiscount>("KotshiJsonAdapter(SJAPIPriceDiscount)") {
    private val basicObjectAdapter: JsonAdapter<BasicObject> = moshi.adapter(BasicObject::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("discountCode")

    override fun toJson(writer: JsonWriter, value: SJAPIPriceDiscount?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("discountCode")
        basicObjectAdapter.toJson(writer, value.discountCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIPriceDiscount? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var discountCode: BasicObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discountCode = basicObjectAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (discountCode == null) {
            errorBuilder = errorBuilder.appendNullableError("discountCode")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIPriceDiscount(
            discountCode = discountCode!!
        )
    }
}
