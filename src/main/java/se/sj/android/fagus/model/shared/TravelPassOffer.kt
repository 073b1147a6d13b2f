/*
 * Holds one travel pass offer as a parcelable value, with a preview factory for sample data.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties.
 */
@Parcelize
data class TravelPassOffer(
    val offerId: String,
    val cardImage: TravelPassCardImage,
    val productCode: String,
    val categoryCode: String,
    val filterTags: List<String>,
    val name: String,
    val price: Price,
    val numberOfTrips: Int?,
    val unlimitedNumberOfTrips: Boolean,
    val validityStartDate: LocalDate?,
    val hasCorporatePrice: Boolean,
) : Parcelable {
    companion object {
        /**
         * The preview fills ids and codes with empty strings and sets the start date to today, so
         * previews made on different days are not equal.
         */
        fun preview(name: String, price: Price = Price.preview()) = TravelPassOffer(
            offerId = "",
            cardImage = TravelPassCardImage.SjGreen,
            productCode = "",
            categoryCode = "",
            filterTags = listOf(),
            name = name,
            price = price,
            numberOfTrips = null,
            unlimitedNumberOfTrips = false,
            validityStartDate = LocalDate.now(),
            hasCorporatePrice = false
        )
    }
}
