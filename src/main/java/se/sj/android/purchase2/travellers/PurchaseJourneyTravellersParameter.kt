/*
 * Describes how the travellers screen is opened: either editing one traveller in a given mode, or
 * adding travellers with a list of ones to exclude. Each subtype writes itself to an Android
 * Parcel by hand and reads itself back through its CREATOR, which must read fields in the same
 * order they were written.
 */
package se.sj.android.purchase2.travellers

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.util.SjParceler

sealed class PurchaseJourneyTravellersParameter : Parcelable {

    data class Edit(
        val traveller: PurchaseJourneyTravellerParameter,
        val mode: Mode,
    ) : PurchaseJourneyTravellersParameter(), Parcelable {

        enum class Mode {
            EDIT,
            NEW,
            ADD,
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Write order must match createFromParcel: the traveller first, then the mode as its
            // enum name.
            traveller.writeToParcel(parcel, flags)
            parcel.writeString(mode.name)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                override fun createFromParcel(parcel: Parcel): Edit = Edit(
                    traveller = PurchaseJourneyTravellerParameter.CREATOR.createFromParcel(parcel),
                    mode = Mode.valueOf(parcel.readString()!!),
                )

                override fun newArray(size: Int): Array<Edit?> = arrayOfNulls(size)
            }
        }
    }

    data class Add(
        val excludedTravellers: ImmutableList<PurchaseJourneyTravellerParameter>,
    ) : PurchaseJourneyTravellersParameter(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The list is written through SjParceler, and createFromParcel reads it back with
            // SjParceler.create and an unchecked cast to the list type.
            with(SjParceler) { excludedTravellers.write(parcel, flags) }
        }

        companion object {
            @Suppress("unused", "UNCHECKED_CAST")
            @JvmField
            val CREATOR: Parcelable.Creator<Add> = object : Parcelable.Creator<Add> {
                override fun createFromParcel(parcel: Parcel): Add = Add(
                    excludedTravellers = (SjParceler.create(parcel) as ImmutableList<PurchaseJourneyTravellerParameter>),
                )

                override fun newArray(size: Int): Array<Add?> = arrayOfNulls(size)
            }
        }
    }
}
