package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
internal class KotshiSJAPIDiscountInformationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIDiscountInformation>("KotshiJsonAdapter(SJAPIDiscountInformation)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
            moshi.adapter<RequiredBasicObject>(RequiredBasicObject::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("discountCode")

    override fun toJson(writer: JsonWriter, value: SJAPIDiscountInformation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("discountCode")
        requiredBasicObjectAdapter.toJson(writer, value.discountCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIDiscountInformation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SJAPIDiscountInformation>()
        }
        reader.beginObject()

        var discountCode: RequiredBasicObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discountCode = requiredBasicObjectAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SJAPIDiscountInformation(
                discountCode = discountCode
        )
    }

}
