/*
 * Holds everything needed to change the departure of an existing order: customers, stations, date,
 * order and travel ids, a locked cart token, service group keys and optional change-departure
 * details. It is Parcelable so it can pass between Android components. Two helpers summarize the
 * change details: whether any lost option is food, and which placement deviations occur.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package se.sj.android.ticket.modify.parameter

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIChangeDepartureInformations
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.ServiceGroupItemKey

data class ModifyDepartureParameter(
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
    override val rebuyInformations: List<String> = emptyList(),
    val changeDepartureInformations: List<SJAPIChangeDepartureInformations>? = null
) : BaseModifyOrderParameter(), Parcelable {

    /**
     * Returns false when changeDepartureInformations is null or no lost option reports isFood();
     * an entry whose lostOptions is null counts as having none.
     */
    fun hasLostFoodOption(): Boolean = changeDepartureInformations
        ?.flatMap { it.lostOptions ?: listOf() }
        ?.any { it.isFood() }
        ?: false

    /**
     * Skips entries without deviations and drops duplicates, keeping first-seen order, so
     * [["A","B"], null, ["B","C"]] gives ["A","B","C"]; a null list gives an empty result.
     */
    fun placementDeviations(): List<String> = changeDepartureInformations
        ?.mapNotNull { it.placementDeviations }
        ?.flatten()
        ?.distinct()
        ?: emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is preceded by its size so the reader can rebuild it with List(size) { ... }.
        parcel.writeInt(customerInformations.size)
        for (data in customerInformations) {
            // Customer data is written inline rather than with writeParcelable, so no class name
            // is stored and the reader must call ModifyCustomerData.CREATOR directly.
            data.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(departureStation, flags)
        parcel.writeParcelable(arrivalStation, flags)
        parcel.writeSerializable(departureDate)
        parcel.writeString(orderId)
        parcel.writeString(travelId)
        parcel.writeString(lockedCartToken)
        parcel.writeString(serviceGroupId)
        parcel.writeInt(serviceGroupItemKeys.size)
        for (key in serviceGroupItemKeys) {
            parcel.writeParcelable(key, flags)
        }
        parcel.writeString(email)
        parcel.writeParcelable(order, flags)
        parcel.writeStringList(rebuyInformations)
        // The 0/1 flag keeps a null list distinct from an empty one, so a round trip preserves
        // data-class equality.
        parcel.writeInt(if (changeDepartureInformations == null) 0 else 1)
        if (changeDepartureInformations != null) {
            parcel.writeInt(changeDepartureInformations.size)
            for (informations in changeDepartureInformations) {
                parcel.writeParcelable(informations, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModifyDepartureParameter> {
        override fun createFromParcel(parcel: Parcel): ModifyDepartureParameter {
            // This class's loader lets readParcelable find the nested Parcelable types.
            val classLoader = ModifyDepartureParameter::class.java.classLoader
            // Arguments are read in exactly the order writeToParcel wrote them; each !! throws if
            // a required value comes back null.
            return ModifyDepartureParameter(
                List(parcel.readInt()) { ModifyCustomerData.CREATOR.createFromParcel(parcel) },
                parcel.readParcelable(classLoader)!!,
                parcel.readParcelable(classLoader)!!,
                parcel.readSerializable() as LocalDate,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { parcel.readParcelable<ServiceGroupItemKey>(classLoader)!! },
                parcel.readString(),
                parcel.readParcelable(classLoader)!!,
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    List(parcel.readInt()) {
                        parcel.readParcelable<SJAPIChangeDepartureInformations>(classLoader)!!
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ModifyDepartureParameter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifyDepartureParameter> = Creator()
    }
}
