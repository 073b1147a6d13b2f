/*
 * Carries a payment order's consumers and optional invoice reference, read from JSON and passed
 * between Android components through hand-written Parcelable code. Each class writes its fields in
 * a fixed order in writeToParcel, and its CREATOR reads them back in exactly that order, so the
 * two sides must change together. A nullable nested object is preceded by an int flag, 0 for null
 * and 1 for present, and a list is preceded by its size. getConsumersWithData selects named
 * consumers of one service group, and each Consumer can be copied into a
 * PaymentOrderParameter.Consumer.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import se.sj.android.api.parameters.PaymentOrderParameter
import kotlinx.parcelize.parcelableCreator

/**
 * A payment order with its consumers and an optional invoice reference.
 */
@JsonDataClass
data class PaymentOrder(
        val consumers: List<Consumer>,
        val invoiceReference: InvoiceReference?
) : Parcelable {

    /**
     * Returns the consumers belonging to the [serviceGroupId] provided.
     *
     * Note: consumers without a name are never included, whatever their service group.
     */
    fun getConsumersWithData(serviceGroupId: String): List<Consumer> {
        // A consumer with a null name is skipped even when its serviceGroupId matches; the result
        // keeps the order of consumers and is empty when nothing matches.
        return consumers.filter { consumer -> consumer.name != null && consumer.serviceGroupId == serviceGroupId }
    }

    /**
     * A single consumer in [consumers].
     */
    @JsonDataClass
    data class Consumer(
            val serviceGroupId: String,
            val consumerId: String,
            @Json(name = "personName") val name: Name?,
            val consumerCategory: BasicObject,
            val email: MaskedPair?,
            val mobilePhoneNumber: MaskedPair?,
            val loyaltyId: String?,
            val customerId: String?,
            val consumerCategoryAge: String?
    ) : Parcelable {

        /**
         * Copies all nine fields one to one, with name going into the personName parameter.
         */
        fun toPaymentOrderParameterConsumer(): PaymentOrderParameter.Consumer =
                PaymentOrderParameter.Consumer(
                        serviceGroupId = serviceGroupId,
                        consumerId = consumerId,
                        personName = name,
                        consumerCategory = consumerCategory,
                        email = email,
                        mobilePhoneNumber = mobilePhoneNumber,
                        loyaltyId = loyaltyId,
                        customerId = customerId,
                        consumerCategoryAge = consumerCategoryAge
                )

        /**
         * Builds the same copy as toPaymentOrderParameterConsumer, except that the given name
         * replaces this consumer's name; the other eight fields are passed through unchanged.
         */
        fun toPaymentOrderParameterConsumerWithNewName(name: Name): PaymentOrderParameter.Consumer =
                PaymentOrderParameter.Consumer(
                        serviceGroupId = serviceGroupId,
                        consumerId = consumerId,
                        personName = name,
                        consumerCategory = consumerCategory,
                        email = email,
                        mobilePhoneNumber = mobilePhoneNumber,
                        loyaltyId = loyaltyId,
                        customerId = customerId,
                        consumerCategoryAge = consumerCategoryAge
                )

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Consumer> = object : Parcelable.Creator<Consumer> {
                // Arguments are evaluated in order, so this reads two strings, the name flag and
                // name, the category, the email flag and value, the phone flag and value, then
                // three nullable strings. The `!!` throws if either of the first two strings was
                // written as null.
                override fun createFromParcel(source: Parcel) = Consumer(
                        source.readString()!!,
                        source.readString()!!,
                        when (source.readInt()) {
                            // 0 marks a null name on the writing side; any other value means a
                            // Name follows in the parcel.
                            0 -> null
                            else -> Name.CREATOR.createFromParcel(source)
                        },
                        BasicObject.CREATOR.createFromParcel(source),
                        when (source.readInt()) {
                            0 -> null
                            else -> parcelableCreator<MaskedPair>().createFromParcel(source)
                        },
                        when (source.readInt()) {
                            0 -> null
                            else -> parcelableCreator<MaskedPair>().createFromParcel(source)
                        },
                        source.readString(),
                        source.readString(),
                        source.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Consumer?>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * The write order here is what createFromParcel reads back. Inserting, removing or
         * reordering a field on only one side shifts every later read onto the wrong data.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(serviceGroupId)
            dest.writeString(consumerId)
            when (name) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    name.writeToParcel(dest, flags)
                }
            }
            // consumerCategory is non-null, so it is written with no flag, and the reader calls
            // BasicObject.CREATOR directly.
            consumerCategory.writeToParcel(dest, flags)
            when (email) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    email.writeToParcel(dest, flags)
                }
            }
            when (mobilePhoneNumber) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    mobilePhoneNumber.writeToParcel(dest, flags)
                }
            }
            dest.writeString(loyaltyId)
            dest.writeString(customerId)
            dest.writeString(consumerCategoryAge)
        }
    }

    /**
     * An optional invoice reference for this payment order.
     */
    @JsonDataClass
    data class InvoiceReference(val orderReference: String?, val consumerReferences: List<ConsumerReferences?>?) : Parcelable {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<InvoiceReference> = object : Parcelable.Creator<InvoiceReference> {
                // Reads orderReference, then the list flag. When the flag is nonzero, it reads the
                // size and then one flag per element, followed by that element's fields if the
                // flag is nonzero.
                override fun createFromParcel(source: Parcel) = InvoiceReference(
                        source.readString(),
                        when (source.readInt()) {
                            0 -> null
                            else -> source.readInt().let { size ->
                                ArrayList<ConsumerReferences?>(size).apply {
                                    // For a list [refA, null], the writer emits 1, 2, 1, refA's
                                    // six strings, 0. This loop then rebuilds a two-element list
                                    // whose second entry is null.
                                    repeat(size) { add(when (source.readInt()) { 0 -> null; else -> ConsumerReferences.CREATOR.createFromParcel(source) }) }
                                }
                            }
                        }
                )

                override fun newArray(size: Int) = arrayOfNulls<InvoiceReference?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(orderReference)
            when (consumerReferences) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    // Without the size, the reader could not tell where the list ends and any
                    // following data begins.
                    dest.writeInt(consumerReferences.size)
                    consumerReferences.forEach {
                        // Elements are themselves nullable, so each carries its own 0/1 flag in
                        // addition to the flag for the whole list.
                        when (it) {
                            null -> dest.writeInt(0)
                            else -> {
                                dest.writeInt(1)
                                it.writeToParcel(dest, flags)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Optional references for a single consumer.
     * [consumerId] identifies a consumer in a [PaymentOrder]
     * [reference1] - [reference5] are optional references for that consumer.
     */
    @JsonDataClass
    data class ConsumerReferences(val consumerId: String?, val reference1: String?, val reference2: String?, val reference3: String?, val reference4: String?, val reference5: String?) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ConsumerReferences> = object : Parcelable.Creator<ConsumerReferences> {
                // Reads the six nullable strings in the same order writeToParcel wrote them,
                // consumerId first.
                override fun createFromParcel(source: Parcel) = ConsumerReferences(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
                override fun newArray(size: Int) = arrayOfNulls<ConsumerReferences?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(consumerId)
            dest.writeString(reference1)
            dest.writeString(reference2)
            dest.writeString(reference3)
            dest.writeString(reference4)
            dest.writeString(reference5)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentOrder> = object : Parcelable.Creator<PaymentOrder> {
            // Reads the consumer count, then that many consumers with no per-element flag, since
            // neither the list nor its elements can be null. It then reads the flag for
            // invoiceReference. Two consumers and no invoice reference arrive as 2, consumer,
            // consumer, 0.
            override fun createFromParcel(source: Parcel) = PaymentOrder(source.readInt().let { size -> ArrayList<Consumer>(size).apply { repeat(size) { this.add(Consumer.CREATOR.createFromParcel(source)) } } }, when (source.readInt()) {
                0 -> null
                else -> InvoiceReference.CREATOR.createFromParcel(source)
            })

            override fun newArray(size: Int) = arrayOfNulls<PaymentOrder?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the consumers, because createFromParcel uses it to know how
        // many Consumer records to read.
        dest.writeInt(consumers.size)
        consumers.forEach { it.writeToParcel(dest, flags) }
        // invoiceReference is nullable, so it gets the same 0/1 flag that createFromParcel checks
        // before calling InvoiceReference.CREATOR.
        when (invoiceReference) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                invoiceReference.writeToParcel(dest, flags)
            }
        }
    }
}
