/*
 * Carries what is needed to modify one journey of an order, and passes it between Android
 * components as a Parcelable. The companion create method builds customer data through a rebook
 * helper, finds the journey service group, and keeps the item keys of the prices that pass the
 * modifiable check. The secondary constructor then takes stations, date and travel id from the
 * journey detail, and the email from the order. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, and each list is preceded by its size.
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

data class ModifyOrderParameter(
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
    override val rebuyInformations: List<String>
) : BaseModifyOrderParameter(), Parcelable {

    /**
     * travelId becomes an empty string when the detail has none, and email is null when the order
     * has no contact information.
     */
    constructor(
        order: SJAPIOrder,
        serviceGroupItemKeys: List<ServiceGroupItemKey>,
        serviceGroupId: String,
        customers: List<ModifyCustomerData>,
        cartToken: String,
        detail: SJAPIServiceGroup.Journey.Detail,
        rebuyInformations: List<String>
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
        rebuyInformations
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ModifyOrderParameter> = Creator()

        @JvmStatic
        fun create(
            order: SJAPIOrder,
            prices: List<Modificationprice>,
            serviceGroupId: String,
            cartToken: String,
            consumerAttributes: ConsumerAttributes,
            modifiable: (Modificationprice) -> Boolean,
            loggedInCustomer: LoggedInCustomer?,
            rebuyInformations: List<String>,
            disrupted: Boolean
        ): BaseModifyOrderParameter {
            // Disrupted journeys use DisruptionRebookOrderParameterHelper; any other journey uses
            // RebookOrderParameterHelper. Both are called only through OrderParameterHelper.
            val orderOrderParameterHelper: OrderParameterHelper =
                if (disrupted) DisruptionRebookOrderParameterHelper() else RebookOrderParameterHelper()
            val customerInformation =
                orderOrderParameterHelper.createCustomerInformation(
                    order, prices, serviceGroupId, consumerAttributes, modifiable, loggedInCustomer)
            // The cast expects the service group with this id to be a Journey, so a missing group
            // or a group of another type throws here.
            val serviceGroup =
                order.getServiceGroup(serviceGroupId) as SJAPIServiceGroup.Journey
            val serviceGroupDetail = serviceGroup.detail
            // The same predicate given to the helper also filters the keys, and order is kept:
            // three prices with the first and third modifiable give two keys, first then third.
            val serviceGroupItemKeys = prices
                .filter { modifiable.invoke(it) }
                .map { it.serviceGroupItemKey }
            return ModifyOrderParameter(
                order,
                serviceGroupItemKeys,
                serviceGroupId,
                customerInformation,
                cartToken,
                serviceGroupDetail,
                rebuyInformations
            )
        }
    }

    // Parcelable

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("ComplexMethod")
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so that the reader knows how many entries follow. Each customer
        // writes itself and is read back through ModifyCustomerData.CREATOR.
        out.writeInt(customerInformations.size)
        for (customerInformation in customerInformations) {
            customerInformation.writeToParcel(out, flags)
        }
        out.writeParcelable(departureStation, flags)
        out.writeParcelable(arrivalStation, flags)
        // The date is written as a Serializable, and the reader casts it back to LocalDate.
        out.writeSerializable(departureDate)
        out.writeString(orderId)
        out.writeString(travelId)
        out.writeString(lockedCartToken)
        out.writeString(serviceGroupId)
        out.writeInt(serviceGroupItemKeys.size)
        for (key in serviceGroupItemKeys) {
            out.writeParcelable(key, flags)
        }
        // email is the only string that may be null, and it is the only one the reader does not
        // force with !!.
        out.writeString(email)
        out.writeParcelable(order, flags)
        out.writeStringList(rebuyInformations)
    }

    class Creator : Parcelable.Creator<ModifyOrderParameter> {

        @Suppress("ComplexMethod")
        override fun createFromParcel(parcel: Parcel): ModifyOrderParameter {
            // The loop counts the size down to zero and reads one customer on each pass, so a size
            // of zero gives an empty list.
            var sizeCustomers = parcel.readInt()
            val customers: MutableList<ModifyCustomerData> = ArrayList(sizeCustomers)
            while (sizeCustomers > 0) {
                customers.add(ModifyCustomerData.CREATOR.createFromParcel(parcel))
                sizeCustomers--
            }
            // Arguments are read in the order writeToParcel wrote them. Each !! assertion throws
            // if a required value comes back null.
            return ModifyOrderParameter(
                customers,
                parcel.readParcelable(ModifyOrderParameter::class.java.classLoader)!!,
                parcel.readParcelable(ModifyOrderParameter::class.java.classLoader)!!,
                parcel.readSerializable() as LocalDate,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let {
                    // The key count read just before sizes the list, and repeat reads exactly that
                    // many keys.
                    val tmp: MutableList<ServiceGroupItemKey> = ArrayList(it)
                    repeat(it) {
                        tmp.add(parcel.readParcelable(ModifyOrderParameter::class.java.classLoader)!!)
                    }
                    tmp
                },
                parcel.readString(),
                parcel.readParcelable(ModifyOrderParameter::class.java.classLoader)!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ModifyOrderParameter?> {
            return arrayOfNulls(size)
        }
    }
}
