/*
 * Describes a transport service by code and name, with optional brand, operator, modality and
 * other text fields, and can be passed through an Android Parcel. The write and read code are
 * written by hand and must keep the same field order. Since every field is a string, a mismatch
 * would not fail; the values would just land in the wrong fields. The companion object also holds
 * several fixed instances for previews and fallbacks.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

data class ServiceType(
    val code: String,
    val name: String,
    val modality: String?,
    val brandCode: String?,
    val brandName: String?,
    val description: String?,
    val operatorName: String?,
    val ricsCode: String?,
) : Parcelable {
  companion object {
    /**
     * JvmField makes CREATOR a static Java field, which is where the Android Parcelable machinery
     * looks for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceType> = Creator()

    fun preview() = sjHighSpeedTrain
    val sjHighSpeedTrain = ServiceType(
        code = "SJHIGH",
        name = "SJ Snabbtåg",
        description = "SJ High-speed train",
        ricsCode = "74",
        brandCode = "ST",
        brandName = "Snabbtåg",
        modality = "HIGHSPEED_JAIL",
        operatorName = "SJ",
    )
    val sjRegina = ServiceType(
        code = "SJREG",
        name = "SJ Regionaltåg",
        description = "SJ Regional",
        ricsCode = "74",
        brandCode = "RE",
        brandName = "Regional",
        modality = "REGIONAL_RAIL_SERVICE",
        operatorName = "SJ",
    )
    val sjInterCity = ServiceType(
        code = "SJIC",
        name = "SJ Intercity",
        description = "SJ Intercity",
        ricsCode = "74",
        brandCode = "SJIC",
        brandName = "Intercity",
        modality = "",
        operatorName = "SJ",
    )
    /**
     * The optional fields here are empty strings, not null as in taxi, so null checks treat them
     * as present.
     */
    val unknown = ServiceType(
        code = "UNKNOWN",
        name = "Tåg",
        description = "Unknown",
        ricsCode = "",
        brandCode = "",
        brandName = "",
        modality = "-",
        operatorName = "",
    )
    val taxi = ServiceType(
        code = "TAXI",
        name = "Taxi",
        description = null,
        ricsCode = null,
        brandCode = null,
        brandName = null,
        modality = null,
        operatorName = null,
    )
  }

  class Creator : Parcelable.Creator<ServiceType> {
    /**
     * Reads in the order writeToParcel writes: code, name, modality, brandCode, brandName,
     * description, operatorName, ricsCode. The positional constructor arguments follow that order,
     * not the declaration order. The two !! calls rely on code and name never having been written
     * as null.
     */
    override fun createFromParcel(parcel: Parcel): ServiceType = ServiceType(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun newArray(size: Int): Array<ServiceType?> = arrayOfNulls(size)
  }

  override fun describeContents() = 0

  /**
   * Keep this order in step with createFromParcel. Swapping two lines here would silently move
   * values between fields.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(code)
    dest.writeString(name)
    dest.writeString(modality)
    dest.writeString(brandCode)
    dest.writeString(brandName)
    dest.writeString(description)
    dest.writeString(operatorName)
    dest.writeString(ricsCode)
  }
}
