/*
 * Whether a travel pass is active or inactive; any other status string is kept as it came in
 * Unknown.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TravelPassStatus : Parcelable {

    @Parcelize
    object Active : TravelPassStatus()

    @Parcelize
    object Inactive : TravelPassStatus()

    @Parcelize
    data class Unknown(val status: String) : TravelPassStatus()
}
