/*
 * Holds seat and compartment prices, read from JSON keys SEAT and COMPARTMENT, and finds a price
 * either by another price's class and flexibility or by token.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize data class SJAPISalesCategoryPrice(

    @Json(name = "SEAT") val seat: SJAPISeatPrice,
    @Json(name = "COMPARTMENT") val compartment: SJAPICompartmentsPrices

) : Parcelable {

    val isFastTrack: Boolean
        get() = seat.isFastTrack

    /**
     * Tries the template's class first, then the other classes in a fixed order, skipping a
     * missing standardPlus. hasPrice is checked only on the first match found, so a priceless
     * match returns null instead of trying later classes.
     */
    fun getMatchingPriceInformation(priceInformation: SJAPIPriceInformation): SJAPIPriceInformation? =
        when {
            priceInformation.isComfortClass -> seat.comfort.matchFlexibility(priceInformation)
                ?: seat.standardPlus?.matchFlexibility(priceInformation)
                ?: seat.standard.matchFlexibility(priceInformation)
            priceInformation.isStandardPlusClass -> seat.standardPlus?.matchFlexibility(priceInformation)
                ?: seat.standard.matchFlexibility(priceInformation)
                ?: seat.comfort.matchFlexibility(priceInformation)
            else -> seat.standard.matchFlexibility(priceInformation)
                ?: seat.standardPlus?.matchFlexibility(priceInformation)
                ?: seat.comfort.matchFlexibility(priceInformation)
        }?.takeIf { it.hasPrice }

    /**
     * Searches standard, standard plus, comfort, then compartment; the first hit wins, and a null
     * token yields null.
     */
    fun getPriceInformation(priceToken: String?): SJAPIPriceInformation? =
        priceToken?.let { token ->
            seat.standard[token]
                ?: seat.standardPlus?.get(token)
                ?: seat.comfort[token]
                ?: compartment[token]
        }

    fun hasPrice(priceToken: String?): Boolean = getPriceInformation(priceToken) != null

    /**
     * Any flexibility other than FIX, FLEX or FULL gives null for every class.
     */
    private fun SJAPIClassPrice.matchFlexibility(template: SJAPIPriceInformation) =
        when (template.salesCategory.flexibility) {
            "FIX" -> this.fix
            "FLEX" -> this.flex
            "FULL" -> this.full
            else -> null
        }
}
