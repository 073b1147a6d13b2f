/*
 * Carries the API's warnings for a departure change, meaning lost product options and placement
 * deviation reasons, and passes them between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same order: a presence flag, then a count and each lost
 * option, then the string list.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

/**
 * Both lists keep null apart from empty, so a list missing from the response stays null after a
 * round trip through a Parcel.
 */
data class SJAPIChangeDepartureInformations(
        /**
         * The list of warnings on possibly lost products
         * Null if the list is missing in the response body
         */
        val lostOptions: List<SJAPILostOption>?,

        /**
         * The reasons for placement deviations, such as [CHANGED_CHARACTERISTICS] or
         * [CHANGED_CHARACTERISTICS_IMPORTANT].
         *
         * Null if the list is missing in the response body
         */
        val placementDeviations: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether the list exists. For two options the parcel holds 1, then
        // 2, then the fields of each option.
        if (lostOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lostOptions.size)
            for (lostOption in lostOptions) {
                // Each option writes its fields inline with no null flag of its own, so the reader
                // must call SJAPILostOption.CREATOR exactly size times.
                lostOption.writeToParcel(parcel, flags)
            }
        }
        // A null list is written as length -1, which createStringArrayList reads back as null.
        parcel.writeStringList(placementDeviations)
    }

    companion object {
        const val CHANGED_CHARACTERISTICS = "CHANGED_CHARACTERISTICS"
        const val CHANGED_CHARACTERISTICS_IMPORTANT = "CHANGED_CHARACTERISTICS_IMPORTANT"

        @JvmField val CREATOR: Parcelable.Creator<SJAPIChangeDepartureInformations> =
                object : Parcelable.Creator<SJAPIChangeDepartureInformations> {
                    override fun createFromParcel(parcel: Parcel): SJAPIChangeDepartureInformations {
                        return SJAPIChangeDepartureInformations(
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    val size = parcel.readInt()
                                    buildList(size) {
                                        for (i in 0 until size) {
                                            add(SJAPILostOption.CREATOR.createFromParcel(parcel))
                                        }
                                    }
                                },
                                parcel.createStringArrayList()
                        )
                    }

                    override fun newArray(size: Int): Array<SJAPIChangeDepartureInformations?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
