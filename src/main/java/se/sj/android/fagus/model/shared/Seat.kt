package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlin.random.Random
import kotlinx.parcelize.Parcelize

/**
 * A booked seat, as the booking service numbers it: seat number and carriage number.
 */
@Parcelize
data class Seat(
    val number: String,
    val carriage: String,
) : Parcelable {
    companion object {
        fun preview(
            number: String = Random.nextInt(1, 100).toString(),
            carriage: String = Random.nextInt(1, 10).toString(),
        ) = Seat(number, carriage)
    }
}
