/*
 * Holds a customer record whose Parcel code comes from Parcelize; the JSON key personName fills
 * name.
 */
package se.sj.android.api.objects

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class SJAPICustomer(
  val id: String,
  @Json(name = "personName") val name: Name,
  val email: String?,
  val emailWork: String?,
  val emailAccount: String?,
  val mobilePhoneNumber: String?,
  val phoneNumber: String?,
) : Parcelable {

  companion object {
    const val GENDER_MALE = "MALE"
    const val GENDER_FEMALE = "FEMALE"
    const val GENDER_UNKNOWN = "UNKNOWN"
  }

  /**
   * Uses mobilePhoneNumber when present, else phoneNumber, so this is null only if both are null.
   */
  val preferredPhoneNumber: String?
    get() = mobilePhoneNumber ?: phoneNumber
}
