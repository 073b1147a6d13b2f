/*
 * Parcelable seat-type pair of code and description, written and read back in that order.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents available types of seats
 */
data class SeatProperty(
	/**
	 * Code of the seat type
	 */
	val code: String,
	/**
	 * Human readable description
	 * @sample "Standardplats"
	 */
	val description: String
) : Parcelable {

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<SeatProperty> {
			// Both strings must be non-null, and reading them in reverse order would swap code and
			// description.
			override fun createFromParcel(parcel: Parcel) = SeatProperty(
				parcel.readString()!!,
				parcel.readString()!!,
			)

			override fun newArray(size: Int) = arrayOfNulls<SeatProperty?>(size)
		}

		/**
		 * Returns a constant standard-seat sample for previews.
		 */
		fun preview(): SeatProperty = SeatProperty(
			code = "SEAT_STD",
			description = "Standardplats"
		)
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(code)
		dest.writeString(description)
	}
}
