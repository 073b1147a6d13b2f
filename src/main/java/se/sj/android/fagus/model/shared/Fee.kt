package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A fee charged on a segment for one passenger, e.g. a rebooking fee.
 */
@Parcelize
data class Fee(
    val itemId: String,
    val name: String,
    val passengerId: String?,
    val price: Price,
    val provisional: Boolean,
) : Parcelable {
    companion object {
        fun preview() = Fee(
            itemId = "fee_1",
            name = "Ombokningsavgift",
            passengerId = "passenger_1",
            price = Price(price = 50.0),
            provisional = true,
        )
    }
}
