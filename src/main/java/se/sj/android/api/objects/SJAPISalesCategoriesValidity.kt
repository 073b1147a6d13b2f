/*
 * Parcelable validity record with three nullable string fields; each availability flag compares
 * classType exactly, so a null or unrecognised classType makes all three flags false.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize data class SJAPISalesCategoriesValidity(

    val transport: String?,
    val classType: String?,
    val flexibility: String?

) : Parcelable {

    val isStandardAvailable: Boolean
        get() = classType == "STANDARD"

    val isComfortAvailable: Boolean
        get() = classType == "COMFORT"

    val isStandardPlusAvailable: Boolean
        get() = classType == "STANDARD_EXTENDED"
}
