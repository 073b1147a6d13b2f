/*
 * Holds one transport product record (a numeric category code, short and long category strings,
 * and operator fields) and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the seven fields in constructor order, and CREATOR reads them back in that same order, so
 * the two must change together. The companion also holds bit-flag product constants and string
 * codes for categories and operators.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class ResRobotProduct(
    val name: String? = null,
    val num: String? = null,
    val catCode: Int = 0,
    val catOutS: String? = null,
    val catOutL: String? = null,
    val operatorCode: String? = null,
    val operator: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The six strings and the one int go out in the exact order createFromParcel reads them, so
     * reordering or adding a field on only one side shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(num)
        out.writeInt(catCode)
        out.writeString(catOutS)
        out.writeString(catOutL)
        out.writeString(operatorCode)
        out.writeString(operator)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResRobotProduct> {
            override fun createFromParcel(parcel: Parcel): ResRobotProduct {
                // Arguments are positional, so each read maps to the constructor parameter in
                // declaration order, with the int read landing in catCode as the third.
                return ResRobotProduct(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ResRobotProduct?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Each product flag is a distinct power of two, so flags combine bitwise; for example,
         * PRODUCT_TRAIN or PRODUCT_BUS gives 0x90, and each bit stays testable with and.
         */
        const val PRODUCT_EXPRESS_TRAIN = 0x02
        const val PRODUCT_REGIONAL_TRAIN = 0x04
        const val PRODUCT_EXPRESS_BUS = 0x08
        const val PRODUCT_TRAIN = 0x10
        const val PRODUCT_METRO = 0x20
        const val PRODUCT_TRAM = 0x40
        const val PRODUCT_BUS = 0x80
        const val PRODUCT_FERRY = 0x100

        const val SHORT_CATCODE_JARNVAG_EXPRESS = "JEX"
        const val SHORT_CATCODE_JARNVAG_REGIONALTRAFIK = "JRE"
        const val SHORT_CATCODE_BUSS_EXPRESS = "BXB"
        const val SHORT_CATCODE_JARNVAG_PAGATAG = "JPT"
        const val SHORT_CATCODE_BUSS_REGIONAL = "BRE"
        const val SHORT_CATCODE_FARJA_LANSTRAFIK = "FLT"
        const val SHORT_CATCODE_FARJA_UTRIKES = "FUT"

        const val SHORT_CATCODE_JARNVAG_LANSTRAFIK = "JLT"
        const val SHORT_CATCODE_TUNNELBANA_LANSTRAFIK = "ULT"
        const val SHORT_CATCODE_SPARVAGN_LANSTRAFIK = "SLT"
        const val SHORT_CATCODE_BUSS_LANSTRAFIK = "BLT"
        const val SHORT_CATCODE_JARNVAG_INTERCITY = "JIC"
        const val SHORT_CATCODE_JARNVAG_ARLANDA_EXPRESS = "JAX"
        const val SHORT_CATCODE_OSLO_LOCAL_RAIL = "OSLO"

        /**
         * Operator codes are strings rather than ints, matching the String type of operatorCode.
         */
        const val OPERATOR_CODE_SL = "275"
        const val OPERATOR_CODE_VASTTRAFIK = "279"
    }
}
