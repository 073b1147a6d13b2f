/*
 * Holds four optional text fields of a travel pass discount and copies them to and from an Android
 * Parcel; createFromParcel reads the strings back in the order writeToParcel wrote them.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

data class TravelPassDiscount(
		val name: String?,
		val amount: String?,
		val travelPassId: String?,
		val role: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			writeString(name)
			writeString(amount)
			writeString(travelPassId)
			writeString(role)
		}
	}

	companion object CREATOR : Parcelable.Creator<TravelPassDiscount> {
		/**
		 * Since every field is a string, a changed order would swap values without any error.
		 */
		override fun createFromParcel(parcel: Parcel): TravelPassDiscount {
			return TravelPassDiscount(
					name = parcel.readString(),
					amount = parcel.readString(),
					travelPassId = parcel.readString(),
					role = parcel.readString())
		}

		override fun newArray(size: Int): Array<TravelPassDiscount?> {
			return arrayOfNulls(size)
		}
	}
}
