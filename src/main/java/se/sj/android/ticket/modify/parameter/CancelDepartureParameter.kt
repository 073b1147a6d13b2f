/*
 * Holds the details needed to cancel one journey service group in an order, and moves them between
 * Android components as a Parcelable. The create factory picks a price helper from the disrupted
 * flag and builds the customer list with it. It then keeps only the prices that pass the
 * modifiable check, collects their item keys, and reads stations, date and travel id from the
 * journey detail. writeToParcel writes the fields in a fixed order, and Creator must read them
 * back in exactly that order.
 */
package se.sj.android.ticket.modify.parameter

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.ServiceGroupItemKey

/**
 * isDisrupted records which helper create used. rebuyPrices holds every price passed to create,
 * not only the modifiable ones whose keys are in serviceGroupItemKeys.
 */
data class CancelDepartureParameter(
    override var customerInformations: List<ModifyCustomerData>,
    override val departureStation: RequiredBasicObject,
    override val arrivalStation: RequiredBasicObject,
    override val departureDate: LocalDate,
    override val orderId: String,
    override val travelId: String,
    override val lockedCartToken: String,
    override val serviceGroupId: String,
    override val serviceGroupItemKeys: List<ServiceGroupItemKey>,
    override val email: String?,
    override val order: SJAPIOrder,
    override val rebuyInformations: List<String>,
    val isDisrupted: Boolean,
    val rebuyPrices: List<Modificationprice>
) : BaseModifyOrderParameter(), Parcelable {
    /**
     * Derives the stations, departure date and travel id from the journey detail, and the order id
     * and email from the order. A null travelId becomes an empty string, while a missing contact
     * email stays null.
     */
    constructor(
        order: SJAPIOrder,
        serviceGroupItemKeys: List<ServiceGroupItemKey>,
        serviceGroupId: String,
        customers: List<ModifyCustomerData>,
        cartToken: String,
        detail: SJAPIServiceGroup.Journey.Detail,
        rebuyInformations: List<String>,
        isDisrupted: Boolean,
        rebuyPrices: List<Modificationprice>
    ) : this(
        customers,
        detail.departureLocation,
        detail.arrivalLocation,
        detail.departureDate,
        order.id,
        detail.travelId ?: "",
        cartToken,
        serviceGroupId,
        serviceGroupItemKeys,
        order.contactInformation?.email,
        order,
        rebuyInformations,
        isDisrupted,
        rebuyPrices
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the only layout contract with Creator.createFromParcel, so any
     * change must be mirrored there field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many entries to read. Each
        // ModifyCustomerData is written without a class header and is read back through
        // ModifyCustomerData.CREATOR.
        dest.writeInt(customerInformations.size)

        for (customerData in customerInformations) {
            customerData.writeToParcel(dest, flags)
        }
        dest.writeParcelable(departureStation, flags)
        dest.writeParcelable(arrivalStation, flags)
        // LocalDate goes through Java serialization, and the reader casts the result back.
        dest.writeSerializable(departureDate)
        dest.writeString(orderId)
        dest.writeString(travelId)
        dest.writeString(lockedCartToken)
        dest.writeString(serviceGroupId)
        dest.writeInt(serviceGroupItemKeys.size)
        for (key in serviceGroupItemKeys) {
            dest.writeParcelable(key, flags)
        }
        // email may be null, and it is read back with readString without a non-null assertion.
        dest.writeString(email)
        dest.writeParcelable(order, flags)
        dest.writeStringList(rebuyInformations)
        // The boolean is stored as 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(if (isDisrupted) 1 else 0)
        dest.writeInt(rebuyPrices.size)
        for (rebuy in rebuyPrices) {
            dest.writeParcelable(rebuy, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelDepartureParameter> = Creator()

        /**
         * Example: for prices [A, B, C] where modifiable accepts A and C, serviceGroupItemKeys
         * becomes [A.key, C.key], while rebuyPrices keeps all three prices.
         */
        @JvmStatic
        fun create(
            order: SJAPIOrder,
            prices: List<Modificationprice>,
            serviceGroupId: String,
            cartToken: String,
            consumerAttributes: ConsumerAttributes,
            modifiable: (Modificationprice) -> Boolean,
            rebuyInformations: List<String>,
            loggedInCustomer: LoggedInCustomer?,
            disrupted: Boolean
        ): BaseModifyOrderParameter {
            // A disrupted order reads amounts from each price's disruptionCancellation section,
            // and any other order reads from its cancellation section.
            val helper = when {
                disrupted -> DisruptionCancelOrderParameterHelper()
                else -> CancelOrderParameterHelper()
            }
            val customerInformations = helper.createCustomerInformation(
                order,
                prices,
                serviceGroupId,
                consumerAttributes,
                modifiable,
                loggedInCustomer
            )
            // Requires serviceGroupId to name a Journey group in the order. Any other group type,
            // or a missing group, makes this cast throw.
            val detail: SJAPIServiceGroup.Journey.Detail =
                (order.getServiceGroup(serviceGroupId) as SJAPIServiceGroup.Journey).detail
            val modificationPriceList: MutableList<Modificationprice> = ArrayList()
            for (price in prices) {
                if (modifiable(price)) {
                    modificationPriceList.add(price)
                }
            }
            val serviceGroupItemKeys: MutableList<ServiceGroupItemKey> = ArrayList()
            for (price in modificationPriceList) {
                serviceGroupItemKeys.add(price.serviceGroupItemKey)
            }
            return CancelDepartureParameter(
                order,
                serviceGroupItemKeys,
                serviceGroupId,
                customerInformations,
                cartToken,
                detail,
                rebuyInformations,
                disrupted,
                prices
            )
        }
    }

    class Creator : Parcelable.Creator<CancelDepartureParameter> {
        /**
         * The constructor arguments below are evaluated left to right. That order matches the
         * write order in writeToParcel. The non-null assertions assume those fields were written
         * as non-null.
         */
        override fun createFromParcel(source: Parcel): CancelDepartureParameter {
            val customerInformationSize = source.readInt()
            val customerInformations = mutableListOf<ModifyCustomerData>()

            for (index in 0 until customerInformationSize) {
                customerInformations.add(ModifyCustomerData.CREATOR.createFromParcel(source))
            }
            return CancelDepartureParameter(
                customerInformations,
                source.readParcelable(CancelDepartureParameter::class.java.classLoader)!!,
                source.readParcelable(CancelDepartureParameter::class.java.classLoader)!!,
                source.readSerializable() as LocalDate,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                List(source.readInt()) {
                    // List(n) calls this lambda n times in sequence, so the keys come back in the
                    // order they were written.
                    source.readParcelable(CancelDepartureParameter::class.java.classLoader)!!
                },
                source.readString(),
                source.readParcelable(CancelDepartureParameter::class.java.classLoader)!!,
                source.createStringArrayList()!!,
                source.readInt() != 0,
                List(source.readInt()) {
                    source.readParcelable(CancelDepartureParameter::class.java.classLoader)!!
                }
            )
        }

        override fun newArray(size: Int): Array<CancelDepartureParameter?> {
            return arrayOfNulls(size)
        }
    }
}
