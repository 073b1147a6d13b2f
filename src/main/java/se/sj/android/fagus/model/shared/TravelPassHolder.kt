/*
 * Describes a pass holder's name, optional email, passenger category and age, and copies them to
 * and from a Parcel; Creator reads each field back in the order writeToParcel writes it. preview
 * returns a fixed sample holder.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

data class TravelPassHolder(
		val firstName: String,
		val lastName: String,
		val email: String?,
		val passengerType: PassengerCategoryType?,
		val age: Int?
) : Parcelable {
	/**
	 * Computed once from the two names and never parcelled, so it is rebuilt on read, e.g. "Erik
	 * Lindqvist".
	 */
	val fullName: String = "$firstName $lastName"

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			writeString(firstName)
			writeString(lastName)
			writeString(email)
			writeParcelable(passengerType, flags)
			// Presence flag first, then the value if there is one
			if (age == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(age)
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TravelPassHolder> = Creator()

		fun preview() = TravelPassHolder(
				firstName = "Erik",
				lastName = "Lindqvist",
				email = "erik.lindqvist@mail.example",
				passengerType = PassengerCategoryType.Adult,
				age = 41
		)
	}

	class Creator : Parcelable.Creator<TravelPassHolder> {
		override fun createFromParcel(parcel: Parcel): TravelPassHolder {
			// Age reads the presence int, then the value only if the flag was nonzero: 1,41 yields
			// 41 and 0 yields null.
			return TravelPassHolder(
					firstName = parcel.readString()!!,
					lastName = parcel.readString()!!,
					email = parcel.readString(),
					passengerType = parcel.readParcelable(TravelPassHolder::class.java.classLoader),
					age = if (parcel.readInt() == 0) null else parcel.readInt())
		}

		override fun newArray(size: Int): Array<TravelPassHolder?> {
			return arrayOfNulls(size)
		}
	}
}
