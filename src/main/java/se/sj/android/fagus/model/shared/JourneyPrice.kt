package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The money amount and the points a passenger paid for a journey, both as the service sent them.
 */
@Parcelize
data class JourneyPrice(
    val amount: Double?,
    val points: Double?,
) : Parcelable {
    companion object {
        fun preview() = JourneyPrice(amount = 495.0, points = 0.0)
    }
}
