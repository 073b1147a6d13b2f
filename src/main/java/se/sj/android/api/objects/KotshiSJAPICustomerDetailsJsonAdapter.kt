/*
 * Converts SJAPICustomerDetails to and from one JSON object: three discount lists, company
 * contracts, a person customer, loyalty cards and a loyalty age span. The adapters for these
 * values are fetched from moshi once, in the constructor, and reused by toJson and fromJson.
 * Reading fills seven nullable locals in any key order. It then demands all seven and reports
 * every missing one in a single exception before the constructor is called.
 */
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

class KotshiSJAPICustomerDetailsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPICustomerDetails>(toString = "KotshiJsonAdapter(SJAPICustomerDetails)") {

    /**
     * One list adapter serves expiredDiscounts, discounts and futureDiscounts, since all three are
     * ImmutableList<SJAPIDiscount>. The parameterized type keeps the element type so moshi can
     * return a matching adapter, and construction fails if moshi cannot supply one.
     */
    private val sJAPIDiscountImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIDiscount>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPIDiscount::class.java))
    private val sJAPICompanyContractImmutableListAdapter: JsonAdapter<ImmutableList<SJAPICompanyContract>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPICompanyContract::class.java))
    private val sJAPIPersonCustomerAdapter: JsonAdapter<SJAPIPersonCustomer> = moshi.adapter(SJAPIPersonCustomer::class.java)
    private val sJAPILoyaltyCardNumberImmutableListAdapter: JsonAdapter<ImmutableList<SJAPILoyaltyCardNumber>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPILoyaltyCardNumber::class.java))
    private val sJAPILoyaltyAgeSpanAdapter: JsonAdapter<SJAPILoyaltyAgeSpan> = moshi.adapter(SJAPILoyaltyAgeSpan::class.java)
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on that order. Adding or moving a key means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expiredDiscounts", "discounts", "futureDiscounts", "companyContracts", "personCustomer", "loyaltyCards", "loyaltyAgeSpan")

    /**
     * Writes all seven keys in a fixed order, each through its own adapter. A null value produces
     * JSON null for the whole object.
     */
    override fun toJson(writer: JsonWriter, value: SJAPICustomerDetails?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("expiredDiscounts")
            this.sJAPIDiscountImmutableListAdapter.toJson(writer, value.expiredDiscounts)

            writer.name("discounts")
            this.sJAPIDiscountImmutableListAdapter.toJson(writer, value.discounts)

            writer.name("futureDiscounts")
            this.sJAPIDiscountImmutableListAdapter.toJson(writer, value.futureDiscounts)

            writer.name("companyContracts")
            this.sJAPICompanyContractImmutableListAdapter.toJson(writer, value.companyContracts)

            writer.name("personCustomer")
            this.sJAPIPersonCustomerAdapter.toJson(writer, value.personCustomer)

            writer.name("loyaltyCards")
            this.sJAPILoyaltyCardNumberImmutableListAdapter.toJson(writer, value.loyaltyCards)

            writer.name("loyaltyAgeSpan")
            this.sJAPILoyaltyAgeSpanAdapter.toJson(writer, value.loyaltyAgeSpan)

            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): SJAPICustomerDetails? {

        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()

        var expiredDiscounts: ImmutableList<SJAPIDiscount>? = null
        var discounts: ImmutableList<SJAPIDiscount>? = null
        var futureDiscounts: ImmutableList<SJAPIDiscount>? = null
        var companyContracts: ImmutableList<SJAPICompanyContract>? = null
        var personCustomer: SJAPIPersonCustomer? = null
        var loyaltyCards: ImmutableList<SJAPILoyaltyCardNumber>? = null
        var loyaltyAgeSpan: SJAPILoyaltyAgeSpan? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and an
        // unknown key (-1) is skipped with its value, so extra fields do not fail the read.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> expiredDiscounts = this.sJAPIDiscountImmutableListAdapter.fromJson(reader)
                1 -> discounts = this.sJAPIDiscountImmutableListAdapter.fromJson(reader)
                2 -> futureDiscounts = this.sJAPIDiscountImmutableListAdapter.fromJson(reader)
                3 -> companyContracts = this.sJAPICompanyContractImmutableListAdapter.fromJson(reader)
                4 -> personCustomer = this.sJAPIPersonCustomerAdapter.fromJson(reader)
                5 -> loyaltyCards = this.sJAPILoyaltyCardNumberImmutableListAdapter.fromJson(reader)
                6 -> loyaltyAgeSpan = this.sJAPILoyaltyAgeSpanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing property is appended to the same builder instead of throwing at once.
        // Example: an empty object {} leaves all seven locals null, so one exception lists all
        // seven properties plus the reader path.
        var error: StringBuilder? = null
        if (expiredDiscounts == null) {
            error = error.appendNullableError("expiredDiscounts")
        }
        if (discounts == null) {
            error = error.appendNullableError("discounts")
        }
        if (futureDiscounts == null) {
            error = error.appendNullableError("futureDiscounts")
        }
        if (companyContracts == null) {
            error = error.appendNullableError("companyContracts")
        }
        if (personCustomer == null) {
            error = error.appendNullableError("personCustomer")
        }
        if (loyaltyCards == null) {
            error = error.appendNullableError("loyaltyCards")
        }
        if (loyaltyAgeSpan == null) {
            error = error.appendNullableError("loyaltyAgeSpan")
        }
        if (error != null) { throw JsonDataException("$error (at path ${reader.path})") }

        // The !! operators cannot fail here, because the check above has already thrown if any of
        // the seven was null.
        return SJAPICustomerDetails(
                expiredDiscounts!!,
                discounts!!,
                futureDiscounts!!,
                companyContracts!!,
                personCustomer!!,
                loyaltyCards!!,
                loyaltyAgeSpan!!
        )
    }
}
