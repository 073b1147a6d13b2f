package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiSJAPIDiscountServiceClassificationJsonAdapter :
    NamedJsonAdapter<SJAPIDiscountServiceClassification>(
            "KotshiJsonAdapter(SJAPIDiscountServiceClassification)") {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "priceLevel")

    public override fun toJson(writer: JsonWriter, value: SJAPIDiscountServiceClassification?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        writer.value(value.serviceType)
        writer.name("priceLevel")
        writer.value(value.priceLevel)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): SJAPIDiscountServiceClassification? {
        if (reader.peek() == JsonReader.Token.NULL)
            return reader.nextNull<SJAPIDiscountServiceClassification>()

        reader.beginObject()
        var serviceType: String? = null
        var priceLevel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            serviceType = reader.nextString()
                        }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            priceLevel = reader.nextString()
                        }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var message: StringBuilder? = null
        if (serviceType == null) {
            message = message.appendNullableError("serviceType")
        }
        if (priceLevel == null) {
            message = message.appendNullableError("priceLevel")
        }
        if (message != null) {
            message.append(" (at path ").append(reader.path).append(')').toString().let {
                throw JsonDataException(it)
            }
        }


        return SJAPIDiscountServiceClassification(serviceType!!, priceLevel!!)
    }
}
