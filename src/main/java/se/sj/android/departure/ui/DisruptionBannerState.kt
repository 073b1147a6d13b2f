/*
 * Turns a departure's availability data into the contents of a disruption banner: a severity
 * level, a title and a body text. Only the first unavailable reason and the first departure status
 * are used, and both are picked out once when the object is built. The reason code always wins.
 * The departure status is checked only when the reason is null or is not one of the eight codes
 * that getTitle and getText handle. When neither value matches a known case, the title and text
 * are null, and the severity falls back to Informational.
 */
package se.sj.android.departure.ui

import android.content.res.Resources
import se.sj.android.departure.R
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.ui.compose.components.card.InfoCardDefaults

/**
 * Resources is a constructor property, so it counts toward the data class's equals, hashCode and
 * copy, just like the two lists.
 */
data class DisruptionBannerState(
        val resources: Resources,
        val unavailableReasons: List<UnavailableReason>?,
        val departureStatus: List<String>?,
) {

    /**
     * Holds null when the list is null or empty, so the departure-status fallback then gives no
     * title or text.
     */
    private val offersDepartureStatus: String? = departureStatus?.firstOrNull()
    /**
     * Only the first reason is used, and any later entries are ignored. A null or empty list makes
     * the code checks below all go to their else branch.
     */
    private val unavailableReason: UnavailableReason? = unavailableReasons?.firstOrNull()

    /**
     * Severity depends only on the reason code, never on the departure status. For example, a
     * SOLD_OUT status with no reason gets a title but stays Informational. NOT_RELEASED or
     * SALES_STOP also stay Informational.
     */
    fun getDisruptionSeverity(): InfoCardDefaults.Severity {
        return when (unavailableReason?.code) {
            "CANCELLED" -> InfoCardDefaults.Severity.Critical
            "DISTURBANCE" -> InfoCardDefaults.Severity.Urgent
            else -> InfoCardDefaults.Severity.Informational
        }
    }

    fun getTitle(): String? {
        // The eight reason codes here must stay the same as those in getText, so that a banner
        // never shows a title from one case and text from another.
        return when (unavailableReason?.code) {
            "CANCELLED" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_cancelledTitle)
            "NOT_RELEASED" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_notReleasedDepartureTitle)
            "NOT_CONFIRMED" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_notConfirmedTitle)
            "DISTURBANCE" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_trafficDisturptionTitle)
            "POTENTIAL_MAINT" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_plannedRailworkTitle)
            "POTENTIAL_CANCEL" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_potentialCancelTitle)
            "SALES_STOP" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_fullyBookedTitle)
            "TEMP_SALES_STOP" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_temporarySalestopTitle)
            else -> {
                // Reached for a null reason or an unlisted code. It returns null when there is no
                // status or the status is not recognised, so the caller gets no title.
                offersDepartureStatus?.let { departureStatus ->
                    when (departureStatus) {
                        "SOLD_OUT" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_soldOutTitle)
                        "WCHAIR_COMP_UNAVAILABLE", "WCHAIR_UNAVAILABLE" -> {
                            // Both wheelchair status codes share one title string.
                            resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_wheelchairUnavailableTitle)
                        }
                        "PETS_UNAVAILABLE" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeBadge_petUnavailableTitle)
                        "NO_OFFERS" -> resources.getString(R.string.purchase_priceSelectionScreen_disruptionInfoCard_noOfferTitle)
                        "PASSENGER_NOT_VALID_FOR_EURO_NIGHT" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_invalidEuroNightPassengerTitle)
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Has the same branch structure and order as getTitle: the reason code first, then the first
     * departure status. It returns null in the same cases, so title and text are both present or
     * both absent.
     */
    fun getText(): String? {
        return when (unavailableReason?.code) {
            "CANCELLED" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_cancelledDescription)
            "NOT_RELEASED" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_notReleasedDescription)
            "NOT_CONFIRMED" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_notConfirmedDescription)
            "DISTURBANCE" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_trafficDisturptionDescription)
            "POTENTIAL_MAINT" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_plannedRailworkDescription)
            "POTENTIAL_CANCEL" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_potentialCancelDescription)
            "SALES_STOP" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_fullyBookedDescription)
            "TEMP_SALES_STOP" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_temporarySalestopDescription)
            else -> {
                // This fallback is the same as the one in getTitle. A status added there also
                // needs a branch here, or the banner will have a title but no text.
                offersDepartureStatus?.let { departureStatus ->
                    when (departureStatus) {
                        "SOLD_OUT" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_soldOutDescription)
                        "WCHAIR_COMP_UNAVAILABLE", "WCHAIR_UNAVAILABLE" -> {
                            // Both wheelchair status codes share one description string, as in
                            // getTitle.
                            resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_wheelchairUnavailableDescription)
                        }
                        "PETS_UNAVAILABLE" -> resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_petsUnavailableDescription)
                        "NO_OFFERS" -> resources.getString(R.string.purchase_priceSelectionScreen_disruptionInfoCard_noOfferDescription)
                        "PASSENGER_NOT_VALID_FOR_EURO_NIGHT" -> {
                            // This is the only Euro Night case, and it is reached only when no
                            // known reason code is set.
                            resources.getString(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_invalidEuroNightPassengerDescription)
                        }
                        else -> null
                    }
                }
            }
        }
    }
}
