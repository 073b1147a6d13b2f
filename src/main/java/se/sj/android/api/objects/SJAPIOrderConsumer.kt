/*
 * Holds an order consumer and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator reads them back in exactly that
 * order, so the two must always change together.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIOrderConsumer(
    val id: String,
    val consumerCategory: RequiredBasicObject,
    val personName: Name?,
    val consumerCategoryAge: String?,
    val mobilePhoneNumber: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        consumerCategory.writeToParcel(parcel, flags)
        // A 0 or 1 int is written first so the reader knows whether Name data follows.
        if (personName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            personName.writeToParcel(parcel, flags)
        }
        parcel.writeString(consumerCategoryAge)
        parcel.writeString(mobilePhoneNumber)
    }

    class Creator : Parcelable.Creator<SJAPIOrderConsumer> {
        override fun createFromParcel(parcel: Parcel): SJAPIOrderConsumer {
            // Reads in write order; the !! on id relies on writeToParcel having written the
            // non-null id.
            return SJAPIOrderConsumer(
                parcel.readString()!!,
                RequiredBasicObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SJAPIOrderConsumer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android's Parcelable lookup
         * expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIOrderConsumer> = Creator()
    }
}
