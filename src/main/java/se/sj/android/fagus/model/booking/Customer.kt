/*
 * Carries a booking customer's name, email, optional phone number and masked-information flag
 * between Android components as a Parcelable. writeToParcel and CREATOR must use the same field
 * order: three strings, then the nullable phone string, then the flag as an int.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcel
import android.os.Parcelable

data class Customer(
	val firstName: String,
	val lastName: String,
	val email: String,
	val phoneNumber: String?,
	val hasMaskedPersonalInformation: Boolean,
) : Parcelable {

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<Customer> {
			// Reads fields in the order writeToParcel wrote them, and the non-null assertions
			// throw if a name or email slot holds null.
			override fun createFromParcel(parcel: Parcel) = Customer(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt() != 0,
			)

			override fun newArray(size: Int) = arrayOfNulls<Customer?>(size)
		}

		/**
		 * Returns fixed sample data with no masking.
		 */
		fun preview(): Customer = Customer(
			firstName = "Testa",
			lastName = "Testsson",
			email = "testa.testsson@example.com",
			phoneNumber = "0700000000",
			hasMaskedPersonalInformation = false,
		)
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(firstName)
		dest.writeString(lastName)
		dest.writeString(email)
		dest.writeString(phoneNumber)
		dest.writeInt(if (hasMaskedPersonalInformation) 1 else 0)
	}
}
