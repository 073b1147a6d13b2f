package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiConsumerAttributesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConsumerAttributes>("KotshiJsonAdapter(ConsumerAttributes)") {
    private val consumerCategoryImmutableListAdapter: JsonAdapter<ImmutableList<ConsumerCategory>> = 
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, ConsumerCategory::class.java))



    private val stringDiscountAttributeImmutableMapAdapter: JsonAdapter<ImmutableMap<String, DiscountAttribute>> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, DiscountAttribute::class.java))


    private val sJAPIOperationAvailabilityRuleImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOperationAvailabilityRule>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPIOperationAvailabilityRule::class.java))


    private val options: JsonReader.Options = JsonReader.Options.of("maxNrOfConsumers", "minNrOfConsumers", "consumerCategories", "discountAttributes", "loyaltyCardPrefix", "operations")

    override fun toJson(writer: JsonWriter, value: ConsumerAttributes?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("maxNrOfConsumers")
        writer.value(value.maxNrOfConsumers)
        writer.name("minNrOfConsumers")
        writer.value(value.minNrOfConsumers)
        writer.name("consumerCategories")
        consumerCategoryImmutableListAdapter.toJson(writer, value.consumerCategories)
        writer.name("discountAttributes")
        stringDiscountAttributeImmutableMapAdapter.toJson(writer, value.discountAttributes)
        writer.name("loyaltyCardPrefix")
        writer.value(value.loyaltyCardPrefix)
        writer.name("operations")
        sJAPIOperationAvailabilityRuleImmutableListAdapter.toJson(writer, value.operations)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConsumerAttributes? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var maxNrOfConsumers: Int? = null
        var minNrOfConsumers: Int? = null
        var consumerCategories: ImmutableList<ConsumerCategory>? = null
        var discountAttributes: ImmutableMap<String, DiscountAttribute>? = null
        var loyaltyCardPrefix: String? = null
        var operations: ImmutableList<SJAPIOperationAvailabilityRule>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                }
                    maxNrOfConsumers = reader.nextInt() 
                }
                1 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                }
                    minNrOfConsumers = reader.nextInt() 
                }
                2 -> {
                    consumerCategories = consumerCategoryImmutableListAdapter.fromJson(reader) 
                }
                3 -> {
                    discountAttributes = stringDiscountAttributeImmutableMapAdapter.fromJson(reader) 
                }
                4 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                }
                    loyaltyCardPrefix = reader.nextString() 
                }
                5 -> {
                    operations = sJAPIOperationAvailabilityRuleImmutableListAdapter.fromJson(reader) 
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (maxNrOfConsumers == null) {
            errors = errors.appendNullableError("maxNrOfConsumers")
        }
        if (minNrOfConsumers == null) {
            errors = errors.appendNullableError("minNrOfConsumers")
        }
        if (consumerCategories == null) {
            errors = errors.appendNullableError("consumerCategories")
        }
        if (discountAttributes == null) {
            errors = errors.appendNullableError("discountAttributes")
        }
        if (loyaltyCardPrefix == null) {
            errors = errors.appendNullableError("loyaltyCardPrefix")
        }
        if (operations == null) {
            errors = errors.appendNullableError("operations")
        }
        errors?.let { throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString()) }
        return ConsumerAttributes(maxNrOfConsumers!!, minNrOfConsumers!!, consumerCategories!!, discountAttributes!!, loyaltyCardPrefix!!, operations!!)
    }
}
