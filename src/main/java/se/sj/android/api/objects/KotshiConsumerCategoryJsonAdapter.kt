package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated
import kotlin.ranges.IntRange

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiConsumerCategoryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConsumerCategory>("KotshiJsonAdapter(ConsumerCategory)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> = moshi.adapter(RequiredBasicObject::class.java)

    private val allowedDiscountImmutableListAdapter: JsonAdapter<ImmutableList<AllowedDiscount>> = moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, AllowedDiscount::class.java))



    private val consumerAgeSpanAdapter: JsonAdapter<ConsumerAgeSpan> = moshi.adapter(ConsumerAgeSpan::class.java)

    private val intRangeAdapter: JsonAdapter<IntRange?> = moshi.adapter(IntRange::class.java)

    private val sJAPIConsumerCategoryOperationImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIConsumerCategoryOperation>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPIConsumerCategoryOperation::class.java))


    private val options: JsonReader.Options = JsonReader.Options.of("consumerCategory", "allowedDiscounts", "consumerAgeSpan", "loyaltyAgeSpan", "operations")

    override fun toJson(writer: JsonWriter, value: ConsumerCategory?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("consumerCategory")
        requiredBasicObjectAdapter.toJson(writer, value.consumerCategory)
        writer.name("allowedDiscounts")
        allowedDiscountImmutableListAdapter.toJson(writer, value.allowedDiscounts)
        writer.name("consumerAgeSpan")
        consumerAgeSpanAdapter.toJson(writer, value.consumerAgeSpan)
        writer.name("loyaltyAgeSpan")
        intRangeAdapter.toJson(writer, value.loyaltyAgeSpan)
        writer.name("operations")
        sJAPIConsumerCategoryOperationImmutableListAdapter.toJson(writer, value.operations)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConsumerCategory? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var consumerCategory: RequiredBasicObject? = null
        var allowedDiscounts: ImmutableList<AllowedDiscount>? = null
        var consumerAgeSpan: ConsumerAgeSpan? = null
        var loyaltyAgeSpan: IntRange? = null
        var operations: ImmutableList<SJAPIConsumerCategoryOperation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    consumerCategory = requiredBasicObjectAdapter.fromJson(reader) 
                }
                1 -> {
                    allowedDiscounts = allowedDiscountImmutableListAdapter.fromJson(reader) 
                }
                2 -> {
                    consumerAgeSpan = consumerAgeSpanAdapter.fromJson(reader) 
                }
                3 -> {
                    loyaltyAgeSpan = intRangeAdapter.fromJson(reader) 
                }
                4 -> {
                    operations = sJAPIConsumerCategoryOperationImmutableListAdapter.fromJson(reader) 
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
        if (allowedDiscounts == null) {
            errors = errors.appendNullableError("allowedDiscounts")
        }
        if (consumerAgeSpan == null) {
            errors = errors.appendNullableError("consumerAgeSpan")
        }
        if (operations == null) {
            errors = errors.appendNullableError("operations")
        }
        errors?.let { throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString()) }
        return ConsumerCategory(consumerCategory = consumerCategory!!, allowedDiscounts = allowedDiscounts!!,
                consumerAgeSpan = consumerAgeSpan!!, loyaltyAgeSpan = loyaltyAgeSpan, operations = operations!!)
    }
}
