/*
 * Holds a travel pass product for one passenger id as a parcelable value. Its route is null unless
 * both origin and destination are set. It is recomputed from them when the product is rebuilt from
 * a parcel.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The validityPeriod pair holds the start date first, so the startDate and endDate extensions read
 * it correctly.
 */
@Parcelize
data class TravelPassProduct(
    val id: String,
    val passengerId: String,
    val name: String,
    val origin: Station?,
    val destination: Station?,
    val validityPeriod: Pair<LocalDate, LocalDate>,
    val price: Price,
    val originalPrice: Price
): Parcelable {
    companion object {
        /**
         * The preview runs from today to the same day next month, from Stockholm to Uppsala, so
         * its route is not null.
         */
        fun preview(name: String = "Snabbtåg 30 dagar") = TravelPassProduct(
            id = "",
            passengerId = "",
            name = name,
            origin = Station.Stockholm,
            destination = Station.Uppsala,
            validityPeriod = LocalDate.now() to LocalDate.now().plusMonths(1),
            price = Price.preview(),
            originalPrice = Price.preview()
        )
    }

    // Derived from origin and destination, so it is not written to the parcel
    @IgnoredOnParcel
    val route: Pair<Station, Station>? =
        if (origin != null && destination != null) origin to destination else null
}
