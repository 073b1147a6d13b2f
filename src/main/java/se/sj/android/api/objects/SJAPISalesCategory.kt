/*
 * Parcelable sales category whose class and transport flags are exact string comparisons.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * classType defaults to "STANDARD" when omitted; any other unrecognised value clears all three
 * class flags, and transport sets a flag only for BED or SEAT.
 */
@Parcelize data class SJAPISalesCategory(

    val transport: String,
    val classType: String = "STANDARD",
    val flexibility: String

) : Parcelable {

    val isComfortClass: Boolean
        get() = classType == "COMFORT"

    val isStandardClass: Boolean
        get() = classType == "STANDARD"

    val isStandardPlusClass: Boolean
        get() = classType == "STANDARD_EXTENDED"

    val isBed: Boolean
        get() = transport == "BED"

    val isSeat: Boolean
        get() = transport == "SEAT"
}
