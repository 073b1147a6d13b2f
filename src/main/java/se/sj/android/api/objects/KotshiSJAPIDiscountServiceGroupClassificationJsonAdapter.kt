package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import org.threeten.bp.Period
import se.sj.android.api.annotations.SJAPI

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiSJAPIDiscountServiceGroupClassificationJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIDiscountServiceGroupClassification>(
        "KotshiJsonAdapter(SJAPIDiscountServiceGroupClassification)"
    ) {
    private val sJAPIPeriodAdapter: JsonAdapter<Period> = moshi.adapter(Period::class.java, setOf(SJAPI()))

    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "categoryVariant",
        "activityDuration",
        "usageVolume",
        "routeClass",
    )

    public override fun toJson(writer: JsonWriter, value: SJAPIDiscountServiceGroupClassification?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("category")
        writer.value(value.category)
        writer.name("categoryVariant")
        writer.value(value.categoryVariant)
        writer.name("activityDuration")
        sJAPIPeriodAdapter.toJson(writer, value.activityDuration)
        writer.name("usageVolume")
        writer.value(value.usageVolume)
        writer.name("routeClass")
        writer.value(value.routeClass)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): SJAPIDiscountServiceGroupClassification? {
        if (reader.peek() == JsonReader.Token.NULL)
            return reader.nextNull<SJAPIDiscountServiceGroupClassification>()

        reader.beginObject()
        var category: String? = null
        var categoryVariant: String? = null
        var activityDuration: Period? = null
        var usageVolume: Int? = null
        var routeClass: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            category = reader.nextString()
                        }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            categoryVariant = reader.nextString()
                        }
                2 -> activityDuration = sJAPIPeriodAdapter.fromJson(reader)
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            usageVolume = reader.nextInt()
                        }
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            routeClass = reader.nextString()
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
        if (category == null) {
            message = message.appendNullableError("category")
        }
        if (activityDuration == null) {
            message = message.appendNullableError("activityDuration")
        }
        if (routeClass == null) {
            message = message.appendNullableError("routeClass")
        }
        if (message != null) {
            throw
            JsonDataException(message.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIDiscountServiceGroupClassification(category!!, categoryVariant,
            activityDuration!!, usageVolume, routeClass!!)
    }
}
