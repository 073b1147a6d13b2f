package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableSet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPISearchDataConsumerParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPISearchDataConsumerParameter>("KotshiJsonAdapter(SJAPISearchDataConsumerParameter)") {
    private val basicObjectParameterAdapter: JsonAdapter<BasicObjectParameter> = moshi.adapter(BasicObjectParameter::class.java)

    private val sJAPICustomerParameterAdapter: JsonAdapter<SJAPICustomerParameter> = moshi.adapter(SJAPICustomerParameter::class.java)

    private val stringImmutableSetAdapter: JsonAdapter<ImmutableSet<String>> = moshi.adapter(Types.newParameterizedType(ImmutableSet::class.java, String::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("consumerCategory", "loyaltyId", "personCustomer", "discountCodeId", "discountInstance", "discountSecurity", "selectedAge", "claims")

    override fun toJson(writer: JsonWriter, value: SJAPISearchDataConsumerParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("consumerCategory")
        basicObjectParameterAdapter.toJson(writer, value.consumerCategory)
        writer.name("loyaltyId")
        writer.value(value.loyaltyId)
        writer.name("personCustomer")
        sJAPICustomerParameterAdapter.toJson(writer, value.personCustomer)
        writer.name("discountCodeId")
        writer.value(value.discountCodeId)
        writer.name("discountInstance")
        writer.value(value.discountInstance)
        writer.name("discountSecurity")
        writer.value(value.discountSecurity)
        writer.name("selectedAge")
        writer.value(value.selectedAge)
        writer.name("claims")
        stringImmutableSetAdapter.toJson(writer, value.claims)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPISearchDataConsumerParameter? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var consumerCategory: BasicObjectParameter? = null
        var loyaltyId: String? = null
        var loyaltyIdSet: Boolean = false
        var personCustomer: SJAPICustomerParameter? = null
        var personCustomerSet: Boolean = false
        var discountCodeId: String? = null
        var discountCodeIdSet: Boolean = false
        var discountInstance: String? = null
        var discountInstanceSet: Boolean = false
        var discountSecurity: String? = null
        var discountSecuritySet: Boolean = false
        var selectedAge: String? = null
        var selectedAgeSet: Boolean = false
        var claims: ImmutableSet<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> consumerCategory = basicObjectParameterAdapter.fromJson(reader)
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        loyaltyId = reader.nextString()
                    }
                    loyaltyIdSet = true
                }
                2 -> {
                    personCustomer = sJAPICustomerParameterAdapter.fromJson(reader)
                    personCustomerSet = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountCodeId = reader.nextString()
                    }
                    discountCodeIdSet = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountInstance = reader.nextString()
                    }
                    discountInstanceSet = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountSecurity = reader.nextString()
                    }
                    discountSecuritySet = true
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        selectedAge = reader.nextString()
                    }
                    selectedAgeSet = true
                }
                7 -> claims = stringImmutableSetAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        if (consumerCategory == null) {
            error = error.appendNullableError("consumerCategory")
        }
        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }
        val instance = SJAPISearchDataConsumerParameter(consumerCategory!!)
        val resolvedLoyaltyId = if (loyaltyIdSet) loyaltyId else instance.loyaltyId
        val resolvedPersonCustomer = if (personCustomerSet) personCustomer else instance.personCustomer
        val resolvedDiscountCodeId = if (discountCodeIdSet) discountCodeId else instance.discountCodeId
        val resolvedDiscountInstance = if (discountInstanceSet) discountInstance else instance.discountInstance
        val resolvedDiscountSecurity = if (discountSecuritySet) discountSecurity else instance.discountSecurity
        val resolvedSelectedAge = if (selectedAgeSet) selectedAge else instance.selectedAge
        return instance.copy(
            loyaltyId = resolvedLoyaltyId,
            personCustomer = resolvedPersonCustomer,
            discountCodeId = resolvedDiscountCodeId,
            discountInstance = resolvedDiscountInstance,
            discountSecurity = resolvedDiscountSecurity,
            selectedAge = resolvedSelectedAge,
            claims = claims ?: instance.claims
        )
    }
}
