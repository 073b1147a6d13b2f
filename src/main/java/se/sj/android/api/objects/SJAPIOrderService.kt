/*
 * Models one service entry of an order as an Android Parcelable. It exposes status, type and
 * rebuy-type checks as derived properties over the raw strings. Parceling is written by hand:
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order. Each nullable
 * nested object is preceded by an int flag, 0 for null. The nested UsedDiscount follows the same
 * pattern for its two fields.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.util.Discounts
import se.sj.android.util.SjParceler
import kotlinx.parcelize.parcelableCreator

/**
 * Data class equality and copy cover every constructor field; orderItemId and customerId default
 * to null so callers may omit them.
 */
data class SJAPIOrderService(
    val service: RequiredBasicObject,
    val status: String,
    val discounts: ImmutableList<UsedDiscount>?,
    val serviceGroupItemKey: ServiceGroupItemKey,
    val consumerId: String,
    val additionalConsumers: ImmutableList<String>,
    val totalPrice: Price,
    val totalPriceBookingFee: Price,
    val price: Price,
    val ticketNumber: String,
    val serviceType: String,
    val changesInformationModel: ChangesInformationModel?,
    val changeDepartureInformation: SJAPIChangeDepartureInformation?,
    val multirideTicketNumber: String?,
    val loyaltyCard: LoyaltyCard?,
    val ticketTeard: Boolean?,
    val rebuyTypes: List<String>,
    val orderItemId: String? = null,
    val customerId: String? = null,
) : Parcelable {

    /**
     * Parcels as the type string followed directly by the discount code's own data, with no null
     * marker, so neither field may be null.
     */
    data class UsedDiscount(
        val type: String,
        val discountCode: RequiredBasicObject,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            discountCode.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UsedDiscount> {
                override fun createFromParcel(parcel: Parcel): UsedDiscount {
                    // Reads in write order; readString()!! throws if type was written as null.
                    return UsedDiscount(
                        parcel.readString()!!,
                        RequiredBasicObject.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<UsedDiscount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    val isPaid: Boolean get() = status == STATUS_PAID
    /**
     * False when the card is absent or its number is null or empty, so a card whose number is ""
     * counts as no card.
     */
    val hasLoyaltyCard: Boolean
        get() = !loyaltyCard?.number.isNullOrEmpty()
    /**
     * A null ticketTeard is treated the same as false.
     */
    val isTicketTeared: Boolean get() = ticketTeard == true
    val isCancelled: Boolean get() = status == STATUS_CANCELLED
    val isNew: Boolean get() = status == STATUS_NEW
    val isMovingo: Boolean get() = Discounts.isMovingo(serviceType)
    val isTravel: Boolean get() = TYPE_TRAVEL == serviceType
    val isDiscount: Boolean get() = Discounts.isDiscount(serviceType)
    val isMultiride: Boolean get() = Discounts.isMultiride(serviceType)
    /**
     * A missing changes model counts as no pending rebook.
     */
    val hasRebookingChanges: Boolean
        get() = changesInformationModel?.pendingRebook ?: false
    val canRebook: Boolean
        get() = rebuyTypes.contains(REBOOK)
    val canChangeDeparture: Boolean
        get() = CHANGE_DEPARTURE in rebuyTypes
    /**
     * Either disruption rebuy type alone marks the service as disrupted.
     */
    val isDisrupted: Boolean
        get() = rebuyTypes.contains(DISRUPTION_REBOOK) || rebuyTypes.contains(DISRUPTION_CANCEL)

    val loyaltyCardNumber: String?
        get() = loyaltyCard?.number

    /**
    Returns true if this service has barcodes associated with it.

    Non-multiride services always have barcodes; for multiride tickets it depends on the
    service type.
     */
    val hasBarcodes: Boolean
        get() = if (isMultiride) Discounts.hasBarcodes(serviceType) else true

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format that createFromParcel reads, so any field added or
     * moved must change in the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        service.writeToParcel(parcel, flags)
        parcel.writeString(status)
        // The reader casts the result of SjParceler.create back to the list type, so the two must
        // stay paired.
        with(SjParceler) { discounts.write(parcel, flags) }
        parcel.writeParcelable(serviceGroupItemKey, flags)
        parcel.writeString(consumerId)
        with(SjParceler) { additionalConsumers.write(parcel, flags) }
        totalPrice.writeToParcel(parcel, flags)
        totalPriceBookingFee.writeToParcel(parcel, flags)
        price.writeToParcel(parcel, flags)
        parcel.writeString(ticketNumber)
        parcel.writeString(serviceType)
        // Presence flag: 0 means null and nothing follows, 1 means the object's own parcel data
        // follows; the same scheme is used for changeDepartureInformation and loyaltyCard.
        parcel.writeInt(if (changesInformationModel == null) 0 else 1)
        changesInformationModel?.writeToParcel(parcel, flags)
        parcel.writeInt(if (changeDepartureInformation == null) 0 else 1)
        changeDepartureInformation?.writeToParcel(parcel, flags)
        parcel.writeString(multirideTicketNumber)
        parcel.writeInt(if (loyaltyCard == null) 0 else 1)
        loyaltyCard?.writeToParcel(parcel, flags)
        // A nullable Boolean takes two ints, presence and then value, so null, false and true are
        // written as 0, then 1 0, then 1 1.
        parcel.writeInt(if (ticketTeard == null) 0 else 1)
        if (ticketTeard != null) {
            parcel.writeInt(if (ticketTeard) 1 else 0)
        }
        // Read back with createStringArrayList()!!, so rebuyTypes must not be null when written.
        parcel.writeStringList(rebuyTypes)
        parcel.writeString(orderItemId)
        parcel.writeString(customerId)
    }

    companion object {
        /**
         * Status strings are matched exactly and case-sensitively by isPaid, isCancelled and
         * isNew.
         */
        const val STATUS_PAID = "PAID"
        const val STATUS_CANCELLED = "CANCELLED"
        const val STATUS_NEW = "NEW"
        const val TYPE_TRAVEL = "TRAVEL"

        // REBUY
        const val PENDING_CANCEL = "PENDING_CANCEL"
        /**
         * Checked for membership in rebuyTypes by canRebook, canChangeDeparture and isDisrupted.
         */
        const val REBOOK = "REBOOK"
        const val CHANGE_DEPARTURE = "CHANGE_DEPARTURE"
        const val DISRUPTION_REBOOK = "DISRUPTION_REBOOK"
        const val DISRUPTION_CANCEL = "DISRUPTION_CANCEL"
        const val CHANGE_DEPARTURE_AVAILABLE_SOON = "CHANGE_DEPARTURE_AVAILABLE_SOON"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SJAPIOrderService> {
            override fun createFromParcel(parcel: Parcel): SJAPIOrderService {
                // Arguments are read positionally in write order; each !! read throws
                // NullPointerException if that required string, key or list was written as null.
                return SJAPIOrderService(
                    RequiredBasicObject.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    SjParceler.create(parcel) as ImmutableList<UsedDiscount>?,
                    parcel.readParcelable<ServiceGroupItemKey>(SJAPIOrderService::class.java.classLoader)!!,
                    parcel.readString()!!,
                    SjParceler.create(parcel) as ImmutableList<String>,
                    Price.CREATOR.createFromParcel(parcel),
                    Price.CREATOR.createFromParcel(parcel),
                    Price.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    changesInformationModel = if (parcel.readInt() == 0) null else {
                        // Read only when the preceding flag was nonzero, which keeps the parcel
                        // position aligned for the fields that follow.
                        ChangesInformationModel.CREATOR.createFromParcel(parcel)
                    },
                    changeDepartureInformation = if (parcel.readInt() == 0) null else {
                        SJAPIChangeDepartureInformation.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<LoyaltyCard>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Used by the framework to size typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<SJAPIOrderService?> {
                return arrayOfNulls(size)
            }
        }
    }
}
