/*
 * Defines the Parcelable payload for a payment order: consumers, contact information and an
 * optional invoice reference with per-consumer reference strings. Every type hand-writes its
 * Parcel layout in writeToParcel, and its CREATOR reads the same fields back in exactly the same
 * order. A single reordered or added field shifts every later read. Nullable nested objects are
 * preceded by an int flag, 1 for present and 0 for null, which the reader checks before calling
 * the nested creator. Lists are written as a count followed by their elements.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.MaskedPair
import se.sj.android.api.objects.Name
import kotlinx.parcelize.parcelableCreator

@Suppress("LongParameterList")
data class PaymentOrderParameter(
    val consumers: List<Consumer>,
    val contactInformation: ContactInformationParameter,
    val invoiceReference: InvoiceReference?,
) : Parcelable {

    /**
     * One traveller entry; serviceGroupId, consumerId and consumerCategory are non-null and are
     * written without presence flags.
     */
    data class Consumer(
        val serviceGroupId: String,
        val consumerId: String,
        val personName: Name?,
        val consumerCategory: BasicObject,
        val email: MaskedPair?,
        val mobilePhoneNumber: MaskedPair?,
        val loyaltyId: String?,
        val customerId: String?,
        val consumerCategoryAge: String?,
    ) : Parcelable {

        /**
         * Returns a copy in which only personName is replaced; every other field is passed through
         * positionally in constructor order.
         */
        fun withNewName(newName: Name?): Consumer = Consumer(
            serviceGroupId,
            consumerId,
            newName,
            consumerCategory,
            email,
            mobilePhoneNumber,
            loyaltyId,
            customerId,
            consumerCategoryAge,
        )

        /**
         * Returns a copy in which only mobilePhoneNumber is replaced, including with null, and all
         * other fields are kept.
         */
        fun withNewPhoneNumber(newNumber: MaskedPair?): Consumer = Consumer(
            serviceGroupId,
            consumerId,
            personName,
            consumerCategory,
            email,
            newNumber,
            loyaltyId,
            customerId,
            consumerCategoryAge,
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The two ids are read back with !!, so they rely on the non-null constructor types to
            // never hold null here.
            dest.writeString(serviceGroupId)
            dest.writeString(consumerId)
            // Optional values are prefixed with a presence flag
            if (personName != null) {
                dest.writeInt(1)
                personName.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            // Written without a flag because the field is non-null; the reader calls
            // BasicObject.CREATOR directly at this position.
            consumerCategory.writeToParcel(dest, flags)
            if (email != null) {
                dest.writeInt(1)
                email.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            if (mobilePhoneNumber != null) {
                dest.writeInt(1)
                mobilePhoneNumber.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            // Nullable strings need no flag, since Parcel.writeString and readString round-trip
            // null themselves.
            dest.writeString(loyaltyId)
            dest.writeString(customerId)
            dest.writeString(consumerCategoryAge)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Consumer> {

                override fun createFromParcel(parcel: Parcel): Consumer {
                    // Arguments are read in write order; each of the three flagged fields consumes
                    // its int flag before the nested object is read.
                    return Consumer(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() != 0) Name.CREATOR.createFromParcel(parcel) else null,
                        BasicObject.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) parcelableCreator<MaskedPair>().createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) parcelableCreator<MaskedPair>().createFromParcel(parcel) else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Consumer?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the count first so the reader knows how many Consumer blocks follow; for two
        // consumers this writes 2 and then two blocks.
        dest.writeInt(consumers.size)
        consumers.forEach { it.writeToParcel(dest, flags) }
        contactInformation.writeToParcel(dest, flags)
        if (invoiceReference != null) {
            dest.writeInt(1)
            invoiceReference.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Naming the companion CREATOR gives the outer class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PaymentOrderParameter> {

        override fun createFromParcel(parcel: Parcel): PaymentOrderParameter = PaymentOrderParameter(
            List(parcel.readInt()) { Consumer.CREATOR.createFromParcel(parcel) },
            parcelableCreator<ContactInformationParameter>().createFromParcel(parcel),
            if (parcel.readInt() != 0) {
                InvoiceReference.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
        )

        override fun newArray(size: Int): Array<PaymentOrderParameter?> = arrayOfNulls(size)
    }

    data class InvoiceReference(
        val orderReference: String?,
        val consumerReferences: List<ConsumerReferences?>?,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Uses a two-level flag layout: one flag for the whole list, then one flag per element.
         * For example, listOf(refA, null) writes 1, 2, 1, refA's six strings, then 0. A null list
         * writes only 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(orderReference)
            val safeConsumerReferences = consumerReferences
            if (safeConsumerReferences != null) {
                dest.writeInt(1)
                dest.writeInt(safeConsumerReferences.size)
                safeConsumerReferences.forEach { rerencesValue ->
                    if (rerencesValue != null) {
                        dest.writeInt(1)
                        rerencesValue.writeToParcel(dest, flags)
                    } else {
                        dest.writeInt(0)
                    }
                }
            } else {
                dest.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<InvoiceReference> {

            override fun createFromParcel(parcel: Parcel): InvoiceReference = InvoiceReference(
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Reads the element count, then one presence flag per element, mirroring the
                    // per-element loop in writeToParcel.
                    MutableList(parcel.readInt()) {
                        if (parcel.readInt() != 0) {
                            ConsumerReferences.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                    }
                } else {
                    null
                },
            )

            override fun newArray(size: Int): Array<InvoiceReference?> = arrayOfNulls(size)
        }
    }

    data class ConsumerReferences(
        val consumerId: String?,
        val reference1: String?,
        val reference2: String?,
        val reference3: String?,
        val reference4: String?,
        val reference5: String?,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Six nullable strings in fixed order; null values survive because writeString encodes
         * them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(consumerId)
            dest.writeString(reference1)
            dest.writeString(reference2)
            dest.writeString(reference3)
            dest.writeString(reference4)
            dest.writeString(reference5)
        }

        companion object CREATOR : Parcelable.Creator<ConsumerReferences> {

            override fun createFromParcel(parcel: Parcel): ConsumerReferences = ConsumerReferences(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<ConsumerReferences?> = arrayOfNulls(size)
        }
    }
}
