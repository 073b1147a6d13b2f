package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiCustomerSearchDataResultJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CustomerSearchDataResult>("KotshiJsonAdapter(CustomerSearchDataResult)") {
    private val birthDateAdapter: JsonAdapter<BirthDate> = moshi.adapter(BirthDate::class.java)

    private val customerLoyaltyCardListAdapter: JsonAdapter<List<CustomerLoyaltyCard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CustomerLoyaltyCard::class.javaObjectType))

    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("birthDate", "customerId", "loyaltyCards", "hasSsn", "name")

    override fun toJson(writer: JsonWriter, value: CustomerSearchDataResult?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("birthDate")
        birthDateAdapter.toJson(writer, value.birthDate)
        writer.name("customerId")
        writer.value(value.customerId)
        writer.name("loyaltyCards")
        customerLoyaltyCardListAdapter.toJson(writer, value.loyaltyCards)
        writer.name("hasSsn")
        writer.value(value.hasSsn)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomerSearchDataResult? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var birthDate: BirthDate? = null
        var customerId: String? = null
        var loyaltyCards: List<CustomerLoyaltyCard>? = null
        var hasSsn: Boolean? = null
        var name: Name? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> birthDate = birthDateAdapter.fromJson(reader)
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        customerId = reader.nextString()
                    }
                }
                2 -> loyaltyCards = customerLoyaltyCardListAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasSsn = reader.nextBoolean()
                    }
                }
                4 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (birthDate == null) {
            errorBuilder = errorBuilder.appendNullableError("birthDate")
        }
        if (customerId == null) {
            errorBuilder = errorBuilder.appendNullableError("customerId")
        }
        if (loyaltyCards == null) {
            errorBuilder = errorBuilder.appendNullableError("loyaltyCards")
        }
        if (hasSsn == null) {
            errorBuilder = errorBuilder.appendNullableError("hasSsn")
        }
        if (name == null) {
            errorBuilder = errorBuilder.appendNullableError("name")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return CustomerSearchDataResult(
            birthDate = birthDate!!,
            customerId = customerId!!,
            loyaltyCards = loyaltyCards!!,
            hasSsn = hasSsn!!,
            name = name!!
        )
    }
}
