package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import kotlin.ranges.IntRange

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiConsumerCategoryRestrictionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConsumerCategoryRestriction>("KotshiJsonAdapter(ConsumerCategoryRestriction)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> = moshi.adapter(RequiredBasicObject::class.java)

    private val intRangeAdapter: JsonAdapter<IntRange?> = moshi.adapter(IntRange::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("consumerCategory", "ageSpan")

    override fun toJson(writer: JsonWriter, value: ConsumerCategoryRestriction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("consumerCategory")
        requiredBasicObjectAdapter.toJson(writer, value.consumerCategory)
        writer.name("ageSpan")
        intRangeAdapter.toJson(writer, value.ageSpan)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConsumerCategoryRestriction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var consumerCategory: RequiredBasicObject? = null
        var ageSpan: IntRange? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    consumerCategory = requiredBasicObjectAdapter.fromJson(reader) 
                }
                1 -> {
                    ageSpan = intRangeAdapter.fromJson(reader) 
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (consumerCategory == null) {
            errors = errors.appendNullableError("consumerCategory")
        }
        errors?.let { throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString()) }
        return ConsumerCategoryRestriction(consumerCategory = consumerCategory!!, ageSpan = ageSpan)
    }
}
