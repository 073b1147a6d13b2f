package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * A discount card registered on a passenger: its code and the card's identifier, of which only
 * the last segment is kept.
 */
data class DiscountCard(
    val code: String,
    val lastSegment: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(lastSegment)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscountCard> {
            override fun createFromParcel(parcel: Parcel) = DiscountCard(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<DiscountCard?> = arrayOfNulls(size)
        }
    }
}
